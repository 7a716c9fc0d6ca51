/*
 * Response wrapper whose boolean data field is exposed as isOk().
 */
package com.qualezo.note.bean;

public class UpdateStatusBean extends BaseBean {

    private boolean data;

    public boolean isOk() {
        return data;
    }
}

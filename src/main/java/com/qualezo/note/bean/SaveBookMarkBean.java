/*
 * Response whose data is a boolean, the same shape as BaseBooleanBean but without extending it.
 */
package com.qualezo.note.bean;

public class SaveBookMarkBean extends BaseBean {

    private boolean data;

    public boolean isData() {
        return data;
    }
}

/*
 * Response whose data is a single boolean, which reads false when never filled.
 */
package com.qualezo.note.bean;

public class BaseBooleanBean extends BaseBean {

    private boolean data;

    public boolean isData() {
        return data;
    }
}

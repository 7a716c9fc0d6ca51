/*
 * Response whose data is a single string, null when never filled.
 */
package com.qualezo.note.bean;

public class BaseStringBean extends BaseBean {

    private String data;

    public String getData() {
        return data;
    }
}

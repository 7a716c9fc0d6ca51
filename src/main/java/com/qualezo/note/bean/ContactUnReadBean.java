/*
 * Response whose data is a boxed Integer, so it is null rather than 0 when absent, and unboxing it
 * then throws NullPointerException.
 */
package com.qualezo.note.bean;

public class ContactUnReadBean extends BaseBean {

    private Integer data;

    public Integer getData() {
        return data;
    }
}

/*
 * Calendar payload that adds an int id to the base fields.
 */
package com.qualezo.note.bean;

public class PublishCalendarIdBean extends PublishCalendarBaseBean {

    private int id;

    public void setId(int id) {
        this.id = id;
    }
}

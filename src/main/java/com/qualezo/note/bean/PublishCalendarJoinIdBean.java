/*
 * Calendar payload that combines the participants list with an int id.
 */
package com.qualezo.note.bean;

public class PublishCalendarJoinIdBean extends PublishCalendarJoinBean {

    private int id;

    public void setId(int id) {
        this.id = id;
    }
}

/*
 * Write-only request payload for a calendar entry. It holds a title, start, end and remind times,
 * a position, details and content as strings, plus int repeatLevel, isAllDay and urgentLevel.
 * Three subclasses extend it: one adds an id, one adds a participants list and one adds both. All
 * fields are private with setters only, so subclasses cannot read them and they can only be read
 * by reflection.
 */
package com.qualezo.note.bean;

public class PublishCalendarBaseBean {

    private String title;
    /**
     * The int fields hold 0 when their setters are never called, so an unset level is 0 rather
     * than missing.
     */
    private int repeatLevel;
    /**
     * Times are plain strings and no format is checked here, so callers must supply a well-formed
     * value.
     */
    private String startTime;
    private String endTime;
    private int isAllDay;
    private int urgentLevel;
    private String remindTime;
    private String position;
    private String details;
    private String content;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRepeatLevel(int repeatLevel) {
        this.repeatLevel = repeatLevel;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIsAllDay(int isAllDay) {
        this.isAllDay = isAllDay;
    }

    public void setUrgentLevel(int urgentLevel) {
        this.urgentLevel = urgentLevel;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

/*
 * Mutable holder for a calendar message: theme, start and end times, place, description, repeat
 * level and a share flag. Most string getters turn null into "". getId and getRepeatLevel return
 * the stored value, which may be null.
 */
package com.qualezo.note.bean;

public class CalendarMessageBean {

    private String theme;
    private String startTime;
    private String id;
    private String endTime;
    private String position;
    private String describe;
    private String repeatLevel;
    private boolean isShare;

    public String getTheme() {
        return theme == null ? "" : theme;
    }

    public String getStartTime() {
        return startTime == null ? "" : startTime;
    }

    /**
     * Unlike most string getters here, this returns null when no id was set.
     */
    public String getId() {
        return id;
    }

    public String getEndTime() {
        return endTime == null ? "" : endTime;
    }

    public String getPosition() {
        return position == null ? "" : position;
    }

    public String getDescribe() {
        return describe == null ? "" : describe;
    }

    /**
     * The repeat level is kept as a String here, and it may be null.
     */
    public String getRepeatLevel() {
        return repeatLevel;
    }

    public boolean isShare() {
        return isShare;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setRepeatLevel(String repeatLevel) {
        this.repeatLevel = repeatLevel;
    }

    /**
     * Writes the isShare field; read it back with isShare().
     */
    public void setShare(boolean share) {
        isShare = share;
    }

}

/*
 * Describes one rectangular frame on a form page. It holds the top-left position, the width and
 * height, a type string and a value, plus firstDay and monthDays. Every field has both a getter
 * and a setter, so an instance can be built in code as well as read. type and value read as ""
 * when unset, and the int fields read as 0.
 */
package com.qualezo.note.bean;

public class NoteFormMetaPageFrameBean {
    private int firstDay;//第一天是周几
    private int height;//框的高
    private int leftUpX;//左上角x位置
    private int leftUpY;//左上角y位置
    private int monthDays;//当月天数
    private String type;//类型
    private String value;
    private int width;//框宽

    public int getFirstDay() {
        return firstDay;
    }

    public int getHeight() {
        return height;
    }

    public int getLeftUpX() {
        return leftUpX;
    }

    public int getLeftUpY() {
        return leftUpY;
    }

    public int getMonthDays() {
        return monthDays;
    }

    /**
     * Null maps to "", so callers can call equals on the result without a null check.
     */
    public String getType() {
        if (type == null) {
            return "";
        }
        return type;
    }

    public String getValue() {
        if (value == null) {
            return "";
        }
        return value;
    }

    public int getWidth() {
        return width;
    }

    public void setFirstDay(int firstDay) {
        this.firstDay = firstDay;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLeftUpX(int leftUpX) {
        this.leftUpX = leftUpX;
    }

    public void setLeftUpY(int leftUpY) {
        this.leftUpY = leftUpY;
    }

    public void setMonthDays(int monthDays) {
        this.monthDays = monthDays;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}

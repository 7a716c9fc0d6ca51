// Stands in for the TQL smart-pen SDK's dot: one sample of the pen on coded paper.
package com.tqltech.tqlpencomm.bean;

public class Dot {
    public enum DotType { PEN_DOWN, PEN_MOVE, PEN_UP }

    public int Counter, SectionID, OwnerID, BookID, PageID;
    public long timelong;
    /** Paper position: integer part in x/y, hundredths in fx/fy. */
    public int x, y, fx, fy;
    /** Above 0 while down or moving, 0 on up, below 0 when hovering. */
    public int force;
    public DotType type;
    public int color;
    public int angle;

    public void setColor(int color) {
        this.color = color;
    }
}

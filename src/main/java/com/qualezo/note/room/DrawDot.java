/*
 * Holds one pen dot as a Room row: where it was written (bookId, pageId, sectionID, ownerID), its
 * time, the coordinates x, y, fx and fy, force, type, colour and an uploaded flag.
 */
package com.qualezo.note.room;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;

/**
 * One pen dot. The @Expose fields are the ones sent to the server.
 */
@Entity
public class DrawDot {
    /**
     * With autoGenerate, an id of 0 counts as unset on insert, so SQLite assigns the next rowid.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public int counter;
    public int sectionID;
    public int ownerID;
    public int bookId;
    public int pageId;
    public long time;
    @Expose
    public int x;
    @Expose
    public int y;
    @Expose
    public int fx;
    @Expose
    public int fy;
    @Expose
    public int force;
    //0 落笔 1 移动 2 抬笔
    @Expose
    public int type;
    @Expose
    public int alpha;
    @Expose
    public String color;
    public int angle;
    public boolean uploaded;

    public DrawDot() {
    }

    /**
     * Room builds rows through the empty constructor and ignores this one; it leaves id at 0, so
     * each new dot gets a generated id.
     */
    @Ignore
    public DrawDot(int counter, int sectionID, int ownerID, int bookId, int pageId, long time, int x, int y, int fx, int fy,
                   int force, int type, int alpha, String color, int angle, boolean uploaded) {
        this.counter = counter;
        this.sectionID = sectionID;
        this.ownerID = ownerID;
        this.bookId = bookId;
        this.pageId = pageId;
        this.time = time;
        this.x = x;
        this.y = y;
        this.fx = fx;
        this.fy = fy;
        this.force = force;
        this.type = type;
        this.alpha = alpha;
        this.color = color;
        this.angle = angle;
        this.uploaded = uploaded;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }
}

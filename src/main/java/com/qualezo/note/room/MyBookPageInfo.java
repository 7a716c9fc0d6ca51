package com.qualezo.note.room;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One stroke record of a page as the server keeps it: text is the JSON list of its DrawDots.
 */
@Entity
public class MyBookPageInfo {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String sBookId;
    public String pageId;
    public String codeId;
    public String text;
}

package com.qualezo.note.room;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/**
 * One page of a notebook; pageId is "bookID.pageID".
 */
@Entity(primaryKeys = {"sBookId", "pageId"})
public class MyBookInfo {
    @NonNull
    public String sBookId = "";
    @NonNull
    public String pageId = "";
    //1 书签
    public int isBookmark;
}

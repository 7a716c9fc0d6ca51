package com.qualezo.note.room;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/**
 * The archive frames of one page of a printed book: frame is the JSON list of
 * NoteFormMetaPageFrameBean; a pen-up inside one of them seals the page.
 */
@Entity(primaryKeys = {"sBookId", "pageId"})
public class BookArchiveArea {
    @NonNull
    public String sBookId = "";
    public int pageId;
    public String frame;
}

package com.qualezo.note.room;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A notebook of the user. exerciseId is the sBookId of its printed book in book_library, from
 * which printingId ("bookID.pageIdStart.pageIdEnd") and the page size are taken.
 */
@Entity
public class MyBook {
    @PrimaryKey
    @NonNull
    public String sBookId = "";
    public String exerciseId;
    public String printingId;
    public String ip;
    //1 已归档
    public int isSealed;
    public int width;
    public int height;
}

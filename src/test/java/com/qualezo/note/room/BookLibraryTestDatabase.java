package com.qualezo.note.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/** A database holding only book_library, for BookLibraryDaoTest; its _Impl is written by hand like the shipped ones. */
@Database(entities = {BookLibrary.class}, version = 1, exportSchema = false)
public abstract class BookLibraryTestDatabase extends RoomDatabase {
    public abstract BookLibraryDao bookLibraryDao();
}

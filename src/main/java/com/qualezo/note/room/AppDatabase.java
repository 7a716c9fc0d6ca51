/*
 * A Room database over six entity tables, reached through one shared instance that is built lazily
 * and rebuilt when the application object changes. clear() deletes all rows, and each abstract DAO
 * getter is implemented by the concrete subclass.
 */
package com.qualezo.note.room;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.qualezo.note.application.MyApplication;

@Database(entities = {DrawDot.class, BookLibrary.class, MyBook.class, MyBookInfo.class, MyBookPageInfo.class, BookArchiveArea.class},
        version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    // volatile, so the first check, which runs without the lock, sees a fully built instance
    // published by another thread.
    private static volatile AppDatabase instance;
    // The application the current instance was built for; it is compared by identity on each call.
    private static MyApplication application;

    /**
     * One database per application instance (a new one only where the host restarts the
     * application, as Robolectric does for each test).
     */
    public static AppDatabase getInstance() {
        // The outer check keeps the usual path free of locking, and the inner repeat stops two
        // threads that both saw a missing or stale instance from each building one.
        if (instance == null || application != MyApplication.getInstance()) {
            synchronized (AppDatabase.class) {
                if (instance == null || application != MyApplication.getInstance()) {
                    application = MyApplication.getInstance();
                    // Opens the file "note.db" and permits queries on the main thread, so DAO
                    // calls from the main thread do not throw.
                    instance = Room.databaseBuilder(application, AppDatabase.class, "note.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    /**
     * Empties every table (logout).
     */
    public void clear() {
        // Delegates to clearAllTables, which deletes rows from all six tables in one transaction
        // and keeps the tables themselves.
        clearAllTables();
    }

    public abstract DrawDotDao drawDotDao();

    public abstract BookLibraryDao bookLibraryDao();

    public abstract MyBookDao myBookDao();

    public abstract MyBookInfoDao myBookInfoDao();

    public abstract MyBookPageInfoDao myBookPageInfoDao();

    public abstract BookArchiveAreaDao bookArchiveAreaDao();
}

package com.qualezo.note.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

public final class BookLibraryTestDatabase_Impl extends BookLibraryTestDatabase {
    private volatile BookLibraryDao _bookLibraryDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `book_library` (`sBookId` TEXT NOT NULL, `printingId` TEXT, `bookID` INTEGER NOT NULL, `pageIdStart` INTEGER NOT NULL, `pageIdEnd` INTEGER NOT NULL, `qrCode` TEXT, `height` INTEGER NOT NULL, `ip` TEXT, `width` INTEGER NOT NULL, PRIMARY KEY(`sBookId`))");
            }
            @Override public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `book_library`");
            }
            @Override protected void onCreate(SupportSQLiteDatabase db) { }
            @Override public void onOpen(SupportSQLiteDatabase db) { internalInitInvalidationTracker(db); }
            @Override protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(new RoomOpenHelper(configuration, delegate, "test", "test")).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(), new HashMap<>(), "book_library");
    }

    @Override
    public void clearAllTables() {
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `book_library`");
    }

    @Override
    public BookLibraryDao bookLibraryDao() {
        if (_bookLibraryDao == null) {
            _bookLibraryDao = new BookLibraryDao_Impl(this);
        }
        return _bookLibraryDao;
    }
}

/*
 * Maps rows of the book_library table to and from BookLibrary objects over a RoomDatabase. The
 * constructor builds three statement adapters once: one insert and two updates that select the row
 * by sBookId. Each write method runs one adapter inside its own transaction. The three reads
 * borrow a pooled query, bind their arguments, copy cursor rows into new BookLibrary objects, and
 * release the cursor and query in finally blocks. Every public method first asserts that it is not
 * called from inside a suspending transaction.
 */
package com.qualezo.note.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BookLibraryDao_Impl implements BookLibraryDao {
  // The database that every adapter and query runs against; it supplies the transactions and
  // compiled statements used below.
  private final RoomDatabase __db;

  // Insert adapter using OR ABORT: a constraint conflict such as a clashing key makes the
  // statement throw instead of replacing the existing row.
  private final EntityInsertionAdapter<BookLibrary> __insertionAdapterOfBookLibrary;

  // Full-row update: all nine columns are rewritten on the row whose sBookId equals the object's
  // sBookId.
  private final EntityDeletionOrUpdateAdapter<BookLibrary> __updateAdapterOfBookLibrary;

  // Partial update for the smaller BookLibraryPart view: only sBookId and ip are written, and
  // every other column of the matching row keeps its value.
  private final EntityDeletionOrUpdateAdapter<BookLibrary.BookLibraryPart> __updateAdapterOfBookLibraryPartAsBookLibrary;

  public BookLibraryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each adapter is created once here and reuses its compiled statement on later calls.
    this.__insertionAdapterOfBookLibrary = new EntityInsertionAdapter<BookLibrary>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 9 follow this column list, so bind below must keep the same order.
        return "INSERT OR ABORT INTO `book_library` (`sBookId`,`printingId`,`bookID`,`pageIdStart`,`pageIdEnd`,`qrCode`,`ip`,`height`,`width`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookLibrary value) {
        // String fields may be null and are bound as SQL NULL; the int fields bookID, pageIdStart,
        // pageIdEnd, height and width are always bound as numbers.
        if (value.sBookId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.sBookId);
        }
        if (value.printingId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.printingId);
        }
        stmt.bindLong(3, value.bookID);
        stmt.bindLong(4, value.pageIdStart);
        stmt.bindLong(5, value.pageIdEnd);
        if (value.qrCode == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.qrCode);
        }
        if (value.ip == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.ip);
        }
        stmt.bindLong(8, value.height);
        stmt.bindLong(9, value.width);
      }
    };
    this.__updateAdapterOfBookLibrary = new EntityDeletionOrUpdateAdapter<BookLibrary>(__db) {
      @Override
      public String createQuery() {
        // sBookId appears twice: placeholder 1 sets it and placeholder 10 selects the row. Both
        // get the same value, so this update never changes a row's key. If no row matches, nothing
        // is written and no error is raised.
        return "UPDATE OR ABORT `book_library` SET `sBookId` = ?,`printingId` = ?,`bookID` = ?,`pageIdStart` = ?,`pageIdEnd` = ?,`qrCode` = ?,`ip` = ?,`height` = ?,`width` = ? WHERE `sBookId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookLibrary value) {
        if (value.sBookId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.sBookId);
        }
        if (value.printingId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.printingId);
        }
        stmt.bindLong(3, value.bookID);
        stmt.bindLong(4, value.pageIdStart);
        stmt.bindLong(5, value.pageIdEnd);
        if (value.qrCode == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.qrCode);
        }
        if (value.ip == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.ip);
        }
        stmt.bindLong(8, value.height);
        stmt.bindLong(9, value.width);
        // Binds the WHERE key. A null sBookId becomes sBookId = NULL, which SQL never treats as
        // true, so the update touches no row.
        if (value.sBookId == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.sBookId);
        }
      }
    };
    this.__updateAdapterOfBookLibraryPartAsBookLibrary = new EntityDeletionOrUpdateAdapter<BookLibrary.BookLibraryPart>(__db) {
      @Override
      public String createQuery() {
        // Placeholder 3 repeats placeholder 1, so the key is rewritten with its own value and in
        // effect only ip changes.
        return "UPDATE OR ABORT `book_library` SET `sBookId` = ?,`ip` = ? WHERE `sBookId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookLibrary.BookLibraryPart value) {
        if (value.sBookId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.sBookId);
        }
        if (value.ip == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.ip);
        }
        if (value.sBookId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.sBookId);
        }
      }
    };
  }

  @Override
  public void insert(final BookLibrary book) {
    // The insert runs in its own transaction. If it throws, setTransactionSuccessful is skipped
    // and endTransaction in finally rolls the write back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A conflicting key makes this throw; the exception leaves the method after the rollback.
      __insertionAdapterOfBookLibrary.insert(book);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final BookLibrary book) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the object, runs the update and returns the number of changed rows, which
      // this method discards.
      __updateAdapterOfBookLibrary.handle(book);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final BookLibrary.BookLibraryPart book) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same transaction pattern as the full update, but through the two-column adapter, so only
      // ip changes on the row keyed by sBookId.
      __updateAdapterOfBookLibraryPartAsBookLibrary.handle(book);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<BookLibrary> getAllBookLibrary() {
    // Columns are listed explicitly in a fixed order, which is why the loop reads them by position
    // 0 to 8 instead of looking them up by name. Reordering this list means reordering those
    // reads.
    final String _sql = "SELECT `book_library`.`sBookId` AS `sBookId`, `book_library`.`printingId` AS `printingId`, `book_library`.`bookID` AS `bookID`, `book_library`.`pageIdStart` AS `pageIdStart`, `book_library`.`pageIdEnd` AS `pageIdEnd`, `book_library`.`qrCode` AS `qrCode`, `book_library`.`ip` AS `ip`, `book_library`.`height` AS `height`, `book_library`.`width` AS `width` FROM book_library";
    // Takes a pooled query object with zero arguments; it must return to the pool through release
    // in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Capacity comes from the row count; an empty table gives an empty list, never null.
      final List<BookLibrary> _result = new ArrayList<BookLibrary>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookLibrary _item;
        final String _tmpSBookId;
        if (_cursor.isNull(0)) {
          _tmpSBookId = null;
        } else {
          _tmpSBookId = _cursor.getString(0);
        }
        final String _tmpPrintingId;
        if (_cursor.isNull(1)) {
          _tmpPrintingId = null;
        } else {
          _tmpPrintingId = _cursor.getString(1);
        }
        final int _tmpBookID;
        // getInt on a NULL integer column yields 0 in SQLite cursors, so missing numbers come back
        // as 0 rather than failing.
        _tmpBookID = _cursor.getInt(2);
        final int _tmpPageIdStart;
        _tmpPageIdStart = _cursor.getInt(3);
        final int _tmpPageIdEnd;
        _tmpPageIdEnd = _cursor.getInt(4);
        final String _tmpQrCode;
        if (_cursor.isNull(5)) {
          _tmpQrCode = null;
        } else {
          _tmpQrCode = _cursor.getString(5);
        }
        final String _tmpIp;
        if (_cursor.isNull(6)) {
          _tmpIp = null;
        } else {
          _tmpIp = _cursor.getString(6);
        }
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(7);
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(8);
        // Arguments are passed in the same order the SELECT lists the columns.
        _item = new BookLibrary(_tmpSBookId,_tmpPrintingId,_tmpBookID,_tmpPageIdStart,_tmpPageIdEnd,_tmpQrCode,_tmpIp,_tmpHeight,_tmpWidth);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even if reading throws, so the pooled
      // query is always returned.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public BookLibrary getTargetBookLibrary(final int BookID, final int pageId) {
    // Finds a row for the book whose inclusive page range covers pageId. With pageIdStart 10 and
    // pageIdEnd 20, pageId 10, 15 and 20 match, while 9 and 21 do not. LIMIT 1 without ORDER BY
    // means that, if several ranges cover the page, SQLite decides which row comes back.
    final String _sql = "SELECT * FROM book_library where bookID = ? AND pageIdStart <= ? AND pageIdEnd >= ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // pageId is bound twice, once for the lower bound and once for the upper, because each
    // placeholder takes its own value.
    _statement.bindLong(_argIndex, BookID);
    _argIndex = 2;
    _statement.bindLong(_argIndex, pageId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, pageId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * fixes no column order, so each index is looked up by name. A missing column
      // throws here, before any row is read.
      final int _cursorIndexOfSBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "sBookId");
      final int _cursorIndexOfPrintingId = CursorUtil.getColumnIndexOrThrow(_cursor, "printingId");
      final int _cursorIndexOfBookID = CursorUtil.getColumnIndexOrThrow(_cursor, "bookID");
      final int _cursorIndexOfPageIdStart = CursorUtil.getColumnIndexOrThrow(_cursor, "pageIdStart");
      final int _cursorIndexOfPageIdEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "pageIdEnd");
      final int _cursorIndexOfQrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCode");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final BookLibrary _result;
      // Only the first row is read; no match yields null, which callers must handle.
      if(_cursor.moveToFirst()) {
        final String _tmpSBookId;
        if (_cursor.isNull(_cursorIndexOfSBookId)) {
          _tmpSBookId = null;
        } else {
          _tmpSBookId = _cursor.getString(_cursorIndexOfSBookId);
        }
        final String _tmpPrintingId;
        if (_cursor.isNull(_cursorIndexOfPrintingId)) {
          _tmpPrintingId = null;
        } else {
          _tmpPrintingId = _cursor.getString(_cursorIndexOfPrintingId);
        }
        final int _tmpBookID;
        _tmpBookID = _cursor.getInt(_cursorIndexOfBookID);
        final int _tmpPageIdStart;
        _tmpPageIdStart = _cursor.getInt(_cursorIndexOfPageIdStart);
        final int _tmpPageIdEnd;
        _tmpPageIdEnd = _cursor.getInt(_cursorIndexOfPageIdEnd);
        final String _tmpQrCode;
        if (_cursor.isNull(_cursorIndexOfQrCode)) {
          _tmpQrCode = null;
        } else {
          _tmpQrCode = _cursor.getString(_cursorIndexOfQrCode);
        }
        final String _tmpIp;
        if (_cursor.isNull(_cursorIndexOfIp)) {
          _tmpIp = null;
        } else {
          _tmpIp = _cursor.getString(_cursorIndexOfIp);
        }
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        _result = new BookLibrary(_tmpSBookId,_tmpPrintingId,_tmpBookID,_tmpPageIdStart,_tmpPageIdEnd,_tmpQrCode,_tmpIp,_tmpHeight,_tmpWidth);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public BookLibrary getById(final String sBookId) {
    // Looks up one row by sBookId. A null argument is bound as NULL, and sBookId = NULL matches
    // nothing, so getById(null) returns null.
    final String _sql = "SELECT * FROM book_library where sBookId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sBookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sBookId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "sBookId");
      final int _cursorIndexOfPrintingId = CursorUtil.getColumnIndexOrThrow(_cursor, "printingId");
      final int _cursorIndexOfBookID = CursorUtil.getColumnIndexOrThrow(_cursor, "bookID");
      final int _cursorIndexOfPageIdStart = CursorUtil.getColumnIndexOrThrow(_cursor, "pageIdStart");
      final int _cursorIndexOfPageIdEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "pageIdEnd");
      final int _cursorIndexOfQrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCode");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final BookLibrary _result;
      // An empty result maps to null instead of an exception.
      if(_cursor.moveToFirst()) {
        final String _tmpSBookId;
        if (_cursor.isNull(_cursorIndexOfSBookId)) {
          _tmpSBookId = null;
        } else {
          _tmpSBookId = _cursor.getString(_cursorIndexOfSBookId);
        }
        final String _tmpPrintingId;
        if (_cursor.isNull(_cursorIndexOfPrintingId)) {
          _tmpPrintingId = null;
        } else {
          _tmpPrintingId = _cursor.getString(_cursorIndexOfPrintingId);
        }
        final int _tmpBookID;
        _tmpBookID = _cursor.getInt(_cursorIndexOfBookID);
        final int _tmpPageIdStart;
        _tmpPageIdStart = _cursor.getInt(_cursorIndexOfPageIdStart);
        final int _tmpPageIdEnd;
        _tmpPageIdEnd = _cursor.getInt(_cursorIndexOfPageIdEnd);
        final String _tmpQrCode;
        if (_cursor.isNull(_cursorIndexOfQrCode)) {
          _tmpQrCode = null;
        } else {
          _tmpQrCode = _cursor.getString(_cursorIndexOfQrCode);
        }
        final String _tmpIp;
        if (_cursor.isNull(_cursorIndexOfIp)) {
          _tmpIp = null;
        } else {
          _tmpIp = _cursor.getString(_cursorIndexOfIp);
        }
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        _result = new BookLibrary(_tmpSBookId,_tmpPrintingId,_tmpBookID,_tmpPageIdStart,_tmpPageIdEnd,_tmpQrCode,_tmpIp,_tmpHeight,_tmpWidth);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list: every column maps directly to a String or int, so no type converters
  // are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Implements MyBookDao on a RoomDatabase. The constructor prepares two reusable statements: an
 * insert-or-replace for whole MyBook rows and an update that sets isSealed. Each write binds its
 * arguments and runs inside a transaction that rolls back if it throws. The reads bind their
 * arguments into a pooled RoomSQLiteQuery, map cursor columns by name into MyBook or BookLibrary
 * objects, and close the cursor and release the query in a finally block. The interface's
 * insertWrap calls getBookLibrary and then insert.
 */
package com.qualezo.note.room;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MyBookDao_Impl implements MyBookDao {
  // Every statement and query runs against this database, which is supplied once at construction.
  private final RoomDatabase __db;

  // Compiled once and reused for every insert; bind decides what goes into each placeholder.
  private final EntityInsertionAdapter<MyBook> __insertionAdapterOfMyBook;

  // A shared update statement: acquire hands out the compiled statement, and release must follow
  // each use so the next call can take it again.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSealed;

  public MyBookDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // MyBook's primary key is sBookId, so OR REPLACE deletes any stored row with the same sBookId
    // and writes this one in full; fields left at their defaults overwrite the stored values.
    this.__insertionAdapterOfMyBook = new EntityInsertionAdapter<MyBook>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MyBook` (`sBookId`,`exerciseId`,`printingId`,`ip`,`isSealed`,`width`,`height`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyBook value) {
        // Placeholders 1 to 7 follow the column list in the SQL text; the string fields may be
        // null and bind as NULL, while the three int fields always bind as numbers.
        if (value.sBookId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.sBookId);
        }
        if (value.exerciseId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.exerciseId);
        }
        if (value.printingId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.printingId);
        }
        if (value.ip == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.ip);
        }
        stmt.bindLong(5, value.isSealed);
        stmt.bindLong(6, value.width);
        stmt.bindLong(7, value.height);
      }
    };
    this.__preparedStmtOfUpdateSealed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE MyBook SET isSealed = 1 WHERE sBookId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final MyBook book) {
    __db.assertNotSuspendingTransaction();
    // Wrapping the single insert in a transaction means setTransactionSuccessful commits it, while
    // an exception skips that line so endTransaction rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMyBook.insert(book);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSealed(final String sBookId) {
    __db.assertNotSuspendingTransaction();
    // The argument is bound before the transaction starts; release in the finally returns the
    // statement even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSealed.acquire();
    int _argIndex = 1;
    // A null sBookId binds NULL, which no row equals under SQL comparison, so nothing is updated.
    if (sBookId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sBookId);
    }
    __db.beginTransaction();
    try {
      // The count of changed rows is returned but not used: an unknown sBookId changes zero rows
      // without any error, and a sealed book just stays at 1.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSealed.release(_stmt);
    }
  }

  @Override
  public List<MyBook> getBooks() {
    final String _sql = "SELECT * FROM MyBook";
    // The query has no arguments, so nothing is bound before it runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "sBookId");
      final int _cursorIndexOfExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseId");
      final int _cursorIndexOfPrintingId = CursorUtil.getColumnIndexOrThrow(_cursor, "printingId");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfIsSealed = CursorUtil.getColumnIndexOrThrow(_cursor, "isSealed");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      // The list is sized from the row count up front; an empty table gives an empty list, never
      // null.
      final List<MyBook> _result = new ArrayList<MyBook>(_cursor.getCount());
      // Each row becomes a new MyBook, added in the order the cursor returns rows; the query does
      // not fix that order because it has no ORDER BY.
      while(_cursor.moveToNext()) {
        final MyBook _item;
        _item = new MyBook();
        if (_cursor.isNull(_cursorIndexOfSBookId)) {
          _item.sBookId = null;
        } else {
          _item.sBookId = _cursor.getString(_cursorIndexOfSBookId);
        }
        if (_cursor.isNull(_cursorIndexOfExerciseId)) {
          _item.exerciseId = null;
        } else {
          _item.exerciseId = _cursor.getString(_cursorIndexOfExerciseId);
        }
        if (_cursor.isNull(_cursorIndexOfPrintingId)) {
          _item.printingId = null;
        } else {
          _item.printingId = _cursor.getString(_cursorIndexOfPrintingId);
        }
        if (_cursor.isNull(_cursorIndexOfIp)) {
          _item.ip = null;
        } else {
          _item.ip = _cursor.getString(_cursorIndexOfIp);
        }
        // The int columns are read without a null check, while the string columns above keep null
        // when the column is NULL.
        _item.isSealed = _cursor.getInt(_cursorIndexOfIsSealed);
        _item.width = _cursor.getInt(_cursorIndexOfWidth);
        _item.height = _cursor.getInt(_cursorIndexOfHeight);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The finally closes the cursor and returns the query to its pool even if reading a column
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one notebook by its key and maps every column, including isSealed, width and height,
  // into a new MyBook.
  @Override
  public MyBook getTargetBookWithSBookId(final String sBookId) {
    final String _sql = "SELECT * FROM MyBook WHERE sBookId = ?";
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
      final int _cursorIndexOfExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseId");
      final int _cursorIndexOfPrintingId = CursorUtil.getColumnIndexOrThrow(_cursor, "printingId");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfIsSealed = CursorUtil.getColumnIndexOrThrow(_cursor, "isSealed");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final MyBook _result;
      // sBookId is the primary key, so at most one row exists; no match returns null.
      if(_cursor.moveToFirst()) {
        _result = new MyBook();
        if (_cursor.isNull(_cursorIndexOfSBookId)) {
          _result.sBookId = null;
        } else {
          _result.sBookId = _cursor.getString(_cursorIndexOfSBookId);
        }
        if (_cursor.isNull(_cursorIndexOfExerciseId)) {
          _result.exerciseId = null;
        } else {
          _result.exerciseId = _cursor.getString(_cursorIndexOfExerciseId);
        }
        if (_cursor.isNull(_cursorIndexOfPrintingId)) {
          _result.printingId = null;
        } else {
          _result.printingId = _cursor.getString(_cursorIndexOfPrintingId);
        }
        if (_cursor.isNull(_cursorIndexOfIp)) {
          _result.ip = null;
        } else {
          _result.ip = _cursor.getString(_cursorIndexOfIp);
        }
        _result.isSealed = _cursor.getInt(_cursorIndexOfIsSealed);
        _result.width = _cursor.getInt(_cursorIndexOfWidth);
        _result.height = _cursor.getInt(_cursorIndexOfHeight);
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
  public MyBook getTargetBookWithExerciseId(final String exerciseId) {
    // Several notebooks may share an exerciseId; LIMIT 1 with no ORDER BY returns one of them
    // without a fixed choice, and no match returns null.
    final String _sql = "SELECT * FROM MyBook WHERE exerciseId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (exerciseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, exerciseId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "sBookId");
      final int _cursorIndexOfExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseId");
      final int _cursorIndexOfPrintingId = CursorUtil.getColumnIndexOrThrow(_cursor, "printingId");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfIsSealed = CursorUtil.getColumnIndexOrThrow(_cursor, "isSealed");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final MyBook _result;
      if(_cursor.moveToFirst()) {
        _result = new MyBook();
        if (_cursor.isNull(_cursorIndexOfSBookId)) {
          _result.sBookId = null;
        } else {
          _result.sBookId = _cursor.getString(_cursorIndexOfSBookId);
        }
        if (_cursor.isNull(_cursorIndexOfExerciseId)) {
          _result.exerciseId = null;
        } else {
          _result.exerciseId = _cursor.getString(_cursorIndexOfExerciseId);
        }
        if (_cursor.isNull(_cursorIndexOfPrintingId)) {
          _result.printingId = null;
        } else {
          _result.printingId = _cursor.getString(_cursorIndexOfPrintingId);
        }
        if (_cursor.isNull(_cursorIndexOfIp)) {
          _result.ip = null;
        } else {
          _result.ip = _cursor.getString(_cursorIndexOfIp);
        }
        _result.isSealed = _cursor.getInt(_cursorIndexOfIsSealed);
        _result.width = _cursor.getInt(_cursorIndexOfWidth);
        _result.height = _cursor.getInt(_cursorIndexOfHeight);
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
  public BookLibrary getBookLibrary(final String sBookId) {
    // Reads from book_library, a table this class never writes, matching on its sBookId column.
    final String _sql = "SELECT * FROM book_library WHERE sBookId = ?";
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
      // Nine columns are located by name; the names must match the BookLibrary entity, or
      // getColumnIndexOrThrow throws.
      final int _cursorIndexOfSBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "sBookId");
      final int _cursorIndexOfPrintingId = CursorUtil.getColumnIndexOrThrow(_cursor, "printingId");
      final int _cursorIndexOfBookID = CursorUtil.getColumnIndexOrThrow(_cursor, "bookID");
      final int _cursorIndexOfPageIdStart = CursorUtil.getColumnIndexOrThrow(_cursor, "pageIdStart");
      final int _cursorIndexOfPageIdEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "pageIdEnd");
      final int _cursorIndexOfQrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCode");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final BookLibrary _result;
      // Only the first row is read; with no row the method returns null, which insertWrap treats
      // as having no printed book.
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
        // The int columns bookID, pageIdStart, pageIdEnd, height and width go straight into
        // locals, while the string columns keep null when the column is NULL.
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
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        final String _tmpIp;
        if (_cursor.isNull(_cursorIndexOfIp)) {
          _tmpIp = null;
        } else {
          _tmpIp = _cursor.getString(_cursorIndexOfIp);
        }
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        // Arguments go in constructor order, which differs from the order the columns were read:
        // ip comes before height and width, and height before width. Swapping width and height
        // here would swap the page size copied into MyBook.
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

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed because every column here is a String or an int.
    return Collections.emptyList();
  }
}

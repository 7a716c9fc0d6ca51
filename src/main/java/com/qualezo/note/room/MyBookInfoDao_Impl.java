/*
 * Implements MyBookInfoDao on a RoomDatabase with SQLite statements. Each write runs in its own
 * transaction. Insert binds an entity through an insertion adapter, while delete and update borrow
 * a shared compiled statement, bind it, execute it and release it. Reads bind a pooled query, map
 * each cursor row to a MyBookInfo, then close the cursor and release the query in finally, even
 * when mapping throws. Every method first asserts that it is not inside a suspending transaction.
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
public final class MyBookInfoDao_Impl implements MyBookInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MyBookInfo> __insertionAdapterOfMyBookInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteWithSBookIdAndPageId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBookMark;

  public MyBookInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE carries out the REPLACE strategy declared on the interface: a row with the
    // same (sBookId, pageId) primary key is swapped out rather than raising a constraint error.
    this.__insertionAdapterOfMyBookInfo = new EntityInsertionAdapter<MyBookInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MyBookInfo` (`sBookId`,`pageId`,`isBookmark`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyBookInfo value) {
        // Placeholders 1 to 3 follow the column order in createQuery. A null key field is bound as
        // SQL NULL, although the entity initialises both keys to empty strings.
        if (value.sBookId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.sBookId);
        }
        if (value.pageId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.pageId);
        }
        stmt.bindLong(3, value.isBookmark);
      }
    };
    // Compiled once per DAO and shared; acquire and release around each call let later calls reuse
    // it.
    this.__preparedStmtOfDeleteWithSBookIdAndPageId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MyBookInfo WHERE sBookId = ? AND pageId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBookMark = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE MyBookInfo SET isBookmark = ? WHERE sBookId = ? AND pageId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final MyBookInfo info) {
    __db.assertNotSuspendingTransaction();
    // The single insert is committed only if setTransactionSuccessful is reached; an exception
    // skips it, and endTransaction rolls the change back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMyBookInfo.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteWithSBookIdAndPageId(final String sBookId, final String pageId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared statement. The release in finally returns it even when the
    // delete throws, so the next call can get it again.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWithSBookIdAndPageId.acquire();
    int _argIndex = 1;
    if (sBookId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sBookId);
    }
    _argIndex = 2;
    if (pageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pageId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement is not handed out again while this
      // transaction is still open.
      __preparedStmtOfDeleteWithSBookIdAndPageId.release(_stmt);
    }
  }

  @Override
  public void updateBookMark(final String sBookId, final String pageId, final int isBookmark) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBookMark.acquire();
    int _argIndex = 1;
    // isBookmark is the first placeholder in the UPDATE, so it binds at 1 and the keys follow at 2
    // and 3, the reverse of the method's parameter order.
    _stmt.bindLong(_argIndex, isBookmark);
    _argIndex = 2;
    if (sBookId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sBookId);
    }
    _argIndex = 3;
    if (pageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pageId);
    }
    __db.beginTransaction();
    try {
      // When no row has this book and page, nothing changes and no error is raised; the flag is
      // not inserted.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBookMark.release(_stmt);
    }
  }

  @Override
  public List<MyBookInfo> getAllBookInfoWithSBookId(final String sBookId) {
    final String _sql = "SELECT * FROM MyBookInfo WHERE sBookId = ?";
    // Takes a pooled query sized for one argument; the release in finally returns it to the pool.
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
      // Column indexes are looked up by name once, before the loop; a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfSBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "sBookId");
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
      final int _cursorIndexOfIsBookmark = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmark");
      // Sized from the row count; an unknown book gives an empty list, never null.
      final List<MyBookInfo> _result = new ArrayList<MyBookInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MyBookInfo _item;
        _item = new MyBookInfo();
        if (_cursor.isNull(_cursorIndexOfSBookId)) {
          _item.sBookId = null;
        } else {
          _item.sBookId = _cursor.getString(_cursorIndexOfSBookId);
        }
        if (_cursor.isNull(_cursorIndexOfPageId)) {
          _item.pageId = null;
        } else {
          _item.pageId = _cursor.getString(_cursorIndexOfPageId);
        }
        // isBookmark is read as an int, so a NULL column would come back as 0.
        _item.isBookmark = _cursor.getInt(_cursorIndexOfIsBookmark);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MyBookInfo getBookInfoWithSBookIdAndPageId(final String sBookId, final String pageId) {
    final String _sql = "SELECT * FROM MyBookInfo WHERE sBookId = ? AND pageId = ?";
    // Pooled query with room for both key arguments, bound at 1 and 2 in the SQL order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (sBookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sBookId);
    }
    _argIndex = 2;
    if (pageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pageId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "sBookId");
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
      final int _cursorIndexOfIsBookmark = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmark");
      final MyBookInfo _result;
      // Only the first row is read. The pair is the primary key, so at most one row matches; no
      // match returns null.
      if(_cursor.moveToFirst()) {
        _result = new MyBookInfo();
        if (_cursor.isNull(_cursorIndexOfSBookId)) {
          _result.sBookId = null;
        } else {
          _result.sBookId = _cursor.getString(_cursorIndexOfSBookId);
        }
        if (_cursor.isNull(_cursorIndexOfPageId)) {
          _result.pageId = null;
        } else {
          _result.pageId = _cursor.getString(_cursorIndexOfPageId);
        }
        _result.isBookmark = _cursor.getInt(_cursorIndexOfIsBookmark);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column is a String or an int, which needs no type
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

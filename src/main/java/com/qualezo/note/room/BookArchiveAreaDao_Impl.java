/*
 * Implements BookArchiveAreaDao against a RoomDatabase. Writes go through one prepared
 * insert-or-replace statement inside a transaction. The page lookup binds its two arguments, reads
 * the first matching row column by column into a new BookArchiveArea, and closes the cursor and
 * releases the pooled query in a finally block.
 */
package com.qualezo.note.room;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BookArchiveAreaDao_Impl implements BookArchiveAreaDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BookArchiveArea> __insertionAdapterOfBookArchiveArea;

  public BookArchiveAreaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds fields in the column order of the SQL text: 1 is sBookId, 2 is pageId and 3 is frame,
    // so changing the statement means changing these indexes with it. Because of OR REPLACE, a row
    // with the same sBookId and pageId is overwritten, not duplicated.
    this.__insertionAdapterOfBookArchiveArea = new EntityInsertionAdapter<BookArchiveArea>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `BookArchiveArea` (`sBookId`,`pageId`,`frame`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookArchiveArea value) {
        if (value.sBookId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.sBookId);
        }
        stmt.bindLong(2, value.pageId);
        if (value.frame == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.frame);
        }
      }
    };
  }

  @Override
  public void insert(final BookArchiveArea area) {
    __db.assertNotSuspendingTransaction();
    // The transaction commits only if setTransactionSuccessful runs; if the insert throws,
    // endTransaction rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookArchiveArea.insert(area);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public BookArchiveArea getTargetBookArea(final String sBookId, final int pageId) {
    final String _sql = "SELECT * FROM BookArchiveArea WHERE sBookId = ? AND pageId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null sBookId binds SQL NULL, and since NULL = NULL is never true, the query then matches
    // no row.
    if (sBookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sBookId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, pageId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, not position, so a schema missing one throws here instead of
      // reading the wrong field.
      final int _cursorIndexOfSBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "sBookId");
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
      final int _cursorIndexOfFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "frame");
      final BookArchiveArea _result;
      // The key is (sBookId, pageId), so at most one row matches; with none the method returns
      // null.
      if(_cursor.moveToFirst()) {
        _result = new BookArchiveArea();
        if (_cursor.isNull(_cursorIndexOfSBookId)) {
          _result.sBookId = null;
        } else {
          _result.sBookId = _cursor.getString(_cursorIndexOfSBookId);
        }
        _result.pageId = _cursor.getInt(_cursorIndexOfPageId);
        if (_cursor.isNull(_cursorIndexOfFrame)) {
          _result.frame = null;
        } else {
          _result.frame = _cursor.getString(_cursorIndexOfFrame);
        }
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
    return Collections.emptyList();
  }
}

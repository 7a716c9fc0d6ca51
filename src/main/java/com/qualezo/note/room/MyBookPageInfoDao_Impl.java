/*
 * Implements MyBookPageInfoDao on a RoomDatabase. Insert goes through an insertion adapter inside
 * a transaction. The two deletes borrow shared compiled statements, bind the keys in SQL order,
 * execute inside a transaction and release the statement in finally. The read maps every matching
 * row into a list and always closes the cursor and releases its pooled query.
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
public final class MyBookPageInfoDao_Impl implements MyBookPageInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MyBookPageInfo> __insertionAdapterOfMyBookPageInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteWithSBookIdAndPageId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteWithCodeId;

  public MyBookPageInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMyBookPageInfo = new EntityInsertionAdapter<MyBookPageInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns id 0, the default of a new entity, into NULL so SQLite assigns the
        // next id. A non-zero id is inserted as given, and OR ABORT fails the insert if that id
        // already exists.
        return "INSERT OR ABORT INTO `MyBookPageInfo` (`id`,`sBookId`,`pageId`,`codeId`,`text`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyBookPageInfo value) {
        // id is bound at 1 without a null check, because an int is never null; the other four
        // fields follow in column order.
        stmt.bindLong(1, value.id);
        if (value.sBookId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.sBookId);
        }
        if (value.pageId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.pageId);
        }
        if (value.codeId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.codeId);
        }
        if (value.text == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.text);
        }
      }
    };
    // Shared statement for clearing a whole page; it is compiled once and reused through acquire
    // and release.
    this.__preparedStmtOfDeleteWithSBookIdAndPageId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MyBookPageInfo WHERE sBookId = ? AND pageId = ?";
        return _query;
      }
    };
    // Shared statement for removing the records of one codeId, used by insertWrapper before each
    // insert.
    this.__preparedStmtOfDeleteWithCodeId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MyBookPageInfo WHERE sBookId = ? AND pageId = ? AND codeId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final MyBookPageInfo info) {
    __db.assertNotSuspendingTransaction();
    // The commit happens only after the adapter has run without throwing; otherwise endTransaction
    // rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMyBookPageInfo.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteWithSBookIdAndPageId(final String sBookId, final String pageId) {
    __db.assertNotSuspendingTransaction();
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
      __preparedStmtOfDeleteWithSBookIdAndPageId.release(_stmt);
    }
  }

  @Override
  public void deleteWithCodeId(final String sBookId, final String pageId, final String codeId) {
    __db.assertNotSuspendingTransaction();
    // The statement is borrowed here and given back in finally after the transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWithCodeId.acquire();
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
    _argIndex = 3;
    // A null codeId binds NULL, and codeId = NULL is never true in SQL, so nothing is deleted in
    // that case.
    if (codeId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, codeId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteWithCodeId.release(_stmt);
    }
  }

  @Override
  public List<MyBookPageInfo> getBookPageInfoWithSBookIdAndPageId(final String sBookId, final String pageId) {
    final String _sql = "SELECT * FROM MyBookPageInfo WHERE sBookId = ? AND pageId = ?";
    // Pooled query with two arguments: the book id at 1 and the page id at 2.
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
      // The five column indexes are resolved once before the loop; a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "sBookId");
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
      final int _cursorIndexOfCodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "codeId");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      // Sized from the row count; no matching rows gives an empty list.
      final List<MyBookPageInfo> _result = new ArrayList<MyBookPageInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MyBookPageInfo _item;
        _item = new MyBookPageInfo();
        // The generated id is read back, so it identifies this row among records that share a
        // codeId.
        _item.id = _cursor.getInt(_cursorIndexOfId);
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
        if (_cursor.isNull(_cursorIndexOfCodeId)) {
          _item.codeId = null;
        } else {
          _item.codeId = _cursor.getString(_cursorIndexOfCodeId);
        }
        if (_cursor.isNull(_cursorIndexOfText)) {
          _item.text = null;
        } else {
          _item.text = _cursor.getString(_cursorIndexOfText);
        }
        _result.add(_item);
      }
      // Rows come back in the order SQLite returns them, since the query has no ORDER BY.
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

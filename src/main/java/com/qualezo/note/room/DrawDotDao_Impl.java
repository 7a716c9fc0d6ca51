/*
 * Implements DrawDotDao for the DrawDot table on a RoomDatabase. The constructor prepares an
 * insert adapter, a delete-by-id adapter and three reusable delete statements. Each write method
 * asserts that it is not in a suspending transaction, then runs its statement in its own
 * transaction, which rolls back if the statement throws. The one read binds book and page ids into
 * a pooled query and copies each matching row into a fresh DrawDot. Statements spell names with
 * different letter case (DrawDot and drawdot, bookId and bookID), which SQLite treats as the same
 * names.
 */
package com.qualezo.note.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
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
public final class DrawDotDao_Impl implements DrawDotDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DrawDot> __insertionAdapterOfDrawDot;

  private final EntityDeletionOrUpdateAdapter<DrawDot> __deletionAdapterOfDrawDot;

  // Shared statements are compiled once and reused. acquire hands one out, and release must follow
  // after the transaction ends.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllWithBookAndPageID;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllUploaded;

  public DrawDotDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDrawDot = new EntityInsertionAdapter<DrawDot>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) inserts an id of 0 as NULL, which lets SQLite assign the key when id is the
        // integer primary key instead of storing a literal 0.
        return "INSERT OR ABORT INTO `DrawDot` (`id`,`counter`,`sectionID`,`ownerID`,`bookId`,`pageId`,`time`,`x`,`y`,`fx`,`fy`,`force`,`type`,`alpha`,`color`,`angle`,`uploaded`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DrawDot value) {
        // Binding order must match the column list: placeholder 13 is type, 14 is alpha, 15 is the
        // nullable color and 17 is uploaded.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.counter);
        stmt.bindLong(3, value.sectionID);
        stmt.bindLong(4, value.ownerID);
        stmt.bindLong(5, value.bookId);
        stmt.bindLong(6, value.pageId);
        stmt.bindLong(7, value.time);
        stmt.bindLong(8, value.x);
        stmt.bindLong(9, value.y);
        stmt.bindLong(10, value.fx);
        stmt.bindLong(11, value.fy);
        stmt.bindLong(12, value.force);
        stmt.bindLong(13, value.type);
        stmt.bindLong(14, value.alpha);
        if (value.color == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.color);
        }
        stmt.bindLong(16, value.angle);
        final int _tmp;
        // SQLite has no boolean type, so uploaded is stored as 1 or 0. The read path turns any
        // non-zero value back into true, and the uploaded = 0 and uploaded = 1 filters rely on
        // this encoding.
        _tmp = value.uploaded ? 1 : 0;
        stmt.bindLong(17, _tmp);
      }
    };
    this.__deletionAdapterOfDrawDot = new EntityDeletionOrUpdateAdapter<DrawDot>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id only. Other fields of the passed DrawDot are ignored, and an id
        // with no row deletes nothing.
        return "DELETE FROM `DrawDot` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DrawDot value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__preparedStmtOfDeleteAllWithBookAndPageID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM drawdot where bookID = ? AND pageID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM drawdot";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllUploaded = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM drawdot where uploaded = 1";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DrawDot dot) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDrawDot.insert(dot);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DrawDot... dots) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each dot is deleted in turn inside one transaction, so if one delete throws, none of the
      // earlier deletes remain. An empty array runs no statement.
      __deletionAdapterOfDrawDot.handleMultiple(dots);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllWithBookAndPageID(final int bookID, final int pageID) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction starts and released only after
    // endTransaction, so the shared instance stays marked in use until this call finishes.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllWithBookAndPageID.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, bookID);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, pageID);
    __db.beginTransaction();
    try {
      // Removes every dot of that book and page, whether uploaded or not.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllWithBookAndPageID.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Empties the whole table; the count of affected rows is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteAllUploaded() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUploaded.acquire();
    __db.beginTransaction();
    try {
      // Clears only rows stored with uploaded = 1; pending dots stay.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllUploaded.release(_stmt);
    }
  }

  @Override
  public List<DrawDot> getAllWithBookAndPageID(final int bookID, final int pageID) {
    // Counterpart of deleteAllUploaded: only dots with uploaded = 0 come back, so a page whose
    // dots are all uploaded yields an empty list.
    final String _sql = "SELECT * FROM drawdot where bookID = ? AND pageID = ? AND uploaded = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookID);
    _argIndex = 2;
    _statement.bindLong(_argIndex, pageID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by name because SELECT * fixes no order; a renamed column throws
      // here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "counter");
      final int _cursorIndexOfSectionID = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionID");
      final int _cursorIndexOfOwnerID = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerID");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
      final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
      final int _cursorIndexOfFx = CursorUtil.getColumnIndexOrThrow(_cursor, "fx");
      final int _cursorIndexOfFy = CursorUtil.getColumnIndexOrThrow(_cursor, "fy");
      final int _cursorIndexOfForce = CursorUtil.getColumnIndexOrThrow(_cursor, "force");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAlpha = CursorUtil.getColumnIndexOrThrow(_cursor, "alpha");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "angle");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      final List<DrawDot> _result = new ArrayList<DrawDot>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DrawDot _item;
        // Built with the no-argument constructor and filled field by field. time is the only
        // column read as a long, the other numbers are read as int, and a NULL number reads as 0.
        _item = new DrawDot();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.counter = _cursor.getInt(_cursorIndexOfCounter);
        _item.sectionID = _cursor.getInt(_cursorIndexOfSectionID);
        _item.ownerID = _cursor.getInt(_cursorIndexOfOwnerID);
        _item.bookId = _cursor.getInt(_cursorIndexOfBookId);
        _item.pageId = _cursor.getInt(_cursorIndexOfPageId);
        _item.time = _cursor.getLong(_cursorIndexOfTime);
        _item.x = _cursor.getInt(_cursorIndexOfX);
        _item.y = _cursor.getInt(_cursorIndexOfY);
        _item.fx = _cursor.getInt(_cursorIndexOfFx);
        _item.fy = _cursor.getInt(_cursorIndexOfFy);
        _item.force = _cursor.getInt(_cursorIndexOfForce);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.alpha = _cursor.getInt(_cursorIndexOfAlpha);
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _item.color = null;
        } else {
          _item.color = _cursor.getString(_cursorIndexOfColor);
        }
        _item.angle = _cursor.getInt(_cursorIndexOfAngle);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUploaded);
        _item.uploaded = _tmp != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list: the boolean is converted inline, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

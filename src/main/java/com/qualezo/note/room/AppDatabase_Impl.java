/*
 * Concrete Room database for AppDatabase: it creates, validates and drops the six tables, wires up
 * change tracking, deletes all rows on request, and hands out one lazily created DAO of each kind.
 * When the file is opened, the helper built in createOpenHelper runs createAllTables on a new
 * file, or onValidateSchema on an existing one to compare each table's expected shape with what is
 * on disk. The table list is repeated in creation, dropping, validation, tracking and clearing, so
 * adding or renaming a table means changing all five places and the entities list in AppDatabase.
 */
package com.qualezo.note.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field is volatile so the lock-free first read in its getter sees a fully built
  // object; it stays null until that DAO is first requested.
  private volatile DrawDotDao _drawDotDao;

  private volatile BookLibraryDao _bookLibraryDao;

  private volatile MyBookDao _myBookDao;

  private volatile MyBookInfoDao _myBookInfoDao;

  private volatile MyBookPageInfoDao _myBookPageInfoDao;

  private volatile BookArchiveAreaDao _bookArchiveAreaDao;

  // Room calls this while initialising the database; the helper it returns carries the callbacks
  // for creating, opening, migrating and validating this schema.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) ties these callbacks to schema version 1, matching the version in AppDatabase's
    // annotation. The two strings passed after the delegate are the identity hash and its legacy
    // form, which Room compares with the value stored in room_master_table to detect a changed
    // schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // DrawDot uses an autoincrement id, and every column is a non-null integer except color,
        // which may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DrawDot` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `counter` INTEGER NOT NULL, `sectionID` INTEGER NOT NULL, `ownerID` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `pageId` INTEGER NOT NULL, `time` INTEGER NOT NULL, `x` INTEGER NOT NULL, `y` INTEGER NOT NULL, `fx` INTEGER NOT NULL, `fy` INTEGER NOT NULL, `force` INTEGER NOT NULL, `type` INTEGER NOT NULL, `alpha` INTEGER NOT NULL, `color` TEXT, `angle` INTEGER NOT NULL, `uploaded` INTEGER NOT NULL)");
        // The table is named book_library although the entity class is BookLibrary; sBookId is its
        // single text primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `book_library` (`sBookId` TEXT NOT NULL, `printingId` TEXT, `bookID` INTEGER NOT NULL, `pageIdStart` INTEGER NOT NULL, `pageIdEnd` INTEGER NOT NULL, `qrCode` TEXT, `height` INTEGER NOT NULL, `ip` TEXT, `width` INTEGER NOT NULL, PRIMARY KEY(`sBookId`))");
        // MyBook is also keyed on sBookId and keeps its own printingId, ip, width and height apart
        // from book_library.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MyBook` (`sBookId` TEXT NOT NULL, `exerciseId` TEXT, `printingId` TEXT, `ip` TEXT, `isSealed` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, PRIMARY KEY(`sBookId`))");
        // Composite key: one row per book and page pair, so a second insert with the same sBookId
        // and pageId conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MyBookInfo` (`sBookId` TEXT NOT NULL, `pageId` TEXT NOT NULL, `isBookmark` INTEGER NOT NULL, PRIMARY KEY(`sBookId`, `pageId`))");
        // Only id is required; the four text columns may all be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MyBookPageInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sBookId` TEXT, `pageId` TEXT, `codeId` TEXT, `text` TEXT)");
        // Unlike MyBookInfo, pageId here is an INTEGER within the composite key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BookArchiveArea` (`sBookId` TEXT NOT NULL, `pageId` INTEGER NOT NULL, `frame` TEXT, PRIMARY KEY(`sBookId`, `pageId`))");
        // room_master_table holds the schema identity hash in a single row with id 42; INSERT OR
        // REPLACE keeps it to one row if creation runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8d1c0b7e2f4a6c3e5b9a0d1f2e3c4b5a')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when Room migrates destructively; callbacks are told only after all six tables are
        // gone.
        _db.execSQL("DROP TABLE IF EXISTS `DrawDot`");
        _db.execSQL("DROP TABLE IF EXISTS `book_library`");
        _db.execSQL("DROP TABLE IF EXISTS `MyBook`");
        _db.execSQL("DROP TABLE IF EXISTS `MyBookInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `MyBookPageInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `BookArchiveArea`");
        // mCallbacks is null or empty when no callback was added on the builder, and AppDatabase
        // adds none.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs once after createAllTables on a new file; callbacks learn of creation only here, not
      // on later opens.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set and the tracker set up before user callbacks run, so queries made
        // in those callbacks use the open file and are observed.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before a migration; none of the six tables is an
        // FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing needs restoring after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The initial capacity equals the column count, 17.
        final HashMap<String, TableInfo.Column> _columnsDrawDot = new HashMap<String, TableInfo.Column>(17);
        // Column arguments: name, SQL type, not-null flag, primary key position (0 when not part
        // of the key), and default value (none).
        _columnsDrawDot.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrawDot.put("counter", new TableInfo.Column("counter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrawDot.put("sectionID", new TableInfo.Column("sectionID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrawDot.put("ownerID", new TableInfo.Column("ownerID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrawDot.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrawDot.put("pageId", new TableInfo.Column("pageId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrawDot.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrawDot.put("x", new TableInfo.Column("x", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrawDot.put("y", new TableInfo.Column("y", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrawDot.put("fx", new TableInfo.Column("fx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrawDot.put("fy", new TableInfo.Column("fy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrawDot.put("force", new TableInfo.Column("force", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrawDot.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrawDot.put("alpha", new TableInfo.Column("alpha", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrawDot.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrawDot.put("angle", new TableInfo.Column("angle", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrawDot.put("uploaded", new TableInfo.Column("uploaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDrawDot = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDrawDot = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDrawDot = new TableInfo("DrawDot", _columnsDrawDot, _foreignKeysDrawDot, _indicesDrawDot);
        // TableInfo.read loads the live table shape from the open file, and equals compares its
        // name, columns, foreign keys and indices with the expected ones.
        final TableInfo _existingDrawDot = TableInfo.read(_db, "DrawDot");
        // Validation stops at the first table that differs; the message names the table and entity
        // and prints both shapes, so only one mismatch is reported per open.
        if (! _infoDrawDot.equals(_existingDrawDot)) {
          return new RoomOpenHelper.ValidationResult(false, "DrawDot(com.qualezo.note.room.DrawDot).\n"
                  + " Expected:\n" + _infoDrawDot + "\n"
                  + " Found:\n" + _existingDrawDot);
        }
        // book_library expects 9 columns, with sBookId as its only key column.
        final HashMap<String, TableInfo.Column> _columnsBookLibrary = new HashMap<String, TableInfo.Column>(9);
        _columnsBookLibrary.put("sBookId", new TableInfo.Column("sBookId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookLibrary.put("printingId", new TableInfo.Column("printingId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookLibrary.put("bookID", new TableInfo.Column("bookID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookLibrary.put("pageIdStart", new TableInfo.Column("pageIdStart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookLibrary.put("pageIdEnd", new TableInfo.Column("pageIdEnd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookLibrary.put("qrCode", new TableInfo.Column("qrCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookLibrary.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookLibrary.put("ip", new TableInfo.Column("ip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookLibrary.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookLibrary = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookLibrary = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookLibrary = new TableInfo("book_library", _columnsBookLibrary, _foreignKeysBookLibrary, _indicesBookLibrary);
        final TableInfo _existingBookLibrary = TableInfo.read(_db, "book_library");
        if (! _infoBookLibrary.equals(_existingBookLibrary)) {
          return new RoomOpenHelper.ValidationResult(false, "book_library(com.qualezo.note.room.BookLibrary).\n"
                  + " Expected:\n" + _infoBookLibrary + "\n"
                  + " Found:\n" + _existingBookLibrary);
        }
        // MyBook expects 7 columns; isSealed, width and height must be non-null.
        final HashMap<String, TableInfo.Column> _columnsMyBook = new HashMap<String, TableInfo.Column>(7);
        _columnsMyBook.put("sBookId", new TableInfo.Column("sBookId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyBook.put("exerciseId", new TableInfo.Column("exerciseId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyBook.put("printingId", new TableInfo.Column("printingId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyBook.put("ip", new TableInfo.Column("ip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyBook.put("isSealed", new TableInfo.Column("isSealed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyBook.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyBook.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyBook = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyBook = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyBook = new TableInfo("MyBook", _columnsMyBook, _foreignKeysMyBook, _indicesMyBook);
        final TableInfo _existingMyBook = TableInfo.read(_db, "MyBook");
        if (! _infoMyBook.equals(_existingMyBook)) {
          return new RoomOpenHelper.ValidationResult(false, "MyBook(com.qualezo.note.room.MyBook).\n"
                  + " Expected:\n" + _infoMyBook + "\n"
                  + " Found:\n" + _existingMyBook);
        }
        // MyBookInfo expects 3 columns, two of which form the key.
        final HashMap<String, TableInfo.Column> _columnsMyBookInfo = new HashMap<String, TableInfo.Column>(3);
        _columnsMyBookInfo.put("sBookId", new TableInfo.Column("sBookId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // pageId is key position 2, after sBookId at 1, matching PRIMARY KEY(sBookId, pageId)
        // above; swapping the positions would fail validation.
        _columnsMyBookInfo.put("pageId", new TableInfo.Column("pageId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyBookInfo.put("isBookmark", new TableInfo.Column("isBookmark", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyBookInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyBookInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyBookInfo = new TableInfo("MyBookInfo", _columnsMyBookInfo, _foreignKeysMyBookInfo, _indicesMyBookInfo);
        final TableInfo _existingMyBookInfo = TableInfo.read(_db, "MyBookInfo");
        if (! _infoMyBookInfo.equals(_existingMyBookInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "MyBookInfo(com.qualezo.note.room.MyBookInfo).\n"
                  + " Expected:\n" + _infoMyBookInfo + "\n"
                  + " Found:\n" + _existingMyBookInfo);
        }
        // MyBookPageInfo expects 5 columns; only id is non-null.
        final HashMap<String, TableInfo.Column> _columnsMyBookPageInfo = new HashMap<String, TableInfo.Column>(5);
        _columnsMyBookPageInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyBookPageInfo.put("sBookId", new TableInfo.Column("sBookId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyBookPageInfo.put("pageId", new TableInfo.Column("pageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyBookPageInfo.put("codeId", new TableInfo.Column("codeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyBookPageInfo.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyBookPageInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyBookPageInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyBookPageInfo = new TableInfo("MyBookPageInfo", _columnsMyBookPageInfo, _foreignKeysMyBookPageInfo, _indicesMyBookPageInfo);
        final TableInfo _existingMyBookPageInfo = TableInfo.read(_db, "MyBookPageInfo");
        if (! _infoMyBookPageInfo.equals(_existingMyBookPageInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "MyBookPageInfo(com.qualezo.note.room.MyBookPageInfo).\n"
                  + " Expected:\n" + _infoMyBookPageInfo + "\n"
                  + " Found:\n" + _existingMyBookPageInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsBookArchiveArea = new HashMap<String, TableInfo.Column>(3);
        _columnsBookArchiveArea.put("sBookId", new TableInfo.Column("sBookId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The same two-part key as MyBookInfo, but pageId is expected as INTEGER, not TEXT.
        _columnsBookArchiveArea.put("pageId", new TableInfo.Column("pageId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookArchiveArea.put("frame", new TableInfo.Column("frame", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookArchiveArea = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookArchiveArea = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookArchiveArea = new TableInfo("BookArchiveArea", _columnsBookArchiveArea, _foreignKeysBookArchiveArea, _indicesBookArchiveArea);
        final TableInfo _existingBookArchiveArea = TableInfo.read(_db, "BookArchiveArea");
        if (! _infoBookArchiveArea.equals(_existingBookArchiveArea)) {
          return new RoomOpenHelper.ValidationResult(false, "BookArchiveArea(com.qualezo.note.room.BookArchiveArea).\n"
                  + " Expected:\n" + _infoBookArchiveArea + "\n"
                  + " Found:\n" + _existingBookArchiveArea);
        }
        // Reached only when all six tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8d1c0b7e2f4a6c3e5b9a0d1f2e3c4b5a", "8d1c0b7e2f4a6c3e5b9a0d1f2e3c4b5a");
    // The helper is opened on the configured file name with the callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder's configuration; the helper it makes serves every later
    // read and write.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty; the six names listed
    // are the tables whose changes observers can follow.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DrawDot","book_library","MyBook","MyBookInfo","MyBookPageInfo","BookArchiveArea");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, which AppDatabase
    // does.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes share one transaction, so a failure part-way leaves every table as it was.
      super.beginTransaction();
      // Only rows are removed; the tables and the identity row in room_master_table stay, so the
      // next open still validates.
      _db.execSQL("DELETE FROM `DrawDot`");
      _db.execSQL("DELETE FROM `book_library`");
      _db.execSQL("DELETE FROM `MyBook`");
      _db.execSQL("DELETE FROM `MyBookInfo`");
      _db.execSQL("DELETE FROM `MyBookPageInfo`");
      _db.execSQL("DELETE FROM `BookArchiveArea`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached; otherwise the deletes
      // roll back and any exception continues after these cleanup steps.
      super.endTransaction();
      // A full checkpoint writes the write-ahead log back into the main file so that VACUUM can
      // then reclaim the freed pages.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is skipped inside an enclosing transaction because SQLite refuses to run it there.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation declares, so Room can
    // check that the required converters were supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DrawDotDao.class, DrawDotDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BookLibraryDao.class, BookLibraryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MyBookDao.class, MyBookDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MyBookInfoDao.class, MyBookInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MyBookPageInfoDao.class, MyBookPageInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BookArchiveAreaDao.class, BookArchiveAreaDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public DrawDotDao drawDotDao() {
    // Double-checked lazy creation locked on this database: the first caller builds the DAO, and
    // later callers get the same object without taking the lock.
    if (_drawDotDao != null) {
      return _drawDotDao;
    } else {
      synchronized(this) {
        if(_drawDotDao == null) {
          _drawDotDao = new DrawDotDao_Impl(this);
        }
        return _drawDotDao;
      }
    }
  }

  @Override
  public BookLibraryDao bookLibraryDao() {
    // Same lazy, locked creation as drawDotDao; one BookLibraryDao per database instance.
    if (_bookLibraryDao != null) {
      return _bookLibraryDao;
    } else {
      synchronized(this) {
        if(_bookLibraryDao == null) {
          _bookLibraryDao = new BookLibraryDao_Impl(this);
        }
        return _bookLibraryDao;
      }
    }
  }

  @Override
  public MyBookDao myBookDao() {
    // Same lazy creation pattern; one MyBookDao per database instance.
    if (_myBookDao != null) {
      return _myBookDao;
    } else {
      synchronized(this) {
        if(_myBookDao == null) {
          _myBookDao = new MyBookDao_Impl(this);
        }
        return _myBookDao;
      }
    }
  }

  @Override
  public MyBookInfoDao myBookInfoDao() {
    // Same lazy creation pattern; one MyBookInfoDao per database instance.
    if (_myBookInfoDao != null) {
      return _myBookInfoDao;
    } else {
      synchronized(this) {
        if(_myBookInfoDao == null) {
          _myBookInfoDao = new MyBookInfoDao_Impl(this);
        }
        return _myBookInfoDao;
      }
    }
  }

  @Override
  public MyBookPageInfoDao myBookPageInfoDao() {
    // Same lazy creation pattern; one MyBookPageInfoDao per database instance.
    if (_myBookPageInfoDao != null) {
      return _myBookPageInfoDao;
    } else {
      synchronized(this) {
        if(_myBookPageInfoDao == null) {
          _myBookPageInfoDao = new MyBookPageInfoDao_Impl(this);
        }
        return _myBookPageInfoDao;
      }
    }
  }

  @Override
  public BookArchiveAreaDao bookArchiveAreaDao() {
    // Same lazy creation pattern; one BookArchiveAreaDao per database instance.
    if (_bookArchiveAreaDao != null) {
      return _bookArchiveAreaDao;
    } else {
      synchronized(this) {
        if(_bookArchiveAreaDao == null) {
          _bookArchiveAreaDao = new BookArchiveAreaDao_Impl(this);
        }
        return _bookArchiveAreaDao;
      }
    }
  }
}

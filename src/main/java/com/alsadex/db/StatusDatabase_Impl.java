/*
 * Defines the Room database that stores a single table, status_table. createOpenHelper builds a
 * RoomOpenHelper delegate at schema version 4, which creates, drops and validates that table and
 * passes each lifecycle event on to any registered callbacks. The helper itself comes from the
 * factory in the configuration. statusDao lazily builds one DAO that is shared by all threads, and
 * clearAllTables empties the table inside a transaction. The invalidation tracker watches
 * status_table so observers learn when its rows change.
 */
package com.alsadex.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.StatusDao;
import app.db.StatusDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StatusDatabase_Impl extends StatusDatabase {
  // Volatile so that the double-checked lazy initialisation in statusDao publishes a fully built
  // DAO to other threads; it stays null until the first call.
  public volatile StatusDao _statusDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The first hash string passed after the delegate must equal the identity hash that
    // createAllTables writes into room_master_table, because RoomOpenHelper compares the two when
    // the database opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each column's type and NOT NULL setting here must match onValidateSchema exactly; for
        // example, licenseValid is the only nullable INTEGER column, and changing one place
        // without the other makes validation fail.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `status_table` (`primary_key` TEXT NOT NULL, `licenseValid` INTEGER, `lastMessage` TEXT NOT NULL, `lastError` TEXT NOT NULL, `isScanning` INTEGER NOT NULL, `printerCounter` INTEGER NOT NULL, `unreadNotifications` INTEGER NOT NULL, `appOutdated` INTEGER NOT NULL, `loggedIn` INTEGER NOT NULL, PRIMARY KEY(`primary_key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one identity row however often this
        // runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e11d68ba028d489709450849ce922f05')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `status_table`");
        // mCallbacks is null when no callbacks were registered; otherwise each one is told about
        // the destructive migration, in list order, after the table is dropped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialised and before the callbacks run, so both
        // can query this same open database.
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
        // do nothing
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 9 matches the nine columns. A primary-key position of 1 marks primary_key as
        // the only key column, and 0 marks a column as outside the key.
        final HashMap<String, TableInfo.Column> _columnsStatusTable = new HashMap<String, TableInfo.Column>(9);
        _columnsStatusTable.put("primary_key", new TableInfo.Column("primary_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatusTable.put("licenseValid", new TableInfo.Column("licenseValid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatusTable.put("lastMessage", new TableInfo.Column("lastMessage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatusTable.put("lastError", new TableInfo.Column("lastError", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatusTable.put("isScanning", new TableInfo.Column("isScanning", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatusTable.put("printerCounter", new TableInfo.Column("printerCounter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatusTable.put("unreadNotifications", new TableInfo.Column("unreadNotifications", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatusTable.put("appOutdated", new TableInfo.Column("appOutdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatusTable.put("loggedIn", new TableInfo.Column("loggedIn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStatusTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStatusTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStatusTable = new TableInfo("status_table", _columnsStatusTable, _foreignKeysStatusTable, _indicesStatusTable);
        // Reads the schema actually present in the opened file; TableInfo.equals compares columns,
        // foreign keys and indices. On a mismatch the message shows both versions, and the false
        // result makes the open fail.
        final TableInfo _existingStatusTable = TableInfo.read(_db, "status_table");
        if (! _infoStatusTable.equals(_existingStatusTable)) {
          return new RoomOpenHelper.ValidationResult(false, "status_table(com.alsadex.db.Status).\n"
                  + " Expected:\n" + _infoStatusTable + "\n"
                  + " Found:\n" + _existingStatusTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e11d68ba028d489709450849ce922f05", "fa703b3f872e1348b22519cd4747395c");
    final Context _context = configuration.context;
    // The SQLite configuration builder needs a context, so a missing one is rejected before any
    // helper is built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(configuration.name).callback(_openCallback).build();
    // The factory from the configuration picks the SQLite implementation; the callback above runs
    // its create, open and migrate steps.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so status_table is the only table tracked.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "status_table");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // StatusDao maps to an empty list, meaning the DAO needs no type converters.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(StatusDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public StatusDao statusDao() {
    // Fast path without a lock; the second null check inside synchronized stops two racing threads
    // from each creating a DAO.
    if (_statusDao != null) {
      return _statusDao;
    } else {
      synchronized(this) {
        if(_statusDao == null) {
          _statusDao = new StatusDaoImpl(this);
        }
        return _statusDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread. The delete runs inside a transaction, so a failure
    // before setTransactionSuccessful is rolled back by endTransaction.
    super.assertNotMainThread();
    super.beginTransaction();
    try {
      super.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `status_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }
}

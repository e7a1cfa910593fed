/*
 * Room database implementation for a single logging_table at schema version 7. createOpenHelper
 * wires up a RoomOpenHelper delegate that creates the table and the identity row, checks the
 * stored schema against the expected column descriptors, and passes create, open and
 * destructive-migration events to the registered callbacks. The invalidation tracker observes
 * logging_table, loggingDao lazily builds one shared DAO, and clearAllTables empties the table
 * inside a transaction.
 */
package com.alsadex.db;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.LoggingDao;
import app.db.LoggingDaoImpl;

public final class LoggingDatabase_Impl extends LoggingDatabase {
    /**
     * Volatile so that the unlocked first read in loggingDao sees the DAO only after it is fully
     * constructed.
     */
    public volatile LoggingDao _loggingDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate carries schema version 7. The two strings after it are the identity hash
        // and the legacy hash, which RoomOpenHelper compares with the hash stored in
        // room_master_table when the database opens.
        RoomOpenHelper _helper = new RoomOpenHelper(configuration,
                new RoomOpenHelper.Delegate(7) {
                    @Override
                    public void createAllTables(SupportSQLiteDatabase db) {
                        // The columns here must match the descriptors in onValidateSchema, or validation
                        // reports a mismatch.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `logging_table` (`message` TEXT NOT NULL, `type` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        // INSERT OR REPLACE on the fixed id 42 keeps exactly one identity row.
                        // The hash must equal the first one passed to RoomOpenHelper below.
                        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '97f5841c0251e2a0c6f916a7b4627527')");
                    }

                    // Drops logging_table, then calls onDestructiveMigration on each registered
                    // callback in list order. No callback is notified when the list is null.
                    @Override
                    public void dropAllTables(SupportSQLiteDatabase db) {db.execSQL("DROP TABLE IF EXISTS `logging_table`");
                        List<? extends Callback> _callbacks = LoggingDatabase_Impl.this.mCallbacks;
                        if (_callbacks != null) {
                            int _size = _callbacks.size();
                            for (int _i = 0; _i < _size; _i++) {
                                LoggingDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
                            }
                        }

                    }

                    // Calls each registered callback's onCreate in list order, and makes no calls
                    // when the list is null.
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {List<? extends Callback> _callbacks = LoggingDatabase_Impl.this.mCallbacks;
                        if (_callbacks != null) {
                            int _size = _callbacks.size();
                            for (int _i = 0; _i < _size; _i++) {
                                LoggingDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
                            }
                        }
                    }

                    @Override
                    public void onOpen(SupportSQLiteDatabase db) {LoggingDatabase_Impl.this.mDatabase = db;
                        LoggingDatabase_Impl.this.internalInitInvalidationTracker(db);
                        List<? extends Callback> _callbacks = LoggingDatabase_Impl.this.mCallbacks;
                        if (_callbacks != null) {
                            int _size = _callbacks.size();
                            for (int _i = 0; _i < _size; _i++) {
                                LoggingDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
                            }
                        }
                    }

                    // No work is needed before a migration.
                    @Override
                    public void onPreMigrate(SupportSQLiteDatabase db) {
                    }

                    @Override
                    public void onPostMigrate(SupportSQLiteDatabase db) {
                        // The only step that runs after a migration.
                        DBUtil.dropFtsSyncTriggers(db);
                    }

                    @Override
                    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                        // Each Column takes a name, declared type, NOT NULL flag, primary-key
                        // position (0 for none), default value and origin. Only id has position 1,
                        // which matches its PRIMARY KEY in createAllTables.
                        HashMap<String, TableInfo.Column> _columnsLoggingTable = new HashMap<String, TableInfo.Column>(3);
                        _columnsLoggingTable.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
                        _columnsLoggingTable.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                        _columnsLoggingTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysLoggingTable = new HashSet<TableInfo.ForeignKey>(0);
                        final HashSet<TableInfo.Index> _indicesLoggingTable = new HashSet<TableInfo.Index>(0);
                        final TableInfo _infoLoggingTable = new TableInfo("logging_table", _columnsLoggingTable, _foreignKeysLoggingTable, _indicesLoggingTable);
                        // TableInfo.read loads the table as it exists on disk. Any difference from
                        // the expected columns, foreign keys or indices fails validation, and the
                        // message shows both descriptions.
                        final TableInfo _existingLoggingTable = TableInfo.read(db, "logging_table");
                        if (!_infoLoggingTable.equals(_existingLoggingTable)) {
                            return new RoomOpenHelper.ValidationResult(false, "logging_table(com.alsadex.db.Logging).\n"
                                    + " Expected:\n" + _infoLoggingTable + "\n"
                                    + " Found:\n" + _existingLoggingTable);
                        }
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                }, "97f5841c0251e2a0c6f916a7b4627527", "861bf355f98d78058aaade3cf74ab983");
        final Context _context = configuration.context;
        final String _name = configuration.name;
        // A null context fails here, before any SQLite helper is built.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // _helper becomes the SQLite callback, so creating, opening and upgrading the file all go
        // through the delegate above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_helper).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views exist, so the tracker watches logging_table alone.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "logging_table");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // LoggingDao needs no type converters, so it maps to an empty list.
        _typeConvertersMap.put(LoggingDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public LoggingDao loggingDao() {
        // Double-checked locking. The fast path skips the lock once the DAO exists, and the second
        // null check inside the lock stops two threads from each creating one.
        if (_loggingDao != null) {
            return _loggingDao;
        } else {
            synchronized(this) {
                if(_loggingDao == null) {
                    _loggingDao = new LoggingDaoImpl(this);
                }
                return _loggingDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Rejects a call on the main thread before the transaction begins.
        super.assertNotMainThread();
        super.beginTransaction();
        try {
            // DELETE removes only the rows and keeps the table and its schema. endTransaction in
            // finally rolls the delete back if setTransactionSuccessful was not reached.
            super.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `logging_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }
}

/*
 * Room database implementation for a single printer_table at schema version 17, holding one row
 * per printer keyed by its serial text. createOpenHelper builds a RoomOpenHelper whose delegate
 * creates the table and the identity row, compares the on-disk table with 32 expected column
 * descriptors, and forwards create, open and destructive-migration events to the registered
 * callbacks. The invalidation tracker observes printer_table, printerDao lazily builds one shared
 * DAO instance, and clearAllTables deletes every row inside a transaction. Opening, validation and
 * DAO access all depend on the identity hash and the column list staying in step with the table
 * definition.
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

import app.db.PrinterDao;
import app.db.PrinterDaoImpl;

public final class PrinterDatabase_Impl extends com.alsadex.db.PrinterDatabase {
    /**
     * Volatile so that the unlocked first read in printerDao sees the DAO only after its
     * constructor has finished.
     */
    public volatile PrinterDao _printerDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate carries schema version 17. The two strings after it are the identity hash
        // and the legacy hash. RoomOpenHelper compares both with the hash stored in
        // room_master_table, and a stored hash that matches neither makes the open fail.
        RoomOpenHelper _helper = new RoomOpenHelper(configuration,
                new RoomOpenHelper.Delegate(17) {
                    @Override
                    public void createAllTables(SupportSQLiteDatabase db) {
                        // There are 32 NOT NULL columns with serial as the primary key. Adding,
                        // removing or retyping a column needs the same change in onValidateSchema, or
                        // validation fails.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `printer_table` (`serial` TEXT NOT NULL, `model` TEXT NOT NULL, `ip` TEXT NOT NULL, `loaded` INTEGER NOT NULL, `ignored` INTEGER NOT NULL, `hasColor` INTEGER NOT NULL, `lastSeen` TEXT NOT NULL, `SSID` TEXT NOT NULL, `customName` TEXT NOT NULL, `cloudEnabled` INTEGER NOT NULL, `inkLevelBlack` INTEGER NOT NULL, `inkLevelCyan` INTEGER NOT NULL, `inkLevelMagenta` INTEGER NOT NULL, `inkLevelYellow` INTEGER NOT NULL, `daysBlack` INTEGER NOT NULL, `daysCyan` INTEGER NOT NULL, `daysMagenta` INTEGER NOT NULL, `daysYellow` INTEGER NOT NULL, `pagesBlack` INTEGER NOT NULL, `pagesCyan` INTEGER NOT NULL, `pagesMagenta` INTEGER NOT NULL, `pagesYellow` INTEGER NOT NULL, `wasteBlack` INTEGER NOT NULL, `wasteCyan` INTEGER NOT NULL, `wasteMagenta` INTEGER NOT NULL, `wasteYellow` INTEGER NOT NULL, `duraBlack` INTEGER NOT NULL, `duraCyan` INTEGER NOT NULL, `duraMagenta` INTEGER NOT NULL, `duraYellow` INTEGER NOT NULL, `bwMonth` INTEGER NOT NULL, `colorMonth` INTEGER NOT NULL, PRIMARY KEY(`serial`))");
                        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        // INSERT OR REPLACE on the fixed id 42 keeps one identity row. This string
                        // must stay identical to the first hash passed to RoomOpenHelper below.
                        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7dcc7bd7d2f1ea00aa46dd23d52025ae')");
                    }

                    // Drops printer_table, then calls onDestructiveMigration on each registered
                    // callback in list order. When the callback list is null, the drop still
                    // happens but nobody is notified.
                    @Override
                    public void dropAllTables(SupportSQLiteDatabase db) {
                        db.execSQL("DROP TABLE IF EXISTS `printer_table`");
                        List<? extends Callback> _callbacks = PrinterDatabase_Impl.this.mCallbacks;
                        if (_callbacks != null) {
                            int _size = _callbacks.size();
                            for (int _i = 0; _i < _size; _i++) {
                                PrinterDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
                            }
                        }
                    }

                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        // Passes db to every registered callback's onCreate, in list order, and skips
                        // this when the list is null.
                        List<? extends Callback> _callbacks = PrinterDatabase_Impl.this.mCallbacks;
                        if (_callbacks != null) {
                            int _size = _callbacks.size();
                            for (int _i = 0; _i < _size; _i++) {
                                PrinterDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
                            }
                        }
                    }

                    @Override
                    public void onOpen(SupportSQLiteDatabase db) {
                        // db is stored in mDatabase before the tracker starts and before any callback is
                        // reached.
                        PrinterDatabase_Impl.this.mDatabase = db;
                        PrinterDatabase_Impl.this.internalInitInvalidationTracker(db);
                        List<? extends Callback> _callbacks = PrinterDatabase_Impl.this.mCallbacks;
                        if (_callbacks != null) {
                            int _size = _callbacks.size();
                            for (int _i = 0; _i < _size; _i++) {
                                PrinterDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
                            }
                        }
                    }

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
                        // The initial capacity of 32 equals the column count. Each Column takes a
                        // name, declared type, NOT NULL flag, primary-key position (0 for none),
                        // default value and origin.
                        final HashMap<String, TableInfo.Column> _columnsPrinterTable = new HashMap<String, TableInfo.Column>(32);
                        // serial is the only column with primary-key position 1, which matches
                        // PRIMARY KEY(`serial`) in createAllTables. A second nonzero position
                        // would describe a composite key and no longer match.
                        _columnsPrinterTable.put("serial", new TableInfo.Column("serial", "TEXT", true, 1, null, 1));
                        _columnsPrinterTable.put("model", new TableInfo.Column("model", "TEXT", true, 0, null, 1));
                        _columnsPrinterTable.put("ip", new TableInfo.Column("ip", "TEXT", true, 0, null, 1));
                        // Six columns are TEXT (serial, model, ip, lastSeen, SSID, customName) and
                        // the other 26 are INTEGER. Every column, TEXT or INTEGER, is declared NOT
                        // NULL here and in the CREATE statement.
                        _columnsPrinterTable.put("loaded", new TableInfo.Column("loaded", "INTEGER", true, 0, null, 1));
                        _columnsPrinterTable.put("ignored", new TableInfo.Column("ignored", "INTEGER", true, 0, null, 1));
                        _columnsPrinterTable.put("hasColor", new TableInfo.Column("hasColor", "INTEGER", true, 0, null, 1));
                        _columnsPrinterTable.put("lastSeen", new TableInfo.Column("lastSeen", "TEXT", true, 0, null, 1));
                        _columnsPrinterTable.put("SSID", new TableInfo.Column("SSID", "TEXT", true, 0, null, 1));
                        _columnsPrinterTable.put("customName", new TableInfo.Column("customName", "TEXT", true, 0, null, 1));
                        _columnsPrinterTable.put("cloudEnabled", new TableInfo.Column("cloudEnabled", "INTEGER", true, 0, null, 1));
                        // The inkLevel, days, pages, waste and dura groups each have Black, Cyan,
                        // Magenta and Yellow columns, which is 20 of the 32. Insertion order into
                        // this HashMap does not affect the comparison, because map equality goes
                        // by key.
                        _columnsPrinterTable.put("inkLevelBlack", new TableInfo.Column("inkLevelBlack", "INTEGER", true, 0, null, 1));
                        _columnsPrinterTable.put("inkLevelCyan", new TableInfo.Column("inkLevelCyan", "INTEGER", true, 0, null, 1));
                        _columnsPrinterTable.put("inkLevelMagenta", new TableInfo.Column("inkLevelMagenta", "INTEGER", true, 0, null, 1));
                        _columnsPrinterTable.put("inkLevelYellow", new TableInfo.Column("inkLevelYellow", "INTEGER", true, 0, null, 1));
                        _columnsPrinterTable.put("daysBlack", new TableInfo.Column("daysBlack", "INTEGER", true, 0, null, 1));
                        _columnsPrinterTable.put("daysCyan", new TableInfo.Column("daysCyan", "INTEGER", true, 0, null, 1));
                        _columnsPrinterTable.put("daysMagenta", new TableInfo.Column("daysMagenta", "INTEGER", true, 0, null, 1));
                        _columnsPrinterTable.put("daysYellow", new TableInfo.Column("daysYellow", "INTEGER", true, 0, null, 1));
                        _columnsPrinterTable.put("pagesBlack", new TableInfo.Column("pagesBlack", "INTEGER", true, 0, null, 1));
                        _columnsPrinterTable.put("pagesCyan", new TableInfo.Column("pagesCyan", "INTEGER", true, 0, null, 1));
                        _columnsPrinterTable.put("pagesMagenta", new TableInfo.Column("pagesMagenta", "INTEGER", true, 0, null, 1));
                        _columnsPrinterTable.put("pagesYellow", new TableInfo.Column("pagesYellow", "INTEGER", true, 0, null, 1));
                        _columnsPrinterTable.put("wasteBlack", new TableInfo.Column("wasteBlack", "INTEGER", true, 0, null, 1));
                        _columnsPrinterTable.put("wasteCyan", new TableInfo.Column("wasteCyan", "INTEGER", true, 0, null, 1));
                        _columnsPrinterTable.put("wasteMagenta", new TableInfo.Column("wasteMagenta", "INTEGER", true, 0, null, 1));
                        _columnsPrinterTable.put("wasteYellow", new TableInfo.Column("wasteYellow", "INTEGER", true, 0, null, 1));
                        _columnsPrinterTable.put("duraBlack", new TableInfo.Column("duraBlack", "INTEGER", true, 0, null, 1));
                        _columnsPrinterTable.put("duraCyan", new TableInfo.Column("duraCyan", "INTEGER", true, 0, null, 1));
                        _columnsPrinterTable.put("duraMagenta", new TableInfo.Column("duraMagenta", "INTEGER", true, 0, null, 1));
                        _columnsPrinterTable.put("duraYellow", new TableInfo.Column("duraYellow", "INTEGER", true, 0, null, 1));
                        _columnsPrinterTable.put("bwMonth", new TableInfo.Column("bwMonth", "INTEGER", true, 0, null, 1));
                        _columnsPrinterTable.put("colorMonth", new TableInfo.Column("colorMonth", "INTEGER", true, 0, null, 1));
                        // Both sets are empty because the expected table declares no foreign keys
                        // and no indices.
                        final HashSet<TableInfo.ForeignKey> _foreignKeysPrinterTable = new HashSet<TableInfo.ForeignKey>(0);
                        final HashSet<TableInfo.Index> _indicesPrinterTable = new HashSet<TableInfo.Index>(0);
                        final TableInfo _infoPrinterTable = new TableInfo("printer_table", _columnsPrinterTable, _foreignKeysPrinterTable, _indicesPrinterTable);
                        // TableInfo.read loads the table as it exists on disk. The expected and
                        // found descriptions must be equal for the open to continue.
                        final TableInfo _existingPrinterTable = TableInfo.read(db, "printer_table");
                        if (!_infoPrinterTable.equals(_existingPrinterTable)) {
                            // On a mismatch the message names the table and its entity class, then
                            // prints the expected and found descriptions one after the other, so
                            // the differing column can be found by comparing them.
                            return new RoomOpenHelper.ValidationResult(false, "printer_table(com.alsadex.db.Printer).\n"
                                    + " Expected:\n" + _infoPrinterTable + "\n"
                                    + " Found:\n" + _existingPrinterTable);
                        }
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                }, "7dcc7bd7d2f1ea00aa46dd23d52025ae", "e6f3f74a6f084cd2f6371fde2c1425dd");
        final Context _context = configuration.context;
        final String _name = configuration.name;
        // A null context fails here, before the SQLite configuration or helper is built.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // _helper becomes the SQLite callback, so creating, opening and upgrading the database
        // file all run through the delegate above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_helper).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views exist, so the tracker watches printer_table alone.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "printer_table");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // PrinterDao needs no type converters, so it maps to an empty list.
        _typeConvertersMap.put(PrinterDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public PrinterDao printerDao() {
        // Double-checked locking. The fast path skips the lock once the DAO exists, and the second
        // null check inside the lock stops two threads from each creating a PrinterDaoImpl.
        if (_printerDao != null) {
            return _printerDao;
        } else {
            synchronized(this) {
                if(_printerDao == null) {
                    _printerDao = new PrinterDaoImpl(this);
                }
                return _printerDao;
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
            // finally rolls the delete back if setTransactionSuccessful was not reached, for
            // example when execSQL throws.
            super.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `printer_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }
}

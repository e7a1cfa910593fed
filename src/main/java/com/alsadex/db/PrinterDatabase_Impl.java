package com.alsadex.db;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import w1.e_2;
import w1.k_2;
import w1.n_2;
import w1.o_2;

import y1.d_2;

import app.db.PrinterDao;
import app.db.PrinterDaoImpl;

/**
 * Database class for printer_table. The callback object below creates, drops, opens and validates
 * the schema.
 */
public final class PrinterDatabase_Impl extends com.alsadex.db.PrinterDatabase {
    /**
     * Volatile so that the unsynchronized read in printerDao() sees a fully built DAO.
     */
    public volatile PrinterDao _printerDao;

    @Override
    public a2.b_2 d(e_2 configuration) {
        o_2 _helper = new o_2(configuration,
                new o_2.a_2(1) {
                    @Override
                    public void a(a2.a_2 db) {
                        // There are 32 NOT NULL columns with serial as the primary key. Adding,
                        // removing or retyping a column here requires the same change in g(), or
                        // validation fails.
                        db.q("CREATE TABLE IF NOT EXISTS `printer_table` (`serial` TEXT NOT NULL, `model` TEXT NOT NULL, `ip` TEXT NOT NULL, `loaded` INTEGER NOT NULL, `ignored` INTEGER NOT NULL, `hasColor` INTEGER NOT NULL, `lastSeen` TEXT NOT NULL, `SSID` TEXT NOT NULL, `customName` TEXT NOT NULL, `cloudEnabled` INTEGER NOT NULL, `inkLevelBlack` INTEGER NOT NULL, `inkLevelCyan` INTEGER NOT NULL, `inkLevelMagenta` INTEGER NOT NULL, `inkLevelYellow` INTEGER NOT NULL, `daysBlack` INTEGER NOT NULL, `daysCyan` INTEGER NOT NULL, `daysMagenta` INTEGER NOT NULL, `daysYellow` INTEGER NOT NULL, `pagesBlack` INTEGER NOT NULL, `pagesCyan` INTEGER NOT NULL, `pagesMagenta` INTEGER NOT NULL, `pagesYellow` INTEGER NOT NULL, `wasteBlack` INTEGER NOT NULL, `wasteCyan` INTEGER NOT NULL, `wasteMagenta` INTEGER NOT NULL, `wasteYellow` INTEGER NOT NULL, `duraBlack` INTEGER NOT NULL, `duraCyan` INTEGER NOT NULL, `duraMagenta` INTEGER NOT NULL, `duraYellow` INTEGER NOT NULL, `bwMonth` INTEGER NOT NULL, `colorMonth` INTEGER NOT NULL, PRIMARY KEY(`serial`))");
                        db.q("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        // INSERT OR REPLACE on the fixed id 42 keeps one identity row. This string
                        // must stay identical to the first string passed to o_2 below.
                        db.q("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7dcc7bd7d2f1ea00aa46dd23d52025ae')");
                    }

                    @Override
                    public void b(a2.a_2 db) {
                        // Drops only printer_table. room_master_table is left in place.
                        db.q("DROP TABLE IF EXISTS `printer_table`");
                        List<n_2.b_2> _callbacks = PrinterDatabase_Impl.this.h;
                        if (_callbacks != null) {
                            int _size = _callbacks.size();
                            for (int _i = 0; _i < _size; _i++) {
                                PrinterDatabase_Impl.this.h.get(_i).getClass();
                            }
                        }
                    }

                    @Override
                    public void c(a2.a_2 db) {
                        // Passes db to every registered callback's a(), in list order, and skips
                        // this when the list is null.
                        List<n_2.b_2> _callbacks = PrinterDatabase_Impl.this.h;
                        if (_callbacks != null) {
                            int _size = _callbacks.size();
                            for (int _i = 0; _i < _size; _i++) {
                                PrinterDatabase_Impl.this.h.get(_i).a(db);
                            }
                        }
                    }

                    @Override
                    public void d(a2.a_2 db) {
                        // db is stored in a_5 before i(db) runs and before any callback is
                        // reached.
                        PrinterDatabase_Impl.this.a_5 = db;
                        PrinterDatabase_Impl.this.i(db);
                        List<n_2.b_2> _callbacks = PrinterDatabase_Impl.this.h;
                        if (_callbacks != null) {
                            int _size = _callbacks.size();
                            for (int _i = 0; _i < _size; _i++) {
                                PrinterDatabase_Impl.this.h.get(_i).getClass();
                            }
                        }
                    }

                    @Override
                    public void e(a2.a_2 db) {
                    }

                    @Override
                    public void f(a2.a_2 db) {
                        // The only step that runs in f().
                        y1.c_2.a(db);
                    }

                    @Override
                    public o_2.b_2 g(a2.a_2 db) {
                        // Initial capacity 32 equals the number of columns put below.
                        final HashMap<String, d_2.a_2> _columnsPrinterTable = new HashMap<String, d_2.a_2>(32);
                        // serial is the sole key column, so it is the only descriptor with
                        // primary-key position 1. Every column is declared not null, matching the
                        // NOT NULL clauses.
                        _columnsPrinterTable.put("serial", new d_2.a_2("serial", "TEXT", true, 1, null, 1));
                        _columnsPrinterTable.put("model", new d_2.a_2("model", "TEXT", true, 0, null, 1));
                        _columnsPrinterTable.put("ip", new d_2.a_2("ip", "TEXT", true, 0, null, 1));
                        // loaded, ignored, hasColor and cloudEnabled are stored as INTEGER. The
                        // descriptor types must match those in the CREATE statement exactly.
                        _columnsPrinterTable.put("loaded", new d_2.a_2("loaded", "INTEGER", true, 0, null, 1));
                        _columnsPrinterTable.put("ignored", new d_2.a_2("ignored", "INTEGER", true, 0, null, 1));
                        _columnsPrinterTable.put("hasColor", new d_2.a_2("hasColor", "INTEGER", true, 0, null, 1));
                        _columnsPrinterTable.put("lastSeen", new d_2.a_2("lastSeen", "TEXT", true, 0, null, 1));
                        _columnsPrinterTable.put("SSID", new d_2.a_2("SSID", "TEXT", true, 0, null, 1));
                        _columnsPrinterTable.put("customName", new d_2.a_2("customName", "TEXT", true, 0, null, 1));
                        _columnsPrinterTable.put("cloudEnabled", new d_2.a_2("cloudEnabled", "INTEGER", true, 0, null, 1));
                        // The ink, days, pages, waste and dura columns repeat in the order black,
                        // cyan, magenta, yellow. Each one is an INTEGER.
                        _columnsPrinterTable.put("inkLevelBlack", new d_2.a_2("inkLevelBlack", "INTEGER", true, 0, null, 1));
                        _columnsPrinterTable.put("inkLevelCyan", new d_2.a_2("inkLevelCyan", "INTEGER", true, 0, null, 1));
                        _columnsPrinterTable.put("inkLevelMagenta", new d_2.a_2("inkLevelMagenta", "INTEGER", true, 0, null, 1));
                        _columnsPrinterTable.put("inkLevelYellow", new d_2.a_2("inkLevelYellow", "INTEGER", true, 0, null, 1));
                        _columnsPrinterTable.put("daysBlack", new d_2.a_2("daysBlack", "INTEGER", true, 0, null, 1));
                        _columnsPrinterTable.put("daysCyan", new d_2.a_2("daysCyan", "INTEGER", true, 0, null, 1));
                        _columnsPrinterTable.put("daysMagenta", new d_2.a_2("daysMagenta", "INTEGER", true, 0, null, 1));
                        _columnsPrinterTable.put("daysYellow", new d_2.a_2("daysYellow", "INTEGER", true, 0, null, 1));
                        _columnsPrinterTable.put("pagesBlack", new d_2.a_2("pagesBlack", "INTEGER", true, 0, null, 1));
                        _columnsPrinterTable.put("pagesCyan", new d_2.a_2("pagesCyan", "INTEGER", true, 0, null, 1));
                        _columnsPrinterTable.put("pagesMagenta", new d_2.a_2("pagesMagenta", "INTEGER", true, 0, null, 1));
                        _columnsPrinterTable.put("pagesYellow", new d_2.a_2("pagesYellow", "INTEGER", true, 0, null, 1));
                        _columnsPrinterTable.put("wasteBlack", new d_2.a_2("wasteBlack", "INTEGER", true, 0, null, 1));
                        _columnsPrinterTable.put("wasteCyan", new d_2.a_2("wasteCyan", "INTEGER", true, 0, null, 1));
                        _columnsPrinterTable.put("wasteMagenta", new d_2.a_2("wasteMagenta", "INTEGER", true, 0, null, 1));
                        _columnsPrinterTable.put("wasteYellow", new d_2.a_2("wasteYellow", "INTEGER", true, 0, null, 1));
                        _columnsPrinterTable.put("duraBlack", new d_2.a_2("duraBlack", "INTEGER", true, 0, null, 1));
                        _columnsPrinterTable.put("duraCyan", new d_2.a_2("duraCyan", "INTEGER", true, 0, null, 1));
                        _columnsPrinterTable.put("duraMagenta", new d_2.a_2("duraMagenta", "INTEGER", true, 0, null, 1));
                        _columnsPrinterTable.put("duraYellow", new d_2.a_2("duraYellow", "INTEGER", true, 0, null, 1));
                        _columnsPrinterTable.put("bwMonth", new d_2.a_2("bwMonth", "INTEGER", true, 0, null, 1));
                        _columnsPrinterTable.put("colorMonth", new d_2.a_2("colorMonth", "INTEGER", true, 0, null, 1));
                        // No foreign keys or indices are expected, so any that exist on the table
                        // cause a mismatch.
                        final HashSet<d_2.b_2> _foreignKeysPrinterTable = new HashSet<d_2.b_2>(0);
                        final HashSet<d_2.d_3> _indicesPrinterTable = new HashSet<d_2.d_3>(0);
                        final d_2 _infoPrinterTable = new d_2("printer_table", _columnsPrinterTable, _foreignKeysPrinterTable, _indicesPrinterTable);
                        // Reads the table's real structure from db.
                        final d_2 _existingPrinterTable = d_2.a(db, "printer_table");
                        // A mismatch returns false with both descriptions in the message instead
                        // of throwing.
                        if (!_infoPrinterTable.equals(_existingPrinterTable)) {
                            return new o_2.b_2(false, "printer_table(com.alsadex.db.Printer).\n"
                                    + " Expected:\n" + _infoPrinterTable + "\n"
                                    + " Found:\n" + _existingPrinterTable);
                        }
                        return new o_2.b_2(true, null);
                    }
                }, "7dcc7bd7d2f1ea00aa46dd23d52025ae", "e6f3f74a6f084cd2f6371fde2c1425dd");
        final Context _context = configuration.b;
        final String _name = configuration.c;
        // A null context throws before any SQLite configuration is built. The name is passed on
        // without a check.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final a2.b_2.b_3 _sqliteConfig = new a2.b_2.b_3(_context, _name, _helper, false);
        return configuration.a.a(_sqliteConfig);
    }

    @Override
    public k_2 c() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Empty shadow-table and view maps, because printer_table is the only table tracked.
        return new k_2(this, _shadowTablesMap, _viewTables, "printer_table");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> e() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // PrinterDao is registered with an empty converter list.
        _typeConvertersMap.put(PrinterDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public PrinterDao printerDao() {
        // Double-checked locking: at most one PrinterDaoImpl is created per database instance,
        // even under concurrent calls.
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
}

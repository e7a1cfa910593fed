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

import app.db.LoggingDao;
import app.db.LoggingDaoImpl;

/**
 * Database class for logging_table. The callback object below creates, drops, opens and validates
 * the schema.
 */
public final class LoggingDatabase_Impl extends LoggingDatabase {
    /**
     * Volatile so that the unsynchronized read in loggingDao() sees a fully built DAO.
     */
    public volatile LoggingDao _loggingDao;

    @Override
    public a2.b_2 d(e_2 configuration) {
        o_2 _helper = new o_2(configuration,
                new o_2.a_2(1) {
                    @Override
                    public void a(a2.a_2 db) {
                        // The column set here must match the descriptors in g(), or validation
                        // reports a mismatch.
                        db.q("CREATE TABLE IF NOT EXISTS `logging_table` (`message` TEXT NOT NULL, `type` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                        db.q("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        // INSERT OR REPLACE on the fixed id 42 keeps exactly one identity row.
                        // This string must stay identical to the first string passed to o_2 below.
                        db.q("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '97f5841c0251e2a0c6f916a7b4627527')");
                    }

                    @Override
                    public void b(a2.a_2 db) {db.q("DROP TABLE IF EXISTS `logging_table`");
                        List<n_2.b_2> _callbacks = LoggingDatabase_Impl.this.h;
                        if (_callbacks != null) {
                            int _size = _callbacks.size();
                            for (int _i = 0; _i < _size; _i++) {
                                LoggingDatabase_Impl.this.h.get(_i).getClass();
                            }
                        }

                    }

                    @Override
                    public void c(a2.a_2 db) {List<n_2.b_2> _callbacks = LoggingDatabase_Impl.this.h;
                        if (_callbacks != null) {
                            int _size = _callbacks.size();
                            for (int _i = 0; _i < _size; _i++) {
                                LoggingDatabase_Impl.this.h.get(_i).a(db);
                            }
                        }
                    }

                    @Override
                    public void d(a2.a_2 db) {LoggingDatabase_Impl.this.a_5 = db;
                        LoggingDatabase_Impl.this.i(db);
                        List<n_2.b_2> _callbacks = LoggingDatabase_Impl.this.h;
                        if (_callbacks != null) {
                            int _size = _callbacks.size();
                            for (int _i = 0; _i < _size; _i++) {
                                LoggingDatabase_Impl.this.h.get(_i).getClass();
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
                        // Every column is declared not null, matching the NOT NULL clauses. Only
                        // id has primary-key position 1; the others use 0.
                        HashMap<String, d_2.a_2> _columnsLoggingTable = new HashMap<String, d_2.a_2>(3);
                        _columnsLoggingTable.put("message", new d_2.a_2("message", "TEXT", true, 0, null, 1));
                        _columnsLoggingTable.put("type", new d_2.a_2("type", "INTEGER", true, 0, null, 1));
                        _columnsLoggingTable.put("id", new d_2.a_2("id", "INTEGER", true, 1, null, 1));
                        // No foreign keys or indices are expected, so any that exist on the table
                        // cause a mismatch.
                        final HashSet<d_2.b_2> _foreignKeysLoggingTable = new HashSet<d_2.b_2>(0);
                        final HashSet<d_2.d_3> _indicesLoggingTable = new HashSet<d_2.d_3>(0);
                        final d_2 _infoLoggingTable = new d_2("logging_table", _columnsLoggingTable, _foreignKeysLoggingTable, _indicesLoggingTable);
                        // Reads the table's real structure from db.
                        final d_2 _existingLoggingTable = d_2.a(db, "logging_table");
                        // A mismatch returns false with both descriptions in the message instead
                        // of throwing.
                        if (!_infoLoggingTable.equals(_existingLoggingTable)) {
                            return new o_2.b_2(false, "logging_table(com.alsadex.db.Logging).\n"
                                    + " Expected:\n" + _infoLoggingTable + "\n"
                                    + " Found:\n" + _existingLoggingTable);
                        }
                        return new o_2.b_2(true, null);
                    }
                }, "97f5841c0251e2a0c6f916a7b4627527", "861bf355f98d78058aaade3cf74ab983");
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
        // Empty shadow-table and view maps, because logging_table is the only table tracked.
        return new k_2(this, _shadowTablesMap, _viewTables, "logging_table");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> e() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // LoggingDao is registered with an empty converter list.
        _typeConvertersMap.put(LoggingDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public LoggingDao loggingDao() {
        // Double-checked locking: at most one LoggingDaoImpl is created per database instance,
        // even under concurrent calls.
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
}

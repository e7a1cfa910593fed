package app.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.alsadex.db.Logging;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import a2.e_2;
import w1.h_2;
import w1.n_2;
import w1.p_2;
import w1.s_2;
import y1.b_2;
import y1.c_2;

/**
 * Reads and writes rows of logging_table. Column bindings and cursor reads go by the names
 * message, type and id, so keep them in step with the SQL strings below.
 */
public final class LoggingDaoImpl implements LoggingDao {

    public final n_2 __db;

    public final s_2 __preparedStmtOfClearAll;

    public final h_2<Logging> __insertionAdapterOfLogging;

    public LoggingDaoImpl(n_2 database) {
        __db = database;
        // Binds one Logging into the INSERT returned by c(). Position 1 is message, 2 is type and
        // 3 is id, the same order as the column list in that INSERT.
        __insertionAdapterOfLogging = new h_2<Logging>(database) {
            @Override
            public void e(e_2 statement, Logging value) {
                // message may be null and then takes the G branch. type and id are always bound
                // through f0.
                if (value.getMessage() == null) {
                    statement.G(1);
                } else {
                    statement.t(1, value.getMessage());
                }
                statement.f0(2, value.getType());
                statement.f0(3, value.getId());
            }

            @Override
            public String c() {
                // nullif sends an id of 0 as NULL and any other id unchanged, so id 0 gives NULL
                // and id 7 gives 7. OR ABORT makes a constraint conflict abort this statement.
                return "INSERT OR ABORT INTO `logging_table` (`message`,`type`,`id`) VALUES (?,?,nullif(?, 0))";
            }
        };
        new AtomicBoolean(false);
        __preparedStmtOfClearAll = new s_2(database) {
            @Override
            public String c() {
                String query = "DELETE FROM logging_table";
                return query;
            }
        };
    }

    @Override
    public void insert(Logging logging) {
        // Every write here follows the same order: b, a, g, then the work, then l, with h always
        // last. l is reached only when f returns without throwing.
        __db.b();
        __db.a();
        __db.g();
        try {
            __insertionAdapterOfLogging.f(logging);
            __db.l();
        } finally {
            __db.h();
        }
    }

    @Override
    public LiveData<List<Logging>> getAll() {
        // Rows come back in ascending id order. The second argument is 0, which matches the query
        // having no placeholders.
        final p_2 _statement = p_2.a("SELECT * FROM logging_table ORDER BY id", 0);
        // The table array names the same table the SQL reads, so change both together.
        return __db.e.b(new String[]{"logging_table"}, false, new Callable<List<Logging>>() {
            @Override
            public List call() throws Exception {
                final Cursor _cursor = c_2.b(__db, _statement, false, null);
                try {
                    // Column positions are looked up once, before the loop, and reused for every
                    // row.
                    final int _cursorIndexOfMessage = b_2.a(_cursor, "message");
                    final int _cursorIndexOfType = b_2.a(_cursor, "type");
                    final int _cursorIndexOfId = b_2.a(_cursor, "id");
                    // getCount only presizes the list. An empty table yields an empty list, not
                    // null.
                    final List<Logging> _result = new ArrayList<Logging>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Logging _item;
                        final String _tmpMessage;
                        if (_cursor.isNull(_cursorIndexOfMessage)) {
                            _tmpMessage = null;
                        } else {
                            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                        }
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        // The constructor takes only message and type, so id is set afterward.
                        _item = new Logging(_tmpMessage, _tmpType);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed in finally so it is released even when mapping a row
                    // throws.
                    _cursor.close();
                }
            }

            // finalize runs when the callable is garbage collected, not after each call, so the
            // statement stays in use across repeated calls until then.
            @Override
            public void finalize() {
                _statement.o();
            }
        });
    }

    @Override
    public LiveData<List<Logging>> getType1el() {
        // Same mapping as getAll, limited to rows of type 1.
        final p_2 _statement = p_2.a("SELECT * FROM logging_table WHERE type = 1 ORDER BY id", 0);
        return __db.e.b(new String[]{"logging_table"}, false, new Callable<List<Logging>>() {
            @Override
            public List call() throws Exception {
                final Cursor _cursor = c_2.b(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfMessage = b_2.a(_cursor, "message");
                    final int _cursorIndexOfType = b_2.a(_cursor, "type");
                    final int _cursorIndexOfId = b_2.a(_cursor, "id");
                    final List<Logging> _result = new ArrayList<Logging>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Logging _item;
                        final String _tmpMessage;
                        if (_cursor.isNull(_cursorIndexOfMessage)) {
                            _tmpMessage = null;
                        } else {
                            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                        }
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        _item = new Logging(_tmpMessage, _tmpType);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.o();
            }
        });
    }

    @Override
    public LiveData<List<Logging>> getType0el() {
        // Same mapping as getAll, limited to rows of type 0.
        final p_2 _statement = p_2.a("SELECT * FROM logging_table WHERE type = 0 ORDER BY id", 0);
        return __db.e.b(new String[]{"logging_table"}, false, new Callable<List<Logging>>() {
            @Override
            public List call() throws Exception {
                final Cursor _cursor = c_2.b(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfMessage = b_2.a(_cursor, "message");
                    final int _cursorIndexOfType = b_2.a(_cursor, "type");
                    final int _cursorIndexOfId = b_2.a(_cursor, "id");
                    final List<Logging> _result = new ArrayList<Logging>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Logging _item;
                        final String _tmpMessage;
                        if (_cursor.isNull(_cursorIndexOfMessage)) {
                            _tmpMessage = null;
                        } else {
                            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                        }
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        _item = new Logging(_tmpMessage, _tmpType);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.o();
            }
        });
    }

    @Override
    public LiveData<List<Logging>> getType2LogsDesc() {
        // Only rows of type 2, highest id first; ids 3, 1 and 2 come back as 3, 2, 1.
        final p_2 _statement = p_2.a("SELECT * FROM logging_table WHERE type = 2 ORDER BY id DESC", 0);
        return __db.e.b(new String[]{"logging_table"}, false, new Callable<List<Logging>>() {
            @Override
            public List call() throws Exception {
                final Cursor _cursor = c_2.b(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfMessage = b_2.a(_cursor, "message");
                    final int _cursorIndexOfType = b_2.a(_cursor, "type");
                    final int _cursorIndexOfId = b_2.a(_cursor, "id");
                    final List<Logging> _result = new ArrayList<Logging>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Logging _item;
                        final String _tmpMessage;
                        if (_cursor.isNull(_cursorIndexOfMessage)) {
                            _tmpMessage = null;
                        } else {
                            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                        }
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        _item = new Logging(_tmpMessage, _tmpType);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.o();
            }
        });
    }

    @Override
    public void clearAll() {
        __db.b();
        // The statement is taken before a and g. On failure h runs first, then d receives the
        // statement, then the error is rethrown unchanged.
        final e_2 _stmt = __preparedStmtOfClearAll.a();
        __db.a();
        __db.g();
        try {
            _stmt.C();
            __db.l();
        } catch (Throwable error) {
            __db.h();
            __preparedStmtOfClearAll.d(_stmt);
            throw error;
        }
        // Reached only after C and l have both returned.
        __db.h();
        // unlock the cached statement for reuse
        if (_stmt == __preparedStmtOfClearAll.c) {
            __preparedStmtOfClearAll.a.set(false);
        }
    }
}

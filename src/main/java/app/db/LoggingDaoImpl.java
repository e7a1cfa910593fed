/*
 * Implements the logging DAO on Room. insert writes one Logging row into logging_table through a
 * cached insertion adapter, and clearAll deletes every row through a shared prepared statement.
 * The four read methods each return LiveData that re-runs a fixed SELECT whenever logging_table
 * changes. The adapter and the shared statement are built once in the constructor over the same
 * RoomDatabase and are reused on each call. Writes must run off the main thread, each inside its
 * own transaction, while the LiveData queries run whenever observers are active.
 */
package app.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.alsadex.db.Logging;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class LoggingDaoImpl implements LoggingDao {

    /**
     * Database that every statement, transaction and invalidation tracker here comes from; it is
     * assigned once in the constructor.
     */
    public final RoomDatabase __db;

    /**
     * Holds one compiled DELETE for clearAll. acquire gives it to one caller at a time, and
     * release hands it back for the next call.
     */
    public final SharedSQLiteStatement __preparedStmtOfClearAll;

    /**
     * Binds a Logging into the INSERT text built by createQuery; insert runs it inside a
     * transaction.
     */
    public final EntityInsertionAdapter<Logging> __insertionAdapterOfLogging;

    /**
     * Only builds the statement holders; no SQL is compiled or run until a DAO method first uses
     * them.
     */
    public LoggingDaoImpl(RoomDatabase database) {
        __db = database;
        __insertionAdapterOfLogging = new EntityInsertionAdapter<Logging>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Logging value) {
                // A null message is bound as SQL NULL instead of being passed to bindString.
                if (value.getMessage() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getMessage());
                }
                // Parameter indexes 1 to 3 follow the column list message, type, id in the INSERT
                // text. Reordering one without the other would write values into the wrong
                // columns.
                statement.bindLong(2, value.getType());
                statement.bindLong(3, value.getId());
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL. A Logging whose id was never set
                // therefore sends NULL rather than 0, while an id of 7 is written as 7. OR ABORT
                // makes a conflicting row fail the statement, so insert throws.
                return "INSERT OR ABORT INTO `logging_table` (`message`,`type`,`id`) VALUES (?,?,nullif(?, 0))";
            }
        };
        new AtomicBoolean(false);
        __preparedStmtOfClearAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String query = "DELETE FROM logging_table";
                return query;
            }
        };
    }

    @Override
    public void insert(Logging logging) {
        // Both asserts fail before any transaction opens: one when called from a suspending
        // transaction, the other on the main thread unless the database allows main-thread
        // queries.
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        // The row is committed only if setTransactionSuccessful is reached. An exception from the
        // adapter skips that call, so endTransaction in finally rolls the insert back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfLogging.insert(logging);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<Logging>> getAll() {
        // The query has no arguments, hence 0 bind slots. The same pooled query object serves
        // every re-run of the callable below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM logging_table ORDER BY id", 0);
        // The LiveData watches logging_table, so any insert or clearAll re-runs call() and pushes
        // a new list to observers. false runs the query outside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"logging_table"}, false, new Callable<List<Logging>>() {
            @Override
            public List call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are resolved by name once per run instead of relying on the
                    // SELECT * order; a missing column throws here.
                    final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    // getCount sizes the list up front. For an empty table the loop never runs,
                    // and an empty list, not null, is delivered.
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
                        // Logging is built from message and type only, so the id has to be set
                        // afterwards from its own column.
                        _item = new Logging(_tmpMessage, _tmpType);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when a column lookup or a read
                    // throws.
                    _cursor.close();
                }
            }

            // Returns the pooled RoomSQLiteQuery to Room once this callable is garbage-collected,
            // so the query outlives each individual run.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<Logging>> getDebugLogs() {
        // Same row mapping as getAll, but only rows whose type is 1, lowest id first.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM logging_table WHERE type = 1 ORDER BY id", 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"logging_table"}, false, new Callable<List<Logging>>() {
            @Override
            public List call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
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
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<Logging>> getInfoLogs() {
        // Filters to type 0 and is otherwise identical to getAll. A change to the row mapping has
        // to be repeated in all four queries.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM logging_table WHERE type = 0 ORDER BY id", 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"logging_table"}, false, new Callable<List<Logging>>() {
            @Override
            public List call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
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
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<Logging>> getType2LogsDesc() {
        // Type 2 rows come in descending id order: id 9 is listed before id 3, the reverse of the
        // other three queries.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM logging_table WHERE type = 2 ORDER BY id DESC", 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"logging_table"}, false, new Callable<List<Logging>>() {
            @Override
            public List call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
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
                _statement.release();
            }
        });
    }

    @Override
    public void clearAll() {
        __db.assertNotSuspendingTransaction();
        // The DELETE has no WHERE clause and removes every row regardless of type. The LiveData
        // queries above then re-run and emit empty lists.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } catch (Throwable error) {
            __db.endTransaction();
            __preparedStmtOfClearAll.release(_stmt);
            throw error;
        }
        // The success path does the same two steps in the same order: end the transaction first,
        // then release the statement.
        __db.endTransaction();
        // unlock the cached statement for reuse
        __preparedStmtOfClearAll.release(_stmt);
    }
}

/*
 * Implements the status DAO on Room over status_table. The read and targeted-update paths treat
 * that table as one row keyed by the literal 'status_key'. insert and update write a whole Status
 * through entity adapters, and getStatus returns LiveData that re-reads that row whenever
 * status_table changes. Each remaining method changes one column of that row through its own
 * cached prepared statement. Every write asserts it is off the main thread and runs in its own
 * transaction. Each prepared statement is acquired before that transaction and released after it,
 * on both the success and the failure path.
 */
package app.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.alsadex.db.Status;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class StatusDaoImpl implements StatusDao {

    /**
     * Source of every transaction, statement and invalidation tracker used here; it is assigned
     * once in the constructor.
     */
    public final RoomDatabase __db;

    /**
     * Writes a whole Status over the row whose primary_key matches. It binds all nine columns and
     * then the key again for the WHERE clause.
     */
    public final EntityDeletionOrUpdateAdapter<Status> __updateAdapterOfStatus;

    /**
     * Each SharedSQLiteStatement field below wraps one fixed UPDATE on the 'status_key' row. Its
     * method acquires it, binds at most one value, executes it and releases it.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateLastMessage;

    public final SharedSQLiteStatement __preparedStmtOfUpdateLastError;

    public final SharedSQLiteStatement __preparedStmtOfUpdateScanning;

    public final SharedSQLiteStatement __preparedStmtOfUpdateLicenseValid;

    /**
     * Increment, decrement and reset change printerCounter inside the SQL, so the new value is
     * computed by the database instead of being read into Java and written back.
     */
    public final SharedSQLiteStatement __preparedStmtOfIncrementPrinterCounter;

    public final SharedSQLiteStatement __preparedStmtOfDecrementPrinterCounter;

    public final SharedSQLiteStatement __preparedStmtOfResetPrinterCounter;

    public final SharedSQLiteStatement __preparedStmtOfSetUnreadNotifications;

    public final SharedSQLiteStatement __preparedStmtOfClearUnreadNotifications;

    public final SharedSQLiteStatement __preparedStmtOfUpdateAppOutdated;

    /**
     * Inserts a full Status row. OR ABORT makes insert throw, rather than replace, when the new
     * row conflicts with an existing one.
     */
    public final EntityInsertionAdapter<Status> __insertionAdapterOfStatus;

    /**
     * Only builds the adapters and statement holders; nothing is compiled or executed until a
     * method first uses them.
     */
    public StatusDaoImpl(RoomDatabase database) {
        __db = database;
        __insertionAdapterOfStatus = new EntityInsertionAdapter<Status>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Status value) {
                // Parameter indexes 1 to 9 follow the column list in the INSERT text. A null key
                // is bound as SQL NULL.
                if (value.getPrimary_key() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getPrimary_key());
                }
                // licenseValid keeps three states: null stays SQL NULL, true becomes 1 and false
                // becomes 0.
                final Integer _tmp;
                if (value.getLicenseValid() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getLicenseValid() ? 1 : 0;
                }
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, _tmp);
                }
                if (value.getLastMessage() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getLastMessage());
                }
                if (value.getLastError() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getLastError());
                }
                // isScanning, unreadNotifications, appOutdated and loggedIn are bound as 1 or 0
                // with no null branch.
                final int _tmp_1;
                _tmp_1 = value.isScanning() ? 1 : 0;
                statement.bindLong(5, _tmp_1);
                // printerCounter is bound directly as a long with no conversion.
                statement.bindLong(6, value.getPrinterCounter());
                final int _tmp_2;
                _tmp_2 = value.getUnreadNotifications() ? 1 : 0;
                statement.bindLong(7, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.getAppOutdated() ? 1 : 0;
                statement.bindLong(8, _tmp_3);
                final int _tmp_4;
                _tmp_4 = value.getLoggedIn() ? 1 : 0;
                statement.bindLong(9, _tmp_4);
            }

            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `status_table` (`primary_key`,`licenseValid`,`lastMessage`,`lastError`,`isScanning`,`printerCounter`,`unreadNotifications`,`appOutdated`,`loggedIn`) VALUES (?,?,?,?,?,?,?,?,?)";
            }
        };
        __updateAdapterOfStatus = new EntityDeletionOrUpdateAdapter<Status>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Status value) {
                if (value.getPrimary_key() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getPrimary_key());
                }
                final Integer _tmp;
                if (value.getLicenseValid() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getLicenseValid() ? 1 : 0;
                }
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, _tmp);
                }
                if (value.getLastMessage() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getLastMessage());
                }
                if (value.getLastError() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getLastError());
                }
                final int _tmp_1;
                _tmp_1 = value.isScanning() ? 1 : 0;
                statement.bindLong(5, _tmp_1);
                statement.bindLong(6, value.getPrinterCounter());
                final int _tmp_2;
                _tmp_2 = value.getUnreadNotifications() ? 1 : 0;
                statement.bindLong(7, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.getAppOutdated() ? 1 : 0;
                statement.bindLong(8, _tmp_3);
                final int _tmp_4;
                _tmp_4 = value.getLoggedIn() ? 1 : 0;
                statement.bindLong(9, _tmp_4);
                // Index 10 fills the WHERE primary_key = ?, so the row is found by the key the
                // Status already carries, and index 1 rewrites the key to that same value.
                if (value.getPrimary_key() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getPrimary_key());
                }
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation fail the whole update. A Status whose key
                // matches no row changes nothing and raises no error.
                return "UPDATE OR ABORT `status_table` SET `primary_key` = ?,`licenseValid` = ?,`lastMessage` = ?,`lastError` = ?,`isScanning` = ?,`printerCounter` = ?,`unreadNotifications` = ?,`appOutdated` = ?,`loggedIn` = ? WHERE `primary_key` = ?";
            }
        };
        // These UPDATEs target the literal key 'status_key'. Until a row with that key exists they
        // succeed with zero rows changed.
        __preparedStmtOfUpdateLastMessage = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE status_table SET lastMessage = ? WHERE primary_key = 'status_key'";
                return _query;
            }
        };
        __preparedStmtOfUpdateLastError = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE status_table SET lastError = ? WHERE primary_key = 'status_key'";
                return _query;
            }
        };
        __preparedStmtOfUpdateScanning = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE status_table SET isScanning = ? WHERE primary_key = 'status_key'";
                return _query;
            }
        };
        __preparedStmtOfUpdateLicenseValid = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE status_table SET licenseValid = ? WHERE primary_key = 'status_key'";
                return _query;
            }
        };
        __preparedStmtOfIncrementPrinterCounter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The + 1 happens inside the database, so two calls in a row take a count of 4 to
                // 6 without either call reading the old value.
                final String _query = "UPDATE status_table SET printerCounter = printerCounter + 1 WHERE primary_key = 'status_key'";
                return _query;
            }
        };
        __preparedStmtOfDecrementPrinterCounter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The SQL sets no lower bound, so a count of 0 becomes -1.
                final String _query = "UPDATE status_table SET printerCounter = printerCounter - 1 WHERE primary_key = 'status_key'";
                return _query;
            }
        };
        __preparedStmtOfResetPrinterCounter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Writes 0 outright, whatever the earlier value was.
                final String _query = "UPDATE status_table SET printerCounter = 0 WHERE primary_key = 'status_key'";
                return _query;
            }
        };
        __preparedStmtOfSetUnreadNotifications = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Set and clear use the fixed literals 1 and 0, so their methods bind no
                // arguments.
                final String _query = "UPDATE status_table SET unreadNotifications = 1 WHERE primary_key = 'status_key'";
                return _query;
            }
        };
        __preparedStmtOfClearUnreadNotifications = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE status_table SET unreadNotifications = 0 WHERE primary_key = 'status_key'";
                return _query;
            }
        };
        __preparedStmtOfUpdateAppOutdated = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE status_table SET appOutdated = ? WHERE primary_key = 'status_key'";
                return _query;
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public void insert(Status status) {
        // The asserts run before the transaction opens, so a call on the main thread throws
        // without touching the table, unless the database allows main-thread queries.
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // If the insert throws, setTransactionSuccessful is skipped and endTransaction in
            // finally rolls the insert back.
            __insertionAdapterOfStatus.insert(status);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(Status status) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // handle binds the Status and runs the UPDATE; the count of rows it changed is not
            // used here.
            __updateAdapterOfStatus.handle(status);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<Status> getStatus() {
        // Selects only the 'status_key' row and takes no arguments, hence the 0 bind slots.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM status_table WHERE primary_key = 'status_key'", 0);
        // Observers get a freshly read Status after any write to status_table, including writes
        // from the single-column methods below.
        return __db.getInvalidationTracker().createLiveData(new String[]{"status_table"}, false, new Callable<Status>() {
            @Override
            public Status call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are resolved by name once per run; a column missing from
                    // status_table makes getColumnIndexOrThrow throw here.
                    final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_key");
                    final int _cursorIndexOfLicenseValid = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseValid");
                    final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessage");
                    final int _cursorIndexOfLastError = CursorUtil.getColumnIndexOrThrow(_cursor, "lastError");
                    final int _cursorIndexOfIsScanning = CursorUtil.getColumnIndexOrThrow(_cursor, "isScanning");
                    final int _cursorIndexOfPrinterCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "printerCounter");
                    final int _cursorIndexOfUnreadNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadNotifications");
                    final int _cursorIndexOfAppOutdated = CursorUtil.getColumnIndexOrThrow(_cursor, "appOutdated");
                    final int _cursorIndexOfLoggedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "loggedIn");
                    final Status _result;
                    // Only the first row is read. If no 'status_key' row exists the LiveData emits
                    // null, so observers see null until insert has run.
                    if (_cursor.moveToFirst()) {
                        final String _tmpPrimary_key;
                        if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
                            _tmpPrimary_key = null;
                        } else {
                            _tmpPrimary_key = _cursor.getString(_cursorIndexOfPrimaryKey);
                        }
                        // Status takes only its key in the constructor; every other field is
                        // filled afterwards through setters.
                        _result = new Status(_tmpPrimary_key);
                        final Boolean _tmpLicenseValid;
                        final Integer _tmp;
                        // A NULL licenseValid stays null instead of collapsing to false. NULL
                        // gives null, 0 gives false, and 1 or any other nonzero value gives true.
                        if (_cursor.isNull(_cursorIndexOfLicenseValid)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfLicenseValid);
                        }
                        if (_tmp == null) {
                            _tmpLicenseValid = null;
                        } else {
                            _tmpLicenseValid = _tmp != 0;
                        }
                        _result.setLicenseValid(_tmpLicenseValid);
                        final String _tmpLastMessage;
                        if (_cursor.isNull(_cursorIndexOfLastMessage)) {
                            _tmpLastMessage = null;
                        } else {
                            _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
                        }
                        _result.setLastMessage(_tmpLastMessage);
                        final String _tmpLastError;
                        if (_cursor.isNull(_cursorIndexOfLastError)) {
                            _tmpLastError = null;
                        } else {
                            _tmpLastError = _cursor.getString(_cursorIndexOfLastError);
                        }
                        _result.setLastError(_tmpLastError);
                        final boolean _tmpIsScanning;
                        final int _tmp_1;
                        // isScanning is read with getInt and no null branch; any nonzero value,
                        // such as 2, reads as true.
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsScanning);
                        _tmpIsScanning = _tmp_1 != 0;
                        _result.setScanning(_tmpIsScanning);
                        final int _tmpPrinterCounter;
                        // printerCounter is read as an int and passed through unchanged, including
                        // a negative value left by decrementPrinterCounter.
                        _tmpPrinterCounter = _cursor.getInt(_cursorIndexOfPrinterCounter);
                        _result.setPrinterCounter(_tmpPrinterCounter);
                        final boolean _tmpUnreadNotifications;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfUnreadNotifications);
                        _tmpUnreadNotifications = _tmp_2 != 0;
                        _result.setUnreadNotifications(_tmpUnreadNotifications);
                        final boolean _tmpAppOutdated;
                        final int _tmp_3;
                        // appOutdated is read back as a plain boolean with no null branch, even
                        // though updateAppOutdated can write NULL.
                        _tmp_3 = _cursor.getInt(_cursorIndexOfAppOutdated);
                        _tmpAppOutdated = _tmp_3 != 0;
                        _result.setAppOutdated(_tmpAppOutdated);
                        final boolean _tmpLoggedIn;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfLoggedIn);
                        _tmpLoggedIn = _tmp_4 != 0;
                        _result.setLoggedIn(_tmpLoggedIn);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closed in finally so the cursor is freed even when a column lookup throws.
                    _cursor.close();
                }
            }

            // Returns the pooled query to Room once the callable is garbage-collected; until then
            // the same query object serves every re-run.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void updateLastMessage(String lastMessage) {
        __db.assertNotSuspendingTransaction();
        // acquire hands this caller the cached compiled UPDATE. Both exits below release it so
        // later calls can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastMessage.acquire();
        int _argIndex = 1;
        // A null lastMessage writes SQL NULL, which clears the column; any other string replaces
        // it.
        if (lastMessage == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, lastMessage);
        }
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } catch (Throwable error) {
            __db.endTransaction();
            __preparedStmtOfUpdateLastMessage.release(_stmt);
            throw error;
        }
        __db.endTransaction();
        // unlock the cached statement for reuse
        __preparedStmtOfUpdateLastMessage.release(_stmt);
    }

    @Override
    public void updateLastError(String lastError) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastError.acquire();
        int _argIndex = 1;
        // Null clears lastError to SQL NULL; any other string replaces it.
        if (lastError == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, lastError);
        }
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } catch (Throwable error) {
            __db.endTransaction();
            __preparedStmtOfUpdateLastError.release(_stmt);
            throw error;
        }
        __db.endTransaction();
        // unlock the cached statement for reuse
        __preparedStmtOfUpdateLastError.release(_stmt);
    }

    @Override
    public void updateScanning(boolean scanning) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateScanning.acquire();
        int _argIndex = 1;
        final int _tmp;
        // true is bound as 1 and false as 0, which matches how getStatus reads isScanning back.
        _tmp = scanning ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        __db.assertNotMainThread();
        __db.beginTransaction();
        // This method uses finally instead of a catch plus a repeated tail, so endTransaction and
        // release run once on success and on failure alike.
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // unlock the cached statement for reuse
            __preparedStmtOfUpdateScanning.release(_stmt);
        }
    }

    @Override
    public void updateLicenseValid(Boolean licenseValid) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLicenseValid.acquire();
        int _argIndex = 1;
        final Integer _tmp;
        // Null is kept as SQL NULL, so getStatus later reads licenseValid back as null rather than
        // false.
        if (licenseValid == null) {
            _tmp = null;
        } else {
            _tmp = licenseValid ? 1 : 0;
        }
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, _tmp);
        }
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } catch (Throwable error) {
            __db.endTransaction();
            __preparedStmtOfUpdateLicenseValid.release(_stmt);
            throw error;
        }
        __db.endTransaction();
        // unlock the cached statement for reuse
        __preparedStmtOfUpdateLicenseValid.release(_stmt);
    }

    @Override
    public void incrementPrinterCounter() {
        __db.assertNotSuspendingTransaction();
        // Binds nothing, because the + 1 is in the SQL. Without a 'status_key' row, zero rows
        // change and no error is raised.
        final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementPrinterCounter.acquire();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } catch (Throwable error) {
            __db.endTransaction();
            __preparedStmtOfIncrementPrinterCounter.release(_stmt);
            throw error;
        }
        __db.endTransaction();
        // unlock the cached statement for reuse
        __preparedStmtOfIncrementPrinterCounter.release(_stmt);
    }

    @Override
    public void decrementPrinterCounter() {
        __db.assertNotSuspendingTransaction();
        // Binds nothing; each successful call lowers the stored count by one.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDecrementPrinterCounter.acquire();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } catch (Throwable error) {
            __db.endTransaction();
            __preparedStmtOfDecrementPrinterCounter.release(_stmt);
            throw error;
        }
        __db.endTransaction();
        // unlock the cached statement for reuse
        __preparedStmtOfDecrementPrinterCounter.release(_stmt);
    }

    @Override
    public void resetPrinterCounter() {
        __db.assertNotSuspendingTransaction();
        // Binds nothing and writes 0 regardless of the current count.
        final SupportSQLiteStatement _stmt = __preparedStmtOfResetPrinterCounter.acquire();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } catch (Throwable error) {
            __db.endTransaction();
            __preparedStmtOfResetPrinterCounter.release(_stmt);
            throw error;
        }
        __db.endTransaction();
        // unlock the cached statement for reuse
        __preparedStmtOfResetPrinterCounter.release(_stmt);
    }

    @Override
    public void setUnreadNotifications() {
        __db.assertNotSuspendingTransaction();
        // Takes no argument because the SQL always writes 1.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetUnreadNotifications.acquire();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } catch (Throwable error) {
            __db.endTransaction();
            __preparedStmtOfSetUnreadNotifications.release(_stmt);
            throw error;
        }
        __db.endTransaction();
        // unlock the cached statement for reuse
        __preparedStmtOfSetUnreadNotifications.release(_stmt);
    }

    @Override
    public void clearUnreadNotifications() {
        __db.assertNotSuspendingTransaction();
        // Takes no argument because the SQL always writes 0; it undoes setUnreadNotifications.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearUnreadNotifications.acquire();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } catch (Throwable error) {
            __db.endTransaction();
            __preparedStmtOfClearUnreadNotifications.release(_stmt);
            throw error;
        }
        __db.endTransaction();
        // unlock the cached statement for reuse
        __preparedStmtOfClearUnreadNotifications.release(_stmt);
    }

    @Override
    public void updateAppOutdated(Boolean outdated) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAppOutdated.acquire();
        int _argIndex = 1;
        final Integer _tmp;
        // null writes SQL NULL, true writes 1 and false writes 0.
        if (outdated == null) {
            _tmp = null;
        } else {
            _tmp = outdated ? 1 : 0;
        }
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, _tmp);
        }
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // The update changes only the appOutdated column; the other fields of the row keep
            // their values.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } catch (Throwable error) {
            __db.endTransaction();
            __preparedStmtOfUpdateAppOutdated.release(_stmt);
            throw error;
        }
        __db.endTransaction();
        // unlock the cached statement for reuse
        __preparedStmtOfUpdateAppOutdated.release(_stmt);
    }
}

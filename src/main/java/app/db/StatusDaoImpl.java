package app.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.alsadex.db.Status;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import a2.e_2;
import w1.g_2;
import w1.h_2;
import w1.n_2;
import w1.p_2;
import w1.s_2;
import y1.b_2;
import y1.c_2;

/**
 * Keeps status in status_table. Every fixed update below targets only the row whose primary_key is
 * 'status_key'. If that row does not exist, those updates change nothing and getStatus returns
 * null.
 */
public final class StatusDaoImpl implements StatusDao {

    public final n_2 __db;

    public final g_2<Status> __updateAdapterOfStatus;

    public final s_2 __preparedStmtOfUpdateLastMessage;

    public final s_2 __preparedStmtOfUpdateLastError;

    public final s_2 __preparedStmtOfUpdateScanning;

    public final s_2 __preparedStmtOfUpdateLicenseValid;

    public final s_2 __preparedStmtOfIncrementPrinterCounter;

    public final s_2 __preparedStmtOfDecrementPrinterCounter;

    public final s_2 __preparedStmtOfResetPrinterCounter;

    public final s_2 __preparedStmtOfSetUnreadNotifications;

    public final s_2 __preparedStmtOfClearUnreadNotifications;

    public final s_2 __preparedStmtOfUpdateAppOutdated;

    public final h_2<Status> __insertionAdapterOfStatus;

    public StatusDaoImpl(n_2 database) {
        __db = database;
        // Binds positions 1 to 9 in the column order of the INSERT string. Reordering one side
        // without the other shifts values into the wrong columns.
        __insertionAdapterOfStatus = new h_2<Status>(database) {
            @Override
            public void e(e_2 statement, Status value) {
                if (value.getPrimary_key() == null) {
                    statement.G(1);
                } else {
                    statement.t(1, value.getPrimary_key());
                }
                // licenseValid is a nullable Boolean with three states: null takes the G branch,
                // true binds 1 and false binds 0.
                final Integer _tmp;
                if (value.getLicenseValid() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getLicenseValid() ? 1 : 0;
                }
                if (_tmp == null) {
                    statement.G(2);
                } else {
                    statement.f0(2, _tmp);
                }
                if (value.getLastMessage() == null) {
                    statement.G(3);
                } else {
                    statement.t(3, value.getLastMessage());
                }
                if (value.getLastError() == null) {
                    statement.G(4);
                } else {
                    statement.t(4, value.getLastError());
                }
                // The remaining flags are primitive booleans, so they always bind as 1 or 0 and
                // never take G.
                final int _tmp_1;
                _tmp_1 = value.isScanning() ? 1 : 0;
                statement.f0(5, _tmp_1);
                statement.f0(6, value.getPrinterCounter());
                final int _tmp_2;
                _tmp_2 = value.getUnreadNotifications() ? 1 : 0;
                statement.f0(7, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.getAppOutdated() ? 1 : 0;
                statement.f0(8, _tmp_3);
                final int _tmp_4;
                _tmp_4 = value.getLoggedIn() ? 1 : 0;
                statement.f0(9, _tmp_4);
            }

            @Override
            public String c() {
                return "INSERT OR ABORT INTO `status_table` (`primary_key`,`licenseValid`,`lastMessage`,`lastError`,`isScanning`,`printerCounter`,`unreadNotifications`,`appOutdated`,`loggedIn`) VALUES (?,?,?,?,?,?,?,?,?)";
            }
        };
        // Binds the same nine values as the insert adapter, plus the key again at position 10 for
        // the WHERE clause.
        __updateAdapterOfStatus = new g_2<Status>(database) {
            @Override
            public void e(e_2 statement, Status value) {
                if (value.getPrimary_key() == null) {
                    statement.G(1);
                } else {
                    statement.t(1, value.getPrimary_key());
                }
                final Integer _tmp;
                if (value.getLicenseValid() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getLicenseValid() ? 1 : 0;
                }
                if (_tmp == null) {
                    statement.G(2);
                } else {
                    statement.f0(2, _tmp);
                }
                if (value.getLastMessage() == null) {
                    statement.G(3);
                } else {
                    statement.t(3, value.getLastMessage());
                }
                if (value.getLastError() == null) {
                    statement.G(4);
                } else {
                    statement.t(4, value.getLastError());
                }
                final int _tmp_1;
                _tmp_1 = value.isScanning() ? 1 : 0;
                statement.f0(5, _tmp_1);
                statement.f0(6, value.getPrinterCounter());
                final int _tmp_2;
                _tmp_2 = value.getUnreadNotifications() ? 1 : 0;
                statement.f0(7, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.getAppOutdated() ? 1 : 0;
                statement.f0(8, _tmp_3);
                final int _tmp_4;
                _tmp_4 = value.getLoggedIn() ? 1 : 0;
                statement.f0(9, _tmp_4);
                // Position 10 takes the same key as position 1, so the SET never moves the row to
                // a different key.
                if (value.getPrimary_key() == null) {
                    statement.G(10);
                } else {
                    statement.t(10, value.getPrimary_key());
                }
            }

            @Override
            public String c() {
                // OR ABORT makes a constraint conflict abort this statement.
                return "UPDATE OR ABORT `status_table` SET `primary_key` = ?,`licenseValid` = ?,`lastMessage` = ?,`lastError` = ?,`isScanning` = ?,`printerCounter` = ?,`unreadNotifications` = ?,`appOutdated` = ?,`loggedIn` = ? WHERE `primary_key` = ?";
            }
        };
        __preparedStmtOfUpdateLastMessage = new s_2(database) {
            @Override
            public String c() {
                final String _query = "UPDATE status_table SET lastMessage = ? WHERE primary_key = 'status_key'";
                return _query;
            }
        };
        __preparedStmtOfUpdateLastError = new s_2(database) {
            @Override
            public String c() {
                final String _query = "UPDATE status_table SET lastError = ? WHERE primary_key = 'status_key'";
                return _query;
            }
        };
        __preparedStmtOfUpdateScanning = new s_2(database) {
            @Override
            public String c() {
                final String _query = "UPDATE status_table SET isScanning = ? WHERE primary_key = 'status_key'";
                return _query;
            }
        };
        __preparedStmtOfUpdateLicenseValid = new s_2(database) {
            @Override
            public String c() {
                final String _query = "UPDATE status_table SET licenseValid = ? WHERE primary_key = 'status_key'";
                return _query;
            }
        };
        __preparedStmtOfIncrementPrinterCounter = new s_2(database) {
            @Override
            public String c() {
                // The addition happens inside SQL, so Java never reads the counter between the
                // read and the write.
                final String _query = "UPDATE status_table SET printerCounter = printerCounter + 1 WHERE primary_key = 'status_key'";
                return _query;
            }
        };
        __preparedStmtOfDecrementPrinterCounter = new s_2(database) {
            @Override
            public String c() {
                // The SQL sets no floor, so a counter at 0 becomes -1.
                final String _query = "UPDATE status_table SET printerCounter = printerCounter - 1 WHERE primary_key = 'status_key'";
                return _query;
            }
        };
        __preparedStmtOfResetPrinterCounter = new s_2(database) {
            @Override
            public String c() {
                final String _query = "UPDATE status_table SET printerCounter = 0 WHERE primary_key = 'status_key'";
                return _query;
            }
        };
        __preparedStmtOfSetUnreadNotifications = new s_2(database) {
            @Override
            public String c() {
                // Set and clear write fixed values and bind nothing.
                final String _query = "UPDATE status_table SET unreadNotifications = 1 WHERE primary_key = 'status_key'";
                return _query;
            }
        };
        __preparedStmtOfClearUnreadNotifications = new s_2(database) {
            @Override
            public String c() {
                final String _query = "UPDATE status_table SET unreadNotifications = 0 WHERE primary_key = 'status_key'";
                return _query;
            }
        };
        __preparedStmtOfUpdateAppOutdated = new s_2(database) {
            @Override
            public String c() {
                final String _query = "UPDATE status_table SET appOutdated = ? WHERE primary_key = 'status_key'";
                return _query;
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public void insert(Status status) {
        __db.b();
        __db.a();
        __db.g();
        try {
            // l runs only if f returns. Any throw skips l and goes straight to h.
            __insertionAdapterOfStatus.f(status);
            __db.l();
        } finally {
            __db.h();
        }
    }

    @Override
    public void update(Status status) {
        __db.b();
        __db.a();
        __db.g();
        try {
            // Unlike the single-column updates, this statement is taken inside the g to h bracket,
            // and its reuse check runs before l.
            final e_2 _stmt = __updateAdapterOfStatus.a();
            try {
                __updateAdapterOfStatus.e(_stmt, status);
                _stmt.C();
            } catch (Throwable error) {
                // On failure d receives the statement before the rethrow, and the outer finally
                // still runs h.
                __updateAdapterOfStatus.d(_stmt);
                throw error;
            }
            // unlock the cached statement for reuse
            if (_stmt == __updateAdapterOfStatus.c) {
                __updateAdapterOfStatus.a.set(false);
            }
            __db.l();
        } finally {
            __db.h();
        }
    }

    @Override
    public LiveData<Status> getStatus() {
        // This matches at most the one fixed-key row. The query has no placeholders, hence 0.
        final p_2 _statement = p_2.a("SELECT * FROM status_table WHERE primary_key = 'status_key'", 0);
        return __db.e.b(new String[]{"status_table"}, false, new Callable<Status>() {
            @Override
            public Status call() throws Exception {
                final Cursor _cursor = c_2.b(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfPrimaryKey = b_2.a(_cursor, "primary_key");
                    final int _cursorIndexOfLicenseValid = b_2.a(_cursor, "licenseValid");
                    final int _cursorIndexOfLastMessage = b_2.a(_cursor, "lastMessage");
                    final int _cursorIndexOfLastError = b_2.a(_cursor, "lastError");
                    final int _cursorIndexOfIsScanning = b_2.a(_cursor, "isScanning");
                    final int _cursorIndexOfPrinterCounter = b_2.a(_cursor, "printerCounter");
                    final int _cursorIndexOfUnreadNotifications = b_2.a(_cursor, "unreadNotifications");
                    final int _cursorIndexOfAppOutdated = b_2.a(_cursor, "appOutdated");
                    final int _cursorIndexOfLoggedIn = b_2.a(_cursor, "loggedIn");
                    final Status _result;
                    // Only the first row is read. An empty result returns null rather than a
                    // default Status.
                    if (_cursor.moveToFirst()) {
                        final String _tmpPrimary_key;
                        if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
                            _tmpPrimary_key = null;
                        } else {
                            _tmpPrimary_key = _cursor.getString(_cursorIndexOfPrimaryKey);
                        }
                        // The constructor takes only the key, and every other column is set
                        // afterward.
                        _result = new Status(_tmpPrimary_key);
                        final Boolean _tmpLicenseValid;
                        final Integer _tmp;
                        // A NULL licenseValid stays null. Any nonzero integer is true, so 2 gives
                        // true and 0 gives false.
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
                        // isScanning, unreadNotifications, appOutdated and loggedIn are read
                        // without a NULL check, and any nonzero value counts as true.
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsScanning);
                        _tmpIsScanning = _tmp_1 != 0;
                        _result.setScanning(_tmpIsScanning);
                        final int _tmpPrinterCounter;
                        _tmpPrinterCounter = _cursor.getInt(_cursorIndexOfPrinterCounter);
                        _result.setPrinterCounter(_tmpPrinterCounter);
                        final boolean _tmpUnreadNotifications;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfUnreadNotifications);
                        _tmpUnreadNotifications = _tmp_2 != 0;
                        _result.setUnreadNotifications(_tmpUnreadNotifications);
                        final boolean _tmpAppOutdated;
                        final int _tmp_3;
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
                    // The cursor is closed in finally even if reading a column throws.
                    _cursor.close();
                }
            }

            // finalize runs once, when the callable is garbage collected, not after each call.
            @Override
            public void finalize() {
                _statement.o();
            }
        });
    }

    @Override
    public void updateLastMessage(String lastMessage) {
        __db.b();
        // The argument is bound before a and g. A null lastMessage takes the G branch.
        final e_2 _stmt = __preparedStmtOfUpdateLastMessage.a();
        int _argIndex = 1;
        if (lastMessage == null) {
            _stmt.G(_argIndex);
        } else {
            _stmt.t(_argIndex, lastMessage);
        }
        __db.a();
        __db.g();
        try {
            _stmt.C();
            __db.l();
        } catch (Throwable error) {
            __db.h();
            // h runs before d, and the original error is rethrown unchanged.
            __preparedStmtOfUpdateLastMessage.d(_stmt);
            throw error;
        }
        __db.h();
        // unlock the cached statement for reuse
        if (_stmt == __preparedStmtOfUpdateLastMessage.c) {
            __preparedStmtOfUpdateLastMessage.a.set(false);
        }
    }

    @Override
    public void updateLastError(String lastError) {
        __db.b();
        // Binding follows the same pattern as updateLastMessage; a null lastError takes the G
        // branch.
        final e_2 _stmt = __preparedStmtOfUpdateLastError.a();
        int _argIndex = 1;
        if (lastError == null) {
            _stmt.G(_argIndex);
        } else {
            _stmt.t(_argIndex, lastError);
        }
        __db.a();
        __db.g();
        try {
            _stmt.C();
            __db.l();
        } catch (Throwable error) {
            __db.h();
            __preparedStmtOfUpdateLastError.d(_stmt);
            throw error;
        }
        __db.h();
        // unlock the cached statement for reuse
        if (_stmt == __preparedStmtOfUpdateLastError.c) {
            __preparedStmtOfUpdateLastError.a.set(false);
        }
    }

    @Override
    public void updateScanning(boolean scanning) {
        __db.b();
        final e_2 _stmt = __preparedStmtOfUpdateScanning.a();
        int _argIndex = 1;
        final int _tmp;
        // true binds 1 and false binds 0. A primitive boolean cannot be null here.
        _tmp = scanning ? 1 : 0;
        _stmt.f0(_argIndex, _tmp);
        __db.a();
        __db.g();
        // Here h and the reuse check both run in finally, on success and failure alike, and d is
        // not called on this path.
        try {
            _stmt.C();
            __db.l();
        } finally {
            __db.h();
            // unlock the cached statement for reuse
            if (_stmt == __preparedStmtOfUpdateScanning.c) {
                __preparedStmtOfUpdateScanning.a.set(false);
            }
        }
    }

    @Override
    public void updateLicenseValid(Boolean licenseValid) {
        __db.b();
        final e_2 _stmt = __preparedStmtOfUpdateLicenseValid.a();
        int _argIndex = 1;
        // A null licenseValid takes the G branch; otherwise the Boolean binds as 1 or 0.
        final Integer _tmp;
        if (licenseValid == null) {
            _tmp = null;
        } else {
            _tmp = licenseValid ? 1 : 0;
        }
        if (_tmp == null) {
            _stmt.G(_argIndex);
        } else {
            _stmt.f0(_argIndex, _tmp);
        }
        __db.a();
        __db.g();
        try {
            _stmt.C();
            __db.l();
        } catch (Throwable error) {
            __db.h();
            __preparedStmtOfUpdateLicenseValid.d(_stmt);
            throw error;
        }
        __db.h();
        // unlock the cached statement for reuse
        if (_stmt == __preparedStmtOfUpdateLicenseValid.c) {
            __preparedStmtOfUpdateLicenseValid.a.set(false);
        }
    }

    @Override
    public void incrementPrinterCounter() {
        __db.b();
        // Nothing is bound, because the SQL contains no placeholder.
        final e_2 _stmt = __preparedStmtOfIncrementPrinterCounter.a();
        __db.a();
        __db.g();
        try {
            _stmt.C();
            __db.l();
        } catch (Throwable error) {
            __db.h();
            __preparedStmtOfIncrementPrinterCounter.d(_stmt);
            throw error;
        }
        __db.h();
        // unlock the cached statement for reuse
        if (_stmt == __preparedStmtOfIncrementPrinterCounter.c) {
            __preparedStmtOfIncrementPrinterCounter.a.set(false);
        }
    }

    @Override
    public void decrementPrinterCounter() {
        __db.b();
        final e_2 _stmt = __preparedStmtOfDecrementPrinterCounter.a();
        __db.a();
        __db.g();
        try {
            _stmt.C();
            __db.l();
        } catch (Throwable error) {
            __db.h();
            __preparedStmtOfDecrementPrinterCounter.d(_stmt);
            throw error;
        }
        __db.h();
        // unlock the cached statement for reuse
        if (_stmt == __preparedStmtOfDecrementPrinterCounter.c) {
            __preparedStmtOfDecrementPrinterCounter.a.set(false);
        }
    }

    @Override
    public void resetPrinterCounter() {
        __db.b();
        final e_2 _stmt = __preparedStmtOfResetPrinterCounter.a();
        __db.a();
        __db.g();
        try {
            _stmt.C();
            __db.l();
        } catch (Throwable error) {
            __db.h();
            __preparedStmtOfResetPrinterCounter.d(_stmt);
            throw error;
        }
        __db.h();
        // unlock the cached statement for reuse
        if (_stmt == __preparedStmtOfResetPrinterCounter.c) {
            __preparedStmtOfResetPrinterCounter.a.set(false);
        }
    }

    @Override
    public void setUnreadNotifications() {
        __db.b();
        final e_2 _stmt = __preparedStmtOfSetUnreadNotifications.a();
        __db.a();
        __db.g();
        try {
            _stmt.C();
            __db.l();
        } catch (Throwable error) {
            __db.h();
            __preparedStmtOfSetUnreadNotifications.d(_stmt);
            throw error;
        }
        __db.h();
        // unlock the cached statement for reuse
        if (_stmt == __preparedStmtOfSetUnreadNotifications.c) {
            __preparedStmtOfSetUnreadNotifications.a.set(false);
        }
    }

    @Override
    public void clearUnreadNotifications() {
        __db.b();
        final e_2 _stmt = __preparedStmtOfClearUnreadNotifications.a();
        __db.a();
        __db.g();
        try {
            _stmt.C();
            __db.l();
        } catch (Throwable error) {
            __db.h();
            __preparedStmtOfClearUnreadNotifications.d(_stmt);
            throw error;
        }
        __db.h();
        // unlock the cached statement for reuse
        if (_stmt == __preparedStmtOfClearUnreadNotifications.c) {
            __preparedStmtOfClearUnreadNotifications.a.set(false);
        }
    }

    @Override
    public void updateAppOutdated(Boolean outdated) {
        __db.b();
        final e_2 _stmt = __preparedStmtOfUpdateAppOutdated.a();
        int _argIndex = 1;
        // A null outdated takes the G branch; otherwise the Boolean binds as 1 or 0.
        final Integer _tmp;
        if (outdated == null) {
            _tmp = null;
        } else {
            _tmp = outdated ? 1 : 0;
        }
        if (_tmp == null) {
            _stmt.G(_argIndex);
        } else {
            _stmt.f0(_argIndex, _tmp);
        }
        __db.a();
        __db.g();
        try {
            _stmt.C();
            __db.l();
        } catch (Throwable error) {
            __db.h();
            __preparedStmtOfUpdateAppOutdated.d(_stmt);
            throw error;
        }
        __db.h();
        // unlock the cached statement for reuse
        if (_stmt == __preparedStmtOfUpdateAppOutdated.c) {
            __preparedStmtOfUpdateAppOutdated.a.set(false);
        }
    }
}

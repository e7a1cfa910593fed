/*
 * Stores printer records in the SQLite table printer_table through Room and exposes them as
 * observable data. Writes go through one insertion adapter and four shared, precompiled UPDATE
 * statements that are created once in the constructor. Each write method binds its arguments by
 * placeholder position, runs in its own transaction off the main thread, and hands its statement
 * back afterwards. Reads acquire a RoomSQLiteQuery and wrap a Callable in LiveData from the
 * database's invalidation tracker, so a committed change to printer_table makes active observers
 * re-run the query and receive a freshly built result. Every read maps all 32 columns onto a
 * Printer in the same way: 0/1 integers become booleans and SQL NULL text becomes null.
 */
package app.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.alsadex.db.Printer;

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

/**
 * Implements PrinterDao against a single RoomDatabase. The five statement helpers are built once
 * and reused by every write call, while each read method acquires its own query object per call
 * and keeps it for the lifetime of the LiveData it returns.
 */
public final class PrinterDaoImpl implements PrinterDao {
    /**
     * Every statement, transaction and invalidation-tracker lookup in this class goes through this
     * database, including the anonymous Callables inside the LiveData queries, which read it when
     * they re-run.
     */
    public final RoomDatabase database;
    /**
     * Writes a complete Printer row with INSERT OR IGNORE. Only insertPrinter uses it.
     */
    public final EntityInsertionAdapter<Printer> printerInsertionAdapter;
    /**
     * Shared UPDATE of ip, model, loaded, cloudEnabled and lastSeen for the row matching a serial.
     * updateDetails acquires and releases it.
     */
    public final SharedSQLiteStatement updateDetailsStatement;
    /**
     * Shared UPDATE of the per-color ink, days, pages, waste and dura columns plus bwMonth,
     * colorMonth and hasColor. updateInkLevels fills its 24 positional arguments.
     */
    public final SharedSQLiteStatement updateInkStatement;
    /**
     * Shared UPDATE that sets customName for one serial. updateCustomName uses it.
     */
    public final SharedSQLiteStatement updateCustomNameStatement;
    /**
     * Shared UPDATE that sets the ignored flag for one serial. updateIgnored uses it.
     */
    public final SharedSQLiteStatement updateIgnoredStatement;

    /**
     * Builds every statement helper up front against the given database. Each helper supplies its
     * SQL through createQuery, and Room compiles that SQL when the helper first hands out a
     * statement, so construction does not touch the database.
     */
    public PrinterDaoImpl(RoomDatabase database) {
        this.database = database;
        // Anonymous insertion adapter: createQuery gives the column list, and bind fills its 32
        // placeholders from a Printer in exactly the order the columns appear in the SQL.
        this.printerInsertionAdapter = new EntityInsertionAdapter<Printer>(database) {
            @Override
            public String createQuery() {
                // OR IGNORE makes SQLite skip a row that would break a uniqueness or primary-key
                // constraint of printer_table, without raising an error, so inserting an already
                // stored record leaves the existing row untouched. The column order here fixes the
                // bind indexes (serial is 1, colorMonth is 32), so adding or moving a column means
                // renumbering the bind calls below to match.
                return "INSERT OR IGNORE INTO `printer_table` (`serial`,`model`,`ip`,`loaded`,`ignored`,`hasColor`,`lastSeen`,`SSID`,`customName`,`cloudEnabled`,`inkLevelBlack`,`inkLevelCyan`,`inkLevelMagenta`,`inkLevelYellow`,`daysBlack`,`daysCyan`,`daysMagenta`,`daysYellow`,`pagesBlack`,`pagesCyan`,`pagesMagenta`,`pagesYellow`,`wasteBlack`,`wasteCyan`,`wasteMagenta`,`wasteYellow`,`duraBlack`,`duraCyan`,`duraMagenta`,`duraYellow`,`bwMonth`,`colorMonth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
            // The adapter calls this for each insert. The index passed to each bind call must
            // equal the column's position in the INSERT list above, or values land in the wrong
            // columns without any error.
            @Override
            public void bind(SupportSQLiteStatement stmt, Printer value) {
                // Android's bindString rejects a null value, so a null serial is written as SQL
                // NULL through bindNull instead. The same branch repeats for model, ip, lastSeen,
                // SSID and customName.
                if (value.getSerial() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSerial());
                }

                if (value.getModel() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getModel());
                }

                if (value.getIp() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getIp());
                }

                // SQLite has no boolean type, so loaded, ignored and hasColor are stored as 1 for
                // true and 0 for false. The readers below turn any nonzero value back into true.
                int _tmp = value.getLoaded() ? 1 : 0;
                stmt.bindLong(4, _tmp);

                int _tmp2 = value.getIgnored() ? 1 : 0;
                stmt.bindLong(5, _tmp2);

                int _tmp3 = value.getHasColor() ? 1 : 0;
                stmt.bindLong(6, _tmp3);

                // lastSeen is stored as plain text. Because the list queries order by this column,
                // its string form decides their order: SQLite compares text character by
                // character, whatever the text means.
                if (value.getLastSeen() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getLastSeen());
                }

                if (value.getSSID() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getSSID());
                }

                // customName may be null and is then stored as NULL. updateCustomName later
                // rewrites this column on its own.
                if (value.getCustomName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getCustomName());
                }

                // cloudEnabled uses the same 1/0 encoding as the three flags above and sits at
                // index 10, just before the counters.
                int _tmp4 = value.getCloudEnabled() ? 1 : 0;
                stmt.bindLong(10, _tmp4);
                // The remaining 22 columns come from int getters and are bound with bindLong,
                // which widens each int to a long with its value unchanged. They are grouped by
                // measure (ink level 11 to 14, days 15 to 18, pages 19 to 22, waste 23 to 26, dura
                // 27 to 30), and each group is in black, cyan, magenta, yellow order.
                stmt.bindLong(11, value.getInkLevelBlack());
                stmt.bindLong(12, value.getInkLevelCyan());
                stmt.bindLong(13, value.getInkLevelMagenta());
                stmt.bindLong(14, value.getInkLevelYellow());
                stmt.bindLong(15, value.getDaysBlack());
                stmt.bindLong(16, value.getDaysCyan());
                stmt.bindLong(17, value.getDaysMagenta());
                stmt.bindLong(18, value.getDaysYellow());
                stmt.bindLong(19, value.getPagesBlack());
                stmt.bindLong(20, value.getPagesCyan());
                stmt.bindLong(21, value.getPagesMagenta());
                stmt.bindLong(22, value.getPagesYellow());
                stmt.bindLong(23, value.getWasteBlack());
                stmt.bindLong(24, value.getWasteCyan());
                stmt.bindLong(25, value.getWasteMagenta());
                stmt.bindLong(26, value.getWasteYellow());
                stmt.bindLong(27, value.getDuraBlack());
                stmt.bindLong(28, value.getDuraCyan());
                stmt.bindLong(29, value.getDuraMagenta());
                stmt.bindLong(30, value.getDuraYellow());
                // bwMonth and colorMonth fill the last two placeholders, 31 and 32, which
                // completes the 32 the INSERT declares.
                stmt.bindLong(31, value.getBwMonth());
                stmt.bindLong(32, value.getColorMonth());
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // Each SharedSQLiteStatement here only supplies its SQL. The calling method acquires the
        // compiled statement, binds it by position, executes it and then releases it.
        this.updateDetailsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Six placeholders: ip, model, loaded, cloudEnabled and lastSeen in the SET list,
                // then serial in the WHERE clause. updateDetails binds them in this order, not in
                // the order of its own parameters.
                String _query = "UPDATE printer_table SET ip = ?, model = ?, loaded = ?, cloudEnabled = ?, lastSeen = ? WHERE serial = ?";
                return _query;
            }
        };
        this.updateInkStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Twenty-four placeholders, grouped by color here rather than by measure as in the
                // INSERT. The black values fill 1 to 5, bwMonth, colorMonth and hasColor fill 6 to
                // 8, cyan fills 9 to 13, magenta 14 to 18, yellow 19 to 23, and serial takes 24.
                // The column written duracyan reaches duraCyan, because SQLite compares column
                // names without regard to case.
                String _query = "UPDATE printer_table SET inkLevelBlack = ?, daysBlack = ?, pagesBlack = ?, wasteBlack = ?, duraBlack = ?, bwMonth = ?, colorMonth = ?, hasColor = ?, inkLevelCyan = ?, daysCyan = ?, pagesCyan = ?, wasteCyan = ?, duracyan = ?, inkLevelMagenta = ?, daysMagenta = ?, pagesMagenta = ?, wasteMagenta = ?, duraMagenta = ?, inkLevelYellow = ?, daysYellow = ?, pagesYellow = ?, wasteYellow = ?, duraYellow = ? WHERE serial = ?";
                return _query;
            }
        };
        this.updateCustomNameStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Two placeholders: the new name at 1, then at 2 the serial that selects the row.
                String _query = "UPDATE printer_table SET customName = ? WHERE serial = ?";
                return _query;
            }
        };
        this.updateIgnoredStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Two placeholders: the flag as 1 or 0, then the serial that selects the row.
                String _query = "UPDATE printer_table SET ignored = ? WHERE serial = ?";
                return _query;
            }
        };
        new AtomicBoolean(false);
    }

    /**
     * Inserts one printer and returns its new row id. When OR IGNORE skips the row because it
     * conflicts with a stored one, the returned value is -1 and the stored row is unchanged. The
     * other columns are written exactly as the Printer holds them, and none are merged with an
     * existing row.
     */
    @Override
    public long insertPrinter(final Printer printer) {
        // Room check that throws when this blocking call is made inside a suspending transaction
        // that it cannot join on this thread.
        this.database.assertNotSuspendingTransaction();
        // Throws IllegalStateException on the main thread unless the database was built to allow
        // main-thread queries, so inserts have to be started from a background thread.
        this.database.assertNotMainThread();
        // The single insert runs in a transaction so that it commits as one unit. If
        // insertAndReturnId throws before setTransactionSuccessful runs, endTransaction in the
        // finally block rolls the insert back.
        this.database.beginTransaction();
        try {
             // The adapter acquires its compiled INSERT, fills it through bind above, executes it
             // and releases the statement itself, so this method does not manage that statement.
             long _result = this.printerInsertionAdapter.insertAndReturnId(printer);
             // Marks the transaction for commit. This must come after the insert and before
             // endTransaction, otherwise the row is discarded on rollback.
             this.database.setTransactionSuccessful();
             return _result;
        } finally {
            // Runs on every path, commit or exception, so no transaction is left open once the
            // method exits. A successful commit here is what lets the LiveData queries see the new
            // row.
            this.database.endTransaction();
        }
    }

    /**
     * Overwrites every ink-related column, plus bwMonth, colorMonth and hasColor, of the row whose
     * serial matches, all in one UPDATE. A serial with no row changes nothing and raises no error.
     * The parameters arrive grouped by color and are bound in the statement's SET order.
     */
    @Override
    public void updateInkLevels(String serial, int inkLevelBlack, int daysBlack, int pagesBlack,
            int wasteBlack, int duraBlack, int bwMonth, int colorMonth, boolean hasColor,
            int inkLevelCyan, int daysCyan, int pagesCyan, int wasteCyan, int duraCyan,
            int inkLevelMagenta, int daysMagenta, int pagesMagenta, int wasteMagenta,
            int duraMagenta, int inkLevelYellow, int daysYellow, int pagesYellow, int wasteYellow,
            int duraYellow) {
        // Same suspending-transaction check as insertPrinter, made before the shared statement is
        // taken.
        this.database.assertNotSuspendingTransaction();
        // Takes the shared compiled statement. Until the release in the finally block, no other
        // caller receives this same instance; a call that arrives meanwhile is given a newly
        // compiled one instead.
        final SupportSQLiteStatement _stmt = this.updateInkStatement.acquire();
        // Indexes follow the SET list of the UPDATE, not the method's parameter list: the black
        // values take 1 to 5 and are followed by bwMonth at 6 and colorMonth at 7.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, inkLevelBlack);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, daysBlack);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, pagesBlack);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, wasteBlack);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, duraBlack);
        _argIndex = 6;
        _stmt.bindLong(_argIndex, bwMonth);
        _argIndex = 7;
        _stmt.bindLong(_argIndex, colorMonth);
        _argIndex = 8;
        // hasColor is bound at index 8 as 1 or 0, the same encoding the INSERT uses, so the
        // readers' nonzero test works on it.
        final int _tmp = hasColor ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        // Cyan values take indexes 9 to 13, magenta 14 to 18 and yellow 19 to 23, each group in
        // the order ink level, days, pages, waste, dura.
        _argIndex = 9;
        _stmt.bindLong(_argIndex, inkLevelCyan);
        _argIndex = 10;
        _stmt.bindLong(_argIndex, daysCyan);
        _argIndex = 11;
        _stmt.bindLong(_argIndex, pagesCyan);
        _argIndex = 12;
        _stmt.bindLong(_argIndex, wasteCyan);
        _argIndex = 13;
        _stmt.bindLong(_argIndex, duraCyan);
        _argIndex = 14;
        _stmt.bindLong(_argIndex, inkLevelMagenta);
        _argIndex = 15;
        _stmt.bindLong(_argIndex, daysMagenta);
        _argIndex = 16;
        _stmt.bindLong(_argIndex, pagesMagenta);
        _argIndex = 17;
        _stmt.bindLong(_argIndex, wasteMagenta);
        _argIndex = 18;
        _stmt.bindLong(_argIndex, duraMagenta);
        _argIndex = 19;
        _stmt.bindLong(_argIndex, inkLevelYellow);
        _argIndex = 20;
        _stmt.bindLong(_argIndex, daysYellow);
        _argIndex = 21;
        _stmt.bindLong(_argIndex, pagesYellow);
        _argIndex = 22;
        _stmt.bindLong(_argIndex, wasteYellow);
        _argIndex = 23;
        _stmt.bindLong(_argIndex, duraYellow);
        // Index 24 is the WHERE serial placeholder, the only one that selects a row rather than
        // setting a value.
        _argIndex = 24;
        // A null serial is bound as SQL NULL. Because serial = NULL is never true in SQL, the
        // UPDATE then matches no row and leaves the table unchanged.
        if (serial == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, serial);
        }
        // Main-thread check before the transaction opens. Like the insert, this update must be
        // called from a background thread.
        this.database.assertNotMainThread();
        // The single UPDATE runs in a transaction so it commits as one unit. The committed change
        // to printer_table is what the LiveData queries below react to.
        this.database.beginTransaction();
        try {
            // Returns the number of rows changed, which is ignored here. A result of zero means no
            // row had this serial, and the caller gets no sign of it.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            // endTransaction commits when setTransactionSuccessful ran and rolls back otherwise.
            // The release after it returns the statement, so the next call reuses it instead of
            // compiling again.
            this.database.endTransaction();
            // hand the shared statement back
            this.updateInkStatement.release(_stmt);
        }
    }

    /**
     * Refreshes ip, model, the loaded and cloudEnabled flags, and lastSeen for one printer by
     * serial. Ink columns, customName, ignored and SSID are left as they are.
     */
    @Override
    public void updateDetails(String serial, String model, String ip, boolean isLoaded,
            boolean cloudEnabled, String lastSeen) {
        this.database.assertNotSuspendingTransaction();
        // Acquires the shared details statement; it is paired with the release in the finally
        // block below.
        final SupportSQLiteStatement _stmt = this.updateDetailsStatement.acquire();
        // ip is bound first even though serial and model come before it in the parameter list,
        // because the SET clause lists ip first. Example: updateDetails(s, m, i, true, false, t)
        // binds i, m, 1, 0, t, s to indexes 1 through 6.
        int _argIndex = 1;
        if (ip == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, ip);
        }
        // model at index 2. Like ip, it may be null and is then stored as NULL.
        _argIndex = 2;
        if (model == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, model);
        }
        // isLoaded becomes 1 or 0 at index 3. getLoadedPrinters and getLoadedNotIgnoredPrinters
        // select rows where this column is exactly 1, so this flag decides whether the printer
        // appears in those lists.
        _argIndex = 3;
        final int _tmp = isLoaded ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 4;
        // cloudEnabled at index 4, in the same 1/0 form.
        final int _tmp_1 = cloudEnabled ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_1);
        // lastSeen at index 5. It feeds the ORDER BY of the list queries, so writing a new value
        // can move this printer's position in those lists.
        _argIndex = 5;
        if (lastSeen == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, lastSeen);
        }
        // serial at index 6 is the row key in the WHERE clause. A null serial matches no row.
        _argIndex = 6;
        if (serial == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, serial);
        }
        // Main-thread check, as in the other writes, before the transaction starts.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The row count is discarded. A serial that is not stored yet is not inserted here, so
            // details only land on a row that insertPrinter has already created.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            // Commit or rollback comes first, then the statement goes back to its helper. This is
            // the same order as in updateInkLevels.
            this.database.endTransaction();
            // hand the shared statement back
            this.updateDetailsStatement.release(_stmt);
        }
    }

    /**
     * Sets or clears the customName of one printer. Passing null stores SQL NULL, which the
     * readers return as a null customName.
     */
    @Override
    public void updateCustomName(String serial, String customName) {
        this.database.assertNotSuspendingTransaction();
        // Acquires the shared name statement. Both exits below, normal and exceptional, release
        // it.
        final SupportSQLiteStatement _stmt = this.updateCustomNameStatement.acquire();
        int _argIndex = 1;
        // customName at index 1. A null value is bound as NULL rather than passed to bindString.
        if (customName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, customName);
        }
        // serial at index 2. A null serial selects no row.
        _argIndex = 2;
        if (serial == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, serial);
        }
        // Main-thread check before the transaction, as in the other writes.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Updates at most the rows with this serial. An unknown serial leaves the table
            // unchanged, and the transaction still commits.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable _error) {
            this.database.endTransaction();
            this.updateCustomNameStatement.release(_stmt);
            throw _error;
        }
        // Success path: setTransactionSuccessful has run, so this commits. Together with the catch
        // block, this gives the same end-then-release order that the finally blocks give in the
        // other update methods.
        this.database.endTransaction();
        // hand the shared statement back
        this.updateCustomNameStatement.release(_stmt);
    }

    /**
     * Sets the ignored flag for one serial. Setting it adds the printer to getIgnoredPrinters and
     * removes it from getLoadedNotIgnoredPrinters. Clearing it removes the printer from the
     * ignored list and, only when loaded is 1, adds it to the loaded-not-ignored list.
     */
    @Override
    public void updateIgnored(String serial, boolean ignored) {
        this.database.assertNotSuspendingTransaction();
        // Acquires the shared flag statement, paired with the release in the finally block.
        final SupportSQLiteStatement _stmt = this.updateIgnoredStatement.acquire();
        int _argIndex = 1;
        // true becomes 1 and false becomes 0, the exact values the WHERE clauses of the list
        // queries compare against.
        final int _tmp = ignored ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // serial at index 2. A null serial is bound as NULL and updates nothing.
        if (serial == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, serial);
        }
        // Main-thread check before the transaction begins.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // No row changes for an unknown serial. The call still commits an empty transaction
            // and does not report this.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            // Ends the transaction, committing because it was marked successful, and then returns
            // the statement for reuse.
            this.database.endTransaction();
            // hand the shared statement back
            this.updateIgnoredStatement.release(_stmt);
        }
    }

    /**
     * Returns every stored printer, newest lastSeen first, as LiveData. The query re-runs whenever
     * printer_table changes while the LiveData has active observers.
     */
    @Override
    public LiveData<List<Printer>> getAllPrinters() {
        // lastSeen is text, so DESC compares strings. SQLite sorts NULL below any other value, so
        // printers without a lastSeen come last.
        final String _sql = "SELECT * FROM printer_table ORDER BY lastSeen DESC";
        // A query with zero bind arguments. acquire takes it from Room's shared pool, and the
        // finalize below gives it back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Only printer_table is watched, so changes to other tables do not re-run this Callable.
        // The false argument means the query does not run inside a transaction. The Callable runs
        // on Room's query executor, not on the caller's thread, when the LiveData first becomes
        // active and again after each invalidation.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"printer_table"}, false, new Callable<List<Printer>>() {
            @Override
            public List<Printer> call() {
                // Runs the acquired query each time the Callable is called. false uses the cursor
                // directly instead of first copying it into memory, and null passes no
                // cancellation signal.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column indexes are looked up once by name before the row loop, so the
                    // mapping does not depend on the table's column order. A missing column throws
                    // before any row is read.
                    final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
                    final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
                    final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
                    final int _cursorIndexOfLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "loaded");
                    final int _cursorIndexOfIgnored = CursorUtil.getColumnIndexOrThrow(_cursor, "ignored");
                    final int _cursorIndexOfHasColor = CursorUtil.getColumnIndexOrThrow(_cursor, "hasColor");
                    final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeen");
                    final int _cursorIndexOfSSID = CursorUtil.getColumnIndexOrThrow(_cursor, "SSID");
                    final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "customName");
                    final int _cursorIndexOfCloudEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudEnabled");
                    final int _cursorIndexOfInkLevelBlack = CursorUtil.getColumnIndexOrThrow(_cursor, "inkLevelBlack");
                    final int _cursorIndexOfInkLevelCyan = CursorUtil.getColumnIndexOrThrow(_cursor, "inkLevelCyan");
                    final int _cursorIndexOfInkLevelMagenta = CursorUtil.getColumnIndexOrThrow(_cursor, "inkLevelMagenta");
                    final int _cursorIndexOfInkLevelYellow = CursorUtil.getColumnIndexOrThrow(_cursor, "inkLevelYellow");
                    final int _cursorIndexOfDaysBlack = CursorUtil.getColumnIndexOrThrow(_cursor, "daysBlack");
                    final int _cursorIndexOfDaysCyan = CursorUtil.getColumnIndexOrThrow(_cursor, "daysCyan");
                    final int _cursorIndexOfDaysMagenta = CursorUtil.getColumnIndexOrThrow(_cursor, "daysMagenta");
                    final int _cursorIndexOfDaysYellow = CursorUtil.getColumnIndexOrThrow(_cursor, "daysYellow");
                    final int _cursorIndexOfPagesBlack = CursorUtil.getColumnIndexOrThrow(_cursor, "pagesBlack");
                    final int _cursorIndexOfPagesCyan = CursorUtil.getColumnIndexOrThrow(_cursor, "pagesCyan");
                    final int _cursorIndexOfPagesMagenta = CursorUtil.getColumnIndexOrThrow(_cursor, "pagesMagenta");
                    final int _cursorIndexOfPagesYellow = CursorUtil.getColumnIndexOrThrow(_cursor, "pagesYellow");
                    final int _cursorIndexOfWasteBlack = CursorUtil.getColumnIndexOrThrow(_cursor, "wasteBlack");
                    final int _cursorIndexOfWasteCyan = CursorUtil.getColumnIndexOrThrow(_cursor, "wasteCyan");
                    final int _cursorIndexOfWasteMagenta = CursorUtil.getColumnIndexOrThrow(_cursor, "wasteMagenta");
                    final int _cursorIndexOfWasteYellow = CursorUtil.getColumnIndexOrThrow(_cursor, "wasteYellow");
                    final int _cursorIndexOfDuraBlack = CursorUtil.getColumnIndexOrThrow(_cursor, "duraBlack");
                    final int _cursorIndexOfDuraCyan = CursorUtil.getColumnIndexOrThrow(_cursor, "duraCyan");
                    final int _cursorIndexOfDuraMagenta = CursorUtil.getColumnIndexOrThrow(_cursor, "duraMagenta");
                    final int _cursorIndexOfDuraYellow = CursorUtil.getColumnIndexOrThrow(_cursor, "duraYellow");
                    final int _cursorIndexOfBwMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "bwMonth");
                    final int _cursorIndexOfColorMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "colorMonth");
                    // Capacity is preset to the row count so the list does not grow while it
                    // fills. An empty table gives an empty list, never null.
                    final List<Printer> _result = new ArrayList<Printer>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row once
                    // and the loop simply does not run on zero rows.
                    while(_cursor.moveToNext()) {
                        final Printer _item;
                        final String _tmpSerial;
                        // Text columns are checked with isNull first, so SQL NULL becomes Java
                        // null explicitly instead of depending on what getString returns for NULL.
                        if (_cursor.isNull(_cursorIndexOfSerial)) {
                            _tmpSerial = null;
                        } else {
                            _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
                        }
                        final String _tmpModel;
                        if (_cursor.isNull(_cursorIndexOfModel)) {
                            _tmpModel = null;
                        } else {
                            _tmpModel = _cursor.getString(_cursorIndexOfModel);
                        }
                        final String _tmpIp;
                        if (_cursor.isNull(_cursorIndexOfIp)) {
                            _tmpIp = null;
                        } else {
                            _tmpIp = _cursor.getString(_cursorIndexOfIp);
                        }
                        // Only serial, model and ip go through the Printer constructor. Every
                        // other column reaches the object through its setter below.
                        _item = new Printer(_tmpSerial,_tmpModel,_tmpIp);
                        final boolean _tmpLoaded;
                        final int _tmp;
                        // Flags are read as int and compared with 0: 1 gives true, 0 gives false,
                        // and any other nonzero number, such as 2, also gives true.
                        _tmp = _cursor.getInt(_cursorIndexOfLoaded);
                        _tmpLoaded = _tmp != 0;
                        _item.setLoaded(_tmpLoaded);
                        final boolean _tmpIgnored;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIgnored);
                        _tmpIgnored = _tmp_1 != 0;
                        _item.setIgnored(_tmpIgnored);
                        final boolean _tmpHasColor;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfHasColor);
                        _tmpHasColor = _tmp_2 != 0;
                        _item.setHasColor(_tmpHasColor);
                        // lastSeen is nullable text. A NULL here stays null on the Printer, and
                        // such rows sorted last in this query.
                        final String _tmpLastSeen;
                        if (_cursor.isNull(_cursorIndexOfLastSeen)) {
                            _tmpLastSeen = null;
                        } else {
                            _tmpLastSeen = _cursor.getString(_cursorIndexOfLastSeen);
                        }
                        _item.setLastSeen(_tmpLastSeen);
                        final String _tmpSSID;
                        if (_cursor.isNull(_cursorIndexOfSSID)) {
                            _tmpSSID = null;
                        } else {
                            _tmpSSID = _cursor.getString(_cursorIndexOfSSID);
                        }
                        // SSID is read and set although no write method in this class other than
                        // the insert changes it, so its value is whatever insertPrinter stored.
                        _item.setSSID(_tmpSSID);
                        final String _tmpCustomName;
                        if (_cursor.isNull(_cursorIndexOfCustomName)) {
                            _tmpCustomName = null;
                        } else {
                            _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
                        }
                        _item.setCustomName(_tmpCustomName);
                        final boolean _tmpCloudEnabled;
                        final int _tmp_3;
                        // cloudEnabled uses the same nonzero test as the three flags above.
                        _tmp_3 = _cursor.getInt(_cursorIndexOfCloudEnabled);
                        _tmpCloudEnabled = _tmp_3 != 0;
                        _item.setCloudEnabled(_tmpCloudEnabled);
                        // The 22 counter columns are copied one to one with no range check, so any
                        // value in the table, negative or large, reaches the Printer unchanged.
                        final int _tmpInkLevelBlack;
                        _tmpInkLevelBlack = _cursor.getInt(_cursorIndexOfInkLevelBlack);
                        _item.setInkLevelBlack(_tmpInkLevelBlack);
                        final int _tmpInkLevelCyan;
                        _tmpInkLevelCyan = _cursor.getInt(_cursorIndexOfInkLevelCyan);
                        _item.setInkLevelCyan(_tmpInkLevelCyan);
                        final int _tmpInkLevelMagenta;
                        _tmpInkLevelMagenta = _cursor.getInt(_cursorIndexOfInkLevelMagenta);
                        _item.setInkLevelMagenta(_tmpInkLevelMagenta);
                        final int _tmpInkLevelYellow;
                        _tmpInkLevelYellow = _cursor.getInt(_cursorIndexOfInkLevelYellow);
                        _item.setInkLevelYellow(_tmpInkLevelYellow);
                        final int _tmpDaysBlack;
                        _tmpDaysBlack = _cursor.getInt(_cursorIndexOfDaysBlack);
                        _item.setDaysBlack(_tmpDaysBlack);
                        final int _tmpDaysCyan;
                        _tmpDaysCyan = _cursor.getInt(_cursorIndexOfDaysCyan);
                        _item.setDaysCyan(_tmpDaysCyan);
                        final int _tmpDaysMagenta;
                        _tmpDaysMagenta = _cursor.getInt(_cursorIndexOfDaysMagenta);
                        _item.setDaysMagenta(_tmpDaysMagenta);
                        final int _tmpDaysYellow;
                        _tmpDaysYellow = _cursor.getInt(_cursorIndexOfDaysYellow);
                        _item.setDaysYellow(_tmpDaysYellow);
                        final int _tmpPagesBlack;
                        _tmpPagesBlack = _cursor.getInt(_cursorIndexOfPagesBlack);
                        _item.setPagesBlack(_tmpPagesBlack);
                        final int _tmpPagesCyan;
                        _tmpPagesCyan = _cursor.getInt(_cursorIndexOfPagesCyan);
                        _item.setPagesCyan(_tmpPagesCyan);
                        final int _tmpPagesMagenta;
                        _tmpPagesMagenta = _cursor.getInt(_cursorIndexOfPagesMagenta);
                        _item.setPagesMagenta(_tmpPagesMagenta);
                        final int _tmpPagesYellow;
                        _tmpPagesYellow = _cursor.getInt(_cursorIndexOfPagesYellow);
                        _item.setPagesYellow(_tmpPagesYellow);
                        final int _tmpWasteBlack;
                        _tmpWasteBlack = _cursor.getInt(_cursorIndexOfWasteBlack);
                        _item.setWasteBlack(_tmpWasteBlack);
                        final int _tmpWasteCyan;
                        _tmpWasteCyan = _cursor.getInt(_cursorIndexOfWasteCyan);
                        _item.setWasteCyan(_tmpWasteCyan);
                        final int _tmpWasteMagenta;
                        _tmpWasteMagenta = _cursor.getInt(_cursorIndexOfWasteMagenta);
                        _item.setWasteMagenta(_tmpWasteMagenta);
                        final int _tmpWasteYellow;
                        _tmpWasteYellow = _cursor.getInt(_cursorIndexOfWasteYellow);
                        _item.setWasteYellow(_tmpWasteYellow);
                        final int _tmpDuraBlack;
                        _tmpDuraBlack = _cursor.getInt(_cursorIndexOfDuraBlack);
                        _item.setDuraBlack(_tmpDuraBlack);
                        final int _tmpDuraCyan;
                        _tmpDuraCyan = _cursor.getInt(_cursorIndexOfDuraCyan);
                        _item.setDuraCyan(_tmpDuraCyan);
                        final int _tmpDuraMagenta;
                        _tmpDuraMagenta = _cursor.getInt(_cursorIndexOfDuraMagenta);
                        _item.setDuraMagenta(_tmpDuraMagenta);
                        final int _tmpDuraYellow;
                        _tmpDuraYellow = _cursor.getInt(_cursorIndexOfDuraYellow);
                        _item.setDuraYellow(_tmpDuraYellow);
                        final int _tmpBwMonth;
                        _tmpBwMonth = _cursor.getInt(_cursorIndexOfBwMonth);
                        // bwMonth and colorMonth finish the row. Every one of the 32 columns has
                        // now been applied to the item.
                        _item.setBwMonth(_tmpBwMonth);
                        final int _tmpColorMonth;
                        _tmpColorMonth = _cursor.getInt(_cursorIndexOfColorMonth);
                        _item.setColorMonth(_tmpColorMonth);
                        // Rows are appended in cursor order, which keeps the lastSeen DESC order
                        // from the SQL.
                        _result.add(_item);
                    }
                    // A new list is built on every run, so observers receive a different list
                    // instance after each invalidation, even when the contents are equal.
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when a lookup or getter throws. The
                    // query object itself stays acquired so the next invalidation can run it
                    // again.
                    _cursor.close();
                }
            }

            // Runs when the garbage collector reclaims this Callable, which can only happen once
            // the LiveData holding it is unreachable. Only then is the query object returned to
            // the pool, since each re-run needs it.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Same mapping as getAllPrinters, limited to rows whose loaded column is exactly 1. A row
     * holding 2 or NULL is left out, even though the mapping would read 2 as true.
     */
    @Override
    public LiveData<List<Printer>> getLoadedPrinters() {
        // Ordered as in getAllPrinters: newest lastSeen text first, NULLs last.
        final String _sql = "SELECT * FROM printer_table WHERE loaded = 1 ORDER BY lastSeen DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The LiveData still watches all of printer_table, so a write to a printer that is not
        // loaded also re-runs this query and emits a freshly built list.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"printer_table"}, false, new Callable<List<Printer>>() {
            @Override
            public List<Printer> call() {
                // Runs on Room's executor for each refresh, against the same acquired query object
                // with no arguments.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // The query uses SELECT *, so each lookup succeeds as long as the table holds
                    // all 32 named columns.
                    final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
                    final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
                    final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
                    final int _cursorIndexOfLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "loaded");
                    final int _cursorIndexOfIgnored = CursorUtil.getColumnIndexOrThrow(_cursor, "ignored");
                    final int _cursorIndexOfHasColor = CursorUtil.getColumnIndexOrThrow(_cursor, "hasColor");
                    final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeen");
                    final int _cursorIndexOfSSID = CursorUtil.getColumnIndexOrThrow(_cursor, "SSID");
                    final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "customName");
                    final int _cursorIndexOfCloudEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudEnabled");
                    final int _cursorIndexOfInkLevelBlack = CursorUtil.getColumnIndexOrThrow(_cursor, "inkLevelBlack");
                    final int _cursorIndexOfInkLevelCyan = CursorUtil.getColumnIndexOrThrow(_cursor, "inkLevelCyan");
                    final int _cursorIndexOfInkLevelMagenta = CursorUtil.getColumnIndexOrThrow(_cursor, "inkLevelMagenta");
                    final int _cursorIndexOfInkLevelYellow = CursorUtil.getColumnIndexOrThrow(_cursor, "inkLevelYellow");
                    final int _cursorIndexOfDaysBlack = CursorUtil.getColumnIndexOrThrow(_cursor, "daysBlack");
                    final int _cursorIndexOfDaysCyan = CursorUtil.getColumnIndexOrThrow(_cursor, "daysCyan");
                    final int _cursorIndexOfDaysMagenta = CursorUtil.getColumnIndexOrThrow(_cursor, "daysMagenta");
                    final int _cursorIndexOfDaysYellow = CursorUtil.getColumnIndexOrThrow(_cursor, "daysYellow");
                    final int _cursorIndexOfPagesBlack = CursorUtil.getColumnIndexOrThrow(_cursor, "pagesBlack");
                    final int _cursorIndexOfPagesCyan = CursorUtil.getColumnIndexOrThrow(_cursor, "pagesCyan");
                    final int _cursorIndexOfPagesMagenta = CursorUtil.getColumnIndexOrThrow(_cursor, "pagesMagenta");
                    final int _cursorIndexOfPagesYellow = CursorUtil.getColumnIndexOrThrow(_cursor, "pagesYellow");
                    final int _cursorIndexOfWasteBlack = CursorUtil.getColumnIndexOrThrow(_cursor, "wasteBlack");
                    final int _cursorIndexOfWasteCyan = CursorUtil.getColumnIndexOrThrow(_cursor, "wasteCyan");
                    final int _cursorIndexOfWasteMagenta = CursorUtil.getColumnIndexOrThrow(_cursor, "wasteMagenta");
                    final int _cursorIndexOfWasteYellow = CursorUtil.getColumnIndexOrThrow(_cursor, "wasteYellow");
                    final int _cursorIndexOfDuraBlack = CursorUtil.getColumnIndexOrThrow(_cursor, "duraBlack");
                    final int _cursorIndexOfDuraCyan = CursorUtil.getColumnIndexOrThrow(_cursor, "duraCyan");
                    final int _cursorIndexOfDuraMagenta = CursorUtil.getColumnIndexOrThrow(_cursor, "duraMagenta");
                    final int _cursorIndexOfDuraYellow = CursorUtil.getColumnIndexOrThrow(_cursor, "duraYellow");
                    final int _cursorIndexOfBwMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "bwMonth");
                    final int _cursorIndexOfColorMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "colorMonth");
                    // When no printer is loaded, the result is an empty list, not null.
                    final List<Printer> _result = new ArrayList<Printer>(_cursor.getCount());
                    // Each qualifying row is visited once, in lastSeen order.
                    while(_cursor.moveToNext()) {
                        final Printer _item;
                        final String _tmpSerial;
                        // NULL serial text becomes null here, as in the other readers.
                        if (_cursor.isNull(_cursorIndexOfSerial)) {
                            _tmpSerial = null;
                        } else {
                            _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
                        }
                        final String _tmpModel;
                        if (_cursor.isNull(_cursorIndexOfModel)) {
                            _tmpModel = null;
                        } else {
                            _tmpModel = _cursor.getString(_cursorIndexOfModel);
                        }
                        final String _tmpIp;
                        if (_cursor.isNull(_cursorIndexOfIp)) {
                            _tmpIp = null;
                        } else {
                            _tmpIp = _cursor.getString(_cursorIndexOfIp);
                        }
                        // The constructor takes serial, model and ip; the remaining columns follow
                        // through setters.
                        _item = new Printer(_tmpSerial,_tmpModel,_tmpIp);
                        final boolean _tmpLoaded;
                        final int _tmp;
                        // For every row in this result the WHERE clause forces loaded to 1, so
                        // setLoaded always receives true here.
                        _tmp = _cursor.getInt(_cursorIndexOfLoaded);
                        _tmpLoaded = _tmp != 0;
                        _item.setLoaded(_tmpLoaded);
                        final boolean _tmpIgnored;
                        final int _tmp_1;
                        // ignored is not filtered by this query, so rows with either value are
                        // returned and this flag tells them apart.
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIgnored);
                        _tmpIgnored = _tmp_1 != 0;
                        _item.setIgnored(_tmpIgnored);
                        final boolean _tmpHasColor;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfHasColor);
                        _tmpHasColor = _tmp_2 != 0;
                        _item.setHasColor(_tmpHasColor);
                        final String _tmpLastSeen;
                        if (_cursor.isNull(_cursorIndexOfLastSeen)) {
                            _tmpLastSeen = null;
                        } else {
                            _tmpLastSeen = _cursor.getString(_cursorIndexOfLastSeen);
                        }
                        // lastSeen may still be null here. Rows with a null lastSeen come after
                        // those that have one.
                        _item.setLastSeen(_tmpLastSeen);
                        final String _tmpSSID;
                        if (_cursor.isNull(_cursorIndexOfSSID)) {
                            _tmpSSID = null;
                        } else {
                            _tmpSSID = _cursor.getString(_cursorIndexOfSSID);
                        }
                        _item.setSSID(_tmpSSID);
                        final String _tmpCustomName;
                        if (_cursor.isNull(_cursorIndexOfCustomName)) {
                            _tmpCustomName = null;
                        } else {
                            _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
                        }
                        _item.setCustomName(_tmpCustomName);
                        final boolean _tmpCloudEnabled;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfCloudEnabled);
                        _tmpCloudEnabled = _tmp_3 != 0;
                        _item.setCloudEnabled(_tmpCloudEnabled);
                        final int _tmpInkLevelBlack;
                        // Counters are copied as stored, with no range check.
                        _tmpInkLevelBlack = _cursor.getInt(_cursorIndexOfInkLevelBlack);
                        _item.setInkLevelBlack(_tmpInkLevelBlack);
                        final int _tmpInkLevelCyan;
                        _tmpInkLevelCyan = _cursor.getInt(_cursorIndexOfInkLevelCyan);
                        _item.setInkLevelCyan(_tmpInkLevelCyan);
                        final int _tmpInkLevelMagenta;
                        _tmpInkLevelMagenta = _cursor.getInt(_cursorIndexOfInkLevelMagenta);
                        _item.setInkLevelMagenta(_tmpInkLevelMagenta);
                        final int _tmpInkLevelYellow;
                        _tmpInkLevelYellow = _cursor.getInt(_cursorIndexOfInkLevelYellow);
                        _item.setInkLevelYellow(_tmpInkLevelYellow);
                        final int _tmpDaysBlack;
                        _tmpDaysBlack = _cursor.getInt(_cursorIndexOfDaysBlack);
                        _item.setDaysBlack(_tmpDaysBlack);
                        final int _tmpDaysCyan;
                        _tmpDaysCyan = _cursor.getInt(_cursorIndexOfDaysCyan);
                        _item.setDaysCyan(_tmpDaysCyan);
                        final int _tmpDaysMagenta;
                        _tmpDaysMagenta = _cursor.getInt(_cursorIndexOfDaysMagenta);
                        _item.setDaysMagenta(_tmpDaysMagenta);
                        final int _tmpDaysYellow;
                        _tmpDaysYellow = _cursor.getInt(_cursorIndexOfDaysYellow);
                        _item.setDaysYellow(_tmpDaysYellow);
                        final int _tmpPagesBlack;
                        _tmpPagesBlack = _cursor.getInt(_cursorIndexOfPagesBlack);
                        _item.setPagesBlack(_tmpPagesBlack);
                        final int _tmpPagesCyan;
                        _tmpPagesCyan = _cursor.getInt(_cursorIndexOfPagesCyan);
                        _item.setPagesCyan(_tmpPagesCyan);
                        final int _tmpPagesMagenta;
                        _tmpPagesMagenta = _cursor.getInt(_cursorIndexOfPagesMagenta);
                        _item.setPagesMagenta(_tmpPagesMagenta);
                        final int _tmpPagesYellow;
                        _tmpPagesYellow = _cursor.getInt(_cursorIndexOfPagesYellow);
                        _item.setPagesYellow(_tmpPagesYellow);
                        final int _tmpWasteBlack;
                        _tmpWasteBlack = _cursor.getInt(_cursorIndexOfWasteBlack);
                        _item.setWasteBlack(_tmpWasteBlack);
                        final int _tmpWasteCyan;
                        _tmpWasteCyan = _cursor.getInt(_cursorIndexOfWasteCyan);
                        _item.setWasteCyan(_tmpWasteCyan);
                        final int _tmpWasteMagenta;
                        _tmpWasteMagenta = _cursor.getInt(_cursorIndexOfWasteMagenta);
                        _item.setWasteMagenta(_tmpWasteMagenta);
                        final int _tmpWasteYellow;
                        _tmpWasteYellow = _cursor.getInt(_cursorIndexOfWasteYellow);
                        _item.setWasteYellow(_tmpWasteYellow);
                        final int _tmpDuraBlack;
                        _tmpDuraBlack = _cursor.getInt(_cursorIndexOfDuraBlack);
                        _item.setDuraBlack(_tmpDuraBlack);
                        final int _tmpDuraCyan;
                        _tmpDuraCyan = _cursor.getInt(_cursorIndexOfDuraCyan);
                        _item.setDuraCyan(_tmpDuraCyan);
                        final int _tmpDuraMagenta;
                        _tmpDuraMagenta = _cursor.getInt(_cursorIndexOfDuraMagenta);
                        _item.setDuraMagenta(_tmpDuraMagenta);
                        final int _tmpDuraYellow;
                        _tmpDuraYellow = _cursor.getInt(_cursorIndexOfDuraYellow);
                        _item.setDuraYellow(_tmpDuraYellow);
                        final int _tmpBwMonth;
                        _tmpBwMonth = _cursor.getInt(_cursorIndexOfBwMonth);
                        _item.setBwMonth(_tmpBwMonth);
                        final int _tmpColorMonth;
                        _tmpColorMonth = _cursor.getInt(_cursorIndexOfColorMonth);
                        _item.setColorMonth(_tmpColorMonth);
                        // Appended in the order the cursor returns, which keeps the SQL ordering.
                        _result.add(_item);
                    }
                    // Holds exactly the loaded rows present at the time this run executed.
                    return _result;
                } finally {
                    // The cursor is closed on every path, and the query object is kept for later
                    // refreshes.
                    _cursor.close();
                }
            }

            // Returns the pooled query object only when the collector reclaims this Callable.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Printers that are loaded and not ignored: loaded must equal exactly 1 and ignored exactly 0.
     * Example: a row with loaded 1 and ignored 0 is returned; loaded 1 with ignored 1 is not, and
     * appears in getIgnoredPrinters instead.
     */
    @Override
    public LiveData<List<Printer>> getLoadedNotIgnoredPrinters() {
        // Both conditions compare against exact integers, which match the 1/0 values the write
        // methods bind.
        final String _sql = "SELECT * FROM printer_table WHERE loaded = 1 AND ignored = 0 ORDER BY lastSeen DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Watches printer_table as a whole, so updateIgnored and updateDetails both trigger a
        // re-run, whichever printer they touch.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"printer_table"}, false, new Callable<List<Printer>>() {
            @Override
            public List<Printer> call() {
                // Runs the same no-argument query on each refresh.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Lookups by name, done once per run before the loop.
                    final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
                    final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
                    final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
                    final int _cursorIndexOfLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "loaded");
                    final int _cursorIndexOfIgnored = CursorUtil.getColumnIndexOrThrow(_cursor, "ignored");
                    final int _cursorIndexOfHasColor = CursorUtil.getColumnIndexOrThrow(_cursor, "hasColor");
                    final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeen");
                    final int _cursorIndexOfSSID = CursorUtil.getColumnIndexOrThrow(_cursor, "SSID");
                    final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "customName");
                    final int _cursorIndexOfCloudEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudEnabled");
                    final int _cursorIndexOfInkLevelBlack = CursorUtil.getColumnIndexOrThrow(_cursor, "inkLevelBlack");
                    final int _cursorIndexOfInkLevelCyan = CursorUtil.getColumnIndexOrThrow(_cursor, "inkLevelCyan");
                    final int _cursorIndexOfInkLevelMagenta = CursorUtil.getColumnIndexOrThrow(_cursor, "inkLevelMagenta");
                    final int _cursorIndexOfInkLevelYellow = CursorUtil.getColumnIndexOrThrow(_cursor, "inkLevelYellow");
                    final int _cursorIndexOfDaysBlack = CursorUtil.getColumnIndexOrThrow(_cursor, "daysBlack");
                    final int _cursorIndexOfDaysCyan = CursorUtil.getColumnIndexOrThrow(_cursor, "daysCyan");
                    final int _cursorIndexOfDaysMagenta = CursorUtil.getColumnIndexOrThrow(_cursor, "daysMagenta");
                    final int _cursorIndexOfDaysYellow = CursorUtil.getColumnIndexOrThrow(_cursor, "daysYellow");
                    final int _cursorIndexOfPagesBlack = CursorUtil.getColumnIndexOrThrow(_cursor, "pagesBlack");
                    final int _cursorIndexOfPagesCyan = CursorUtil.getColumnIndexOrThrow(_cursor, "pagesCyan");
                    final int _cursorIndexOfPagesMagenta = CursorUtil.getColumnIndexOrThrow(_cursor, "pagesMagenta");
                    final int _cursorIndexOfPagesYellow = CursorUtil.getColumnIndexOrThrow(_cursor, "pagesYellow");
                    final int _cursorIndexOfWasteBlack = CursorUtil.getColumnIndexOrThrow(_cursor, "wasteBlack");
                    final int _cursorIndexOfWasteCyan = CursorUtil.getColumnIndexOrThrow(_cursor, "wasteCyan");
                    final int _cursorIndexOfWasteMagenta = CursorUtil.getColumnIndexOrThrow(_cursor, "wasteMagenta");
                    final int _cursorIndexOfWasteYellow = CursorUtil.getColumnIndexOrThrow(_cursor, "wasteYellow");
                    final int _cursorIndexOfDuraBlack = CursorUtil.getColumnIndexOrThrow(_cursor, "duraBlack");
                    final int _cursorIndexOfDuraCyan = CursorUtil.getColumnIndexOrThrow(_cursor, "duraCyan");
                    final int _cursorIndexOfDuraMagenta = CursorUtil.getColumnIndexOrThrow(_cursor, "duraMagenta");
                    final int _cursorIndexOfDuraYellow = CursorUtil.getColumnIndexOrThrow(_cursor, "duraYellow");
                    final int _cursorIndexOfBwMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "bwMonth");
                    final int _cursorIndexOfColorMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "colorMonth");
                    // Empty when every loaded printer is ignored or when none is loaded.
                    final List<Printer> _result = new ArrayList<Printer>(_cursor.getCount());
                    // One Printer per qualifying row, in lastSeen order.
                    while(_cursor.moveToNext()) {
                        final Printer _item;
                        final String _tmpSerial;
                        if (_cursor.isNull(_cursorIndexOfSerial)) {
                            _tmpSerial = null;
                        } else {
                            _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
                        }
                        final String _tmpModel;
                        if (_cursor.isNull(_cursorIndexOfModel)) {
                            _tmpModel = null;
                        } else {
                            _tmpModel = _cursor.getString(_cursorIndexOfModel);
                        }
                        final String _tmpIp;
                        if (_cursor.isNull(_cursorIndexOfIp)) {
                            _tmpIp = null;
                        } else {
                            _tmpIp = _cursor.getString(_cursorIndexOfIp);
                        }
                        _item = new Printer(_tmpSerial,_tmpModel,_tmpIp);
                        final boolean _tmpLoaded;
                        final int _tmp;
                        // In this result, loaded always reads true and ignored always reads false,
                        // because the WHERE clause admits only those values.
                        _tmp = _cursor.getInt(_cursorIndexOfLoaded);
                        _tmpLoaded = _tmp != 0;
                        _item.setLoaded(_tmpLoaded);
                        final boolean _tmpIgnored;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIgnored);
                        _tmpIgnored = _tmp_1 != 0;
                        _item.setIgnored(_tmpIgnored);
                        final boolean _tmpHasColor;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfHasColor);
                        _tmpHasColor = _tmp_2 != 0;
                        _item.setHasColor(_tmpHasColor);
                        final String _tmpLastSeen;
                        if (_cursor.isNull(_cursorIndexOfLastSeen)) {
                            _tmpLastSeen = null;
                        } else {
                            _tmpLastSeen = _cursor.getString(_cursorIndexOfLastSeen);
                        }
                        // lastSeen is set as read, including null.
                        _item.setLastSeen(_tmpLastSeen);
                        final String _tmpSSID;
                        if (_cursor.isNull(_cursorIndexOfSSID)) {
                            _tmpSSID = null;
                        } else {
                            _tmpSSID = _cursor.getString(_cursorIndexOfSSID);
                        }
                        _item.setSSID(_tmpSSID);
                        final String _tmpCustomName;
                        if (_cursor.isNull(_cursorIndexOfCustomName)) {
                            _tmpCustomName = null;
                        } else {
                            _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
                        }
                        _item.setCustomName(_tmpCustomName);
                        final boolean _tmpCloudEnabled;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfCloudEnabled);
                        _tmpCloudEnabled = _tmp_3 != 0;
                        _item.setCloudEnabled(_tmpCloudEnabled);
                        final int _tmpInkLevelBlack;
                        // Counters are copied unchanged, as in the other readers.
                        _tmpInkLevelBlack = _cursor.getInt(_cursorIndexOfInkLevelBlack);
                        _item.setInkLevelBlack(_tmpInkLevelBlack);
                        final int _tmpInkLevelCyan;
                        _tmpInkLevelCyan = _cursor.getInt(_cursorIndexOfInkLevelCyan);
                        _item.setInkLevelCyan(_tmpInkLevelCyan);
                        final int _tmpInkLevelMagenta;
                        _tmpInkLevelMagenta = _cursor.getInt(_cursorIndexOfInkLevelMagenta);
                        _item.setInkLevelMagenta(_tmpInkLevelMagenta);
                        final int _tmpInkLevelYellow;
                        _tmpInkLevelYellow = _cursor.getInt(_cursorIndexOfInkLevelYellow);
                        _item.setInkLevelYellow(_tmpInkLevelYellow);
                        final int _tmpDaysBlack;
                        _tmpDaysBlack = _cursor.getInt(_cursorIndexOfDaysBlack);
                        _item.setDaysBlack(_tmpDaysBlack);
                        final int _tmpDaysCyan;
                        _tmpDaysCyan = _cursor.getInt(_cursorIndexOfDaysCyan);
                        _item.setDaysCyan(_tmpDaysCyan);
                        final int _tmpDaysMagenta;
                        _tmpDaysMagenta = _cursor.getInt(_cursorIndexOfDaysMagenta);
                        _item.setDaysMagenta(_tmpDaysMagenta);
                        final int _tmpDaysYellow;
                        _tmpDaysYellow = _cursor.getInt(_cursorIndexOfDaysYellow);
                        _item.setDaysYellow(_tmpDaysYellow);
                        final int _tmpPagesBlack;
                        _tmpPagesBlack = _cursor.getInt(_cursorIndexOfPagesBlack);
                        _item.setPagesBlack(_tmpPagesBlack);
                        final int _tmpPagesCyan;
                        _tmpPagesCyan = _cursor.getInt(_cursorIndexOfPagesCyan);
                        _item.setPagesCyan(_tmpPagesCyan);
                        final int _tmpPagesMagenta;
                        _tmpPagesMagenta = _cursor.getInt(_cursorIndexOfPagesMagenta);
                        _item.setPagesMagenta(_tmpPagesMagenta);
                        final int _tmpPagesYellow;
                        _tmpPagesYellow = _cursor.getInt(_cursorIndexOfPagesYellow);
                        _item.setPagesYellow(_tmpPagesYellow);
                        final int _tmpWasteBlack;
                        _tmpWasteBlack = _cursor.getInt(_cursorIndexOfWasteBlack);
                        _item.setWasteBlack(_tmpWasteBlack);
                        final int _tmpWasteCyan;
                        _tmpWasteCyan = _cursor.getInt(_cursorIndexOfWasteCyan);
                        _item.setWasteCyan(_tmpWasteCyan);
                        final int _tmpWasteMagenta;
                        _tmpWasteMagenta = _cursor.getInt(_cursorIndexOfWasteMagenta);
                        _item.setWasteMagenta(_tmpWasteMagenta);
                        final int _tmpWasteYellow;
                        _tmpWasteYellow = _cursor.getInt(_cursorIndexOfWasteYellow);
                        _item.setWasteYellow(_tmpWasteYellow);
                        final int _tmpDuraBlack;
                        _tmpDuraBlack = _cursor.getInt(_cursorIndexOfDuraBlack);
                        _item.setDuraBlack(_tmpDuraBlack);
                        final int _tmpDuraCyan;
                        _tmpDuraCyan = _cursor.getInt(_cursorIndexOfDuraCyan);
                        _item.setDuraCyan(_tmpDuraCyan);
                        final int _tmpDuraMagenta;
                        _tmpDuraMagenta = _cursor.getInt(_cursorIndexOfDuraMagenta);
                        _item.setDuraMagenta(_tmpDuraMagenta);
                        final int _tmpDuraYellow;
                        _tmpDuraYellow = _cursor.getInt(_cursorIndexOfDuraYellow);
                        _item.setDuraYellow(_tmpDuraYellow);
                        final int _tmpBwMonth;
                        _tmpBwMonth = _cursor.getInt(_cursorIndexOfBwMonth);
                        _item.setBwMonth(_tmpBwMonth);
                        final int _tmpColorMonth;
                        _tmpColorMonth = _cursor.getInt(_cursorIndexOfColorMonth);
                        _item.setColorMonth(_tmpColorMonth);
                        // Rows are kept in cursor order.
                        _result.add(_item);
                    }
                    // The returned list holds only printers that passed both conditions at run
                    // time.
                    return _result;
                } finally {
                    // The cursor is closed on every path; the query object stays for the next
                    // refresh.
                    _cursor.close();
                }
            }

            // Hands the query object back to the pool once the collector reclaims this Callable.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Ignored printers whether loaded or not, newest lastSeen first. A printer with ignored 1 and
     * loaded 0 appears here but in neither of the loaded lists.
     */
    @Override
    public LiveData<List<Printer>> getIgnoredPrinters() {
        // Only the exact value 1 counts as ignored here; rows holding 0, NULL or any other number
        // are left out.
        final String _sql = "SELECT * FROM printer_table WHERE ignored = 1 ORDER BY lastSeen DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Re-runs after any committed change to printer_table while the LiveData has active
        // observers.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"printer_table"}, false, new Callable<List<Printer>>() {
            @Override
            public List<Printer> call() {
                // Query without bind arguments, run again on each refresh.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // The 32 lookups by name; each one throws if its column is missing.
                    final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
                    final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
                    final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
                    final int _cursorIndexOfLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "loaded");
                    final int _cursorIndexOfIgnored = CursorUtil.getColumnIndexOrThrow(_cursor, "ignored");
                    final int _cursorIndexOfHasColor = CursorUtil.getColumnIndexOrThrow(_cursor, "hasColor");
                    final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeen");
                    final int _cursorIndexOfSSID = CursorUtil.getColumnIndexOrThrow(_cursor, "SSID");
                    final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "customName");
                    final int _cursorIndexOfCloudEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudEnabled");
                    final int _cursorIndexOfInkLevelBlack = CursorUtil.getColumnIndexOrThrow(_cursor, "inkLevelBlack");
                    final int _cursorIndexOfInkLevelCyan = CursorUtil.getColumnIndexOrThrow(_cursor, "inkLevelCyan");
                    final int _cursorIndexOfInkLevelMagenta = CursorUtil.getColumnIndexOrThrow(_cursor, "inkLevelMagenta");
                    final int _cursorIndexOfInkLevelYellow = CursorUtil.getColumnIndexOrThrow(_cursor, "inkLevelYellow");
                    final int _cursorIndexOfDaysBlack = CursorUtil.getColumnIndexOrThrow(_cursor, "daysBlack");
                    final int _cursorIndexOfDaysCyan = CursorUtil.getColumnIndexOrThrow(_cursor, "daysCyan");
                    final int _cursorIndexOfDaysMagenta = CursorUtil.getColumnIndexOrThrow(_cursor, "daysMagenta");
                    final int _cursorIndexOfDaysYellow = CursorUtil.getColumnIndexOrThrow(_cursor, "daysYellow");
                    final int _cursorIndexOfPagesBlack = CursorUtil.getColumnIndexOrThrow(_cursor, "pagesBlack");
                    final int _cursorIndexOfPagesCyan = CursorUtil.getColumnIndexOrThrow(_cursor, "pagesCyan");
                    final int _cursorIndexOfPagesMagenta = CursorUtil.getColumnIndexOrThrow(_cursor, "pagesMagenta");
                    final int _cursorIndexOfPagesYellow = CursorUtil.getColumnIndexOrThrow(_cursor, "pagesYellow");
                    final int _cursorIndexOfWasteBlack = CursorUtil.getColumnIndexOrThrow(_cursor, "wasteBlack");
                    final int _cursorIndexOfWasteCyan = CursorUtil.getColumnIndexOrThrow(_cursor, "wasteCyan");
                    final int _cursorIndexOfWasteMagenta = CursorUtil.getColumnIndexOrThrow(_cursor, "wasteMagenta");
                    final int _cursorIndexOfWasteYellow = CursorUtil.getColumnIndexOrThrow(_cursor, "wasteYellow");
                    final int _cursorIndexOfDuraBlack = CursorUtil.getColumnIndexOrThrow(_cursor, "duraBlack");
                    final int _cursorIndexOfDuraCyan = CursorUtil.getColumnIndexOrThrow(_cursor, "duraCyan");
                    final int _cursorIndexOfDuraMagenta = CursorUtil.getColumnIndexOrThrow(_cursor, "duraMagenta");
                    final int _cursorIndexOfDuraYellow = CursorUtil.getColumnIndexOrThrow(_cursor, "duraYellow");
                    final int _cursorIndexOfBwMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "bwMonth");
                    final int _cursorIndexOfColorMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "colorMonth");
                    // Empty when nothing is ignored.
                    final List<Printer> _result = new ArrayList<Printer>(_cursor.getCount());
                    // Each ignored row becomes one Printer.
                    while(_cursor.moveToNext()) {
                        final Printer _item;
                        final String _tmpSerial;
                        if (_cursor.isNull(_cursorIndexOfSerial)) {
                            _tmpSerial = null;
                        } else {
                            _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
                        }
                        final String _tmpModel;
                        if (_cursor.isNull(_cursorIndexOfModel)) {
                            _tmpModel = null;
                        } else {
                            _tmpModel = _cursor.getString(_cursorIndexOfModel);
                        }
                        final String _tmpIp;
                        if (_cursor.isNull(_cursorIndexOfIp)) {
                            _tmpIp = null;
                        } else {
                            _tmpIp = _cursor.getString(_cursorIndexOfIp);
                        }
                        _item = new Printer(_tmpSerial,_tmpModel,_tmpIp);
                        final boolean _tmpLoaded;
                        final int _tmp;
                        // loaded is read as stored, because this query does not filter on it.
                        _tmp = _cursor.getInt(_cursorIndexOfLoaded);
                        _tmpLoaded = _tmp != 0;
                        _item.setLoaded(_tmpLoaded);
                        final boolean _tmpIgnored;
                        final int _tmp_1;
                        // ignored is 1 for every row here, so setIgnored always receives true.
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIgnored);
                        _tmpIgnored = _tmp_1 != 0;
                        _item.setIgnored(_tmpIgnored);
                        final boolean _tmpHasColor;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfHasColor);
                        _tmpHasColor = _tmp_2 != 0;
                        _item.setHasColor(_tmpHasColor);
                        final String _tmpLastSeen;
                        if (_cursor.isNull(_cursorIndexOfLastSeen)) {
                            _tmpLastSeen = null;
                        } else {
                            _tmpLastSeen = _cursor.getString(_cursorIndexOfLastSeen);
                        }
                        // Nullable lastSeen is kept as null, and those rows were sorted last.
                        _item.setLastSeen(_tmpLastSeen);
                        final String _tmpSSID;
                        if (_cursor.isNull(_cursorIndexOfSSID)) {
                            _tmpSSID = null;
                        } else {
                            _tmpSSID = _cursor.getString(_cursorIndexOfSSID);
                        }
                        _item.setSSID(_tmpSSID);
                        final String _tmpCustomName;
                        if (_cursor.isNull(_cursorIndexOfCustomName)) {
                            _tmpCustomName = null;
                        } else {
                            _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
                        }
                        _item.setCustomName(_tmpCustomName);
                        final boolean _tmpCloudEnabled;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfCloudEnabled);
                        _tmpCloudEnabled = _tmp_3 != 0;
                        _item.setCloudEnabled(_tmpCloudEnabled);
                        final int _tmpInkLevelBlack;
                        // Counters are copied one to one.
                        _tmpInkLevelBlack = _cursor.getInt(_cursorIndexOfInkLevelBlack);
                        _item.setInkLevelBlack(_tmpInkLevelBlack);
                        final int _tmpInkLevelCyan;
                        _tmpInkLevelCyan = _cursor.getInt(_cursorIndexOfInkLevelCyan);
                        _item.setInkLevelCyan(_tmpInkLevelCyan);
                        final int _tmpInkLevelMagenta;
                        _tmpInkLevelMagenta = _cursor.getInt(_cursorIndexOfInkLevelMagenta);
                        _item.setInkLevelMagenta(_tmpInkLevelMagenta);
                        final int _tmpInkLevelYellow;
                        _tmpInkLevelYellow = _cursor.getInt(_cursorIndexOfInkLevelYellow);
                        _item.setInkLevelYellow(_tmpInkLevelYellow);
                        final int _tmpDaysBlack;
                        _tmpDaysBlack = _cursor.getInt(_cursorIndexOfDaysBlack);
                        _item.setDaysBlack(_tmpDaysBlack);
                        final int _tmpDaysCyan;
                        _tmpDaysCyan = _cursor.getInt(_cursorIndexOfDaysCyan);
                        _item.setDaysCyan(_tmpDaysCyan);
                        final int _tmpDaysMagenta;
                        _tmpDaysMagenta = _cursor.getInt(_cursorIndexOfDaysMagenta);
                        _item.setDaysMagenta(_tmpDaysMagenta);
                        final int _tmpDaysYellow;
                        _tmpDaysYellow = _cursor.getInt(_cursorIndexOfDaysYellow);
                        _item.setDaysYellow(_tmpDaysYellow);
                        final int _tmpPagesBlack;
                        _tmpPagesBlack = _cursor.getInt(_cursorIndexOfPagesBlack);
                        _item.setPagesBlack(_tmpPagesBlack);
                        final int _tmpPagesCyan;
                        _tmpPagesCyan = _cursor.getInt(_cursorIndexOfPagesCyan);
                        _item.setPagesCyan(_tmpPagesCyan);
                        final int _tmpPagesMagenta;
                        _tmpPagesMagenta = _cursor.getInt(_cursorIndexOfPagesMagenta);
                        _item.setPagesMagenta(_tmpPagesMagenta);
                        final int _tmpPagesYellow;
                        _tmpPagesYellow = _cursor.getInt(_cursorIndexOfPagesYellow);
                        _item.setPagesYellow(_tmpPagesYellow);
                        final int _tmpWasteBlack;
                        _tmpWasteBlack = _cursor.getInt(_cursorIndexOfWasteBlack);
                        _item.setWasteBlack(_tmpWasteBlack);
                        final int _tmpWasteCyan;
                        _tmpWasteCyan = _cursor.getInt(_cursorIndexOfWasteCyan);
                        _item.setWasteCyan(_tmpWasteCyan);
                        final int _tmpWasteMagenta;
                        _tmpWasteMagenta = _cursor.getInt(_cursorIndexOfWasteMagenta);
                        _item.setWasteMagenta(_tmpWasteMagenta);
                        final int _tmpWasteYellow;
                        _tmpWasteYellow = _cursor.getInt(_cursorIndexOfWasteYellow);
                        _item.setWasteYellow(_tmpWasteYellow);
                        final int _tmpDuraBlack;
                        _tmpDuraBlack = _cursor.getInt(_cursorIndexOfDuraBlack);
                        _item.setDuraBlack(_tmpDuraBlack);
                        final int _tmpDuraCyan;
                        _tmpDuraCyan = _cursor.getInt(_cursorIndexOfDuraCyan);
                        _item.setDuraCyan(_tmpDuraCyan);
                        final int _tmpDuraMagenta;
                        _tmpDuraMagenta = _cursor.getInt(_cursorIndexOfDuraMagenta);
                        _item.setDuraMagenta(_tmpDuraMagenta);
                        final int _tmpDuraYellow;
                        _tmpDuraYellow = _cursor.getInt(_cursorIndexOfDuraYellow);
                        _item.setDuraYellow(_tmpDuraYellow);
                        final int _tmpBwMonth;
                        _tmpBwMonth = _cursor.getInt(_cursorIndexOfBwMonth);
                        _item.setBwMonth(_tmpBwMonth);
                        final int _tmpColorMonth;
                        _tmpColorMonth = _cursor.getInt(_cursorIndexOfColorMonth);
                        _item.setColorMonth(_tmpColorMonth);
                        // Appended in lastSeen order.
                        _result.add(_item);
                    }
                    // A new list is built on each run.
                    return _result;
                } finally {
                    // The cursor is closed even if mapping throws.
                    _cursor.close();
                }
            }

            // Releases the pooled query once the Callable is collected.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * LiveData for one printer found by serial. It emits null while no row has that serial and the
     * Printer once one is stored, checking again after each change to printer_table.
     */
    @Override
    public LiveData<Printer> getPrinterBySerial(String serial) {
        // LIMIT 1 stops after the first match. With no ORDER BY, if several rows shared a serial,
        // SQLite would decide which one comes back.
        final String _sql = "SELECT * FROM printer_table WHERE serial = ? LIMIT 1";
        // One bind slot for the serial. It is filled once here and stays bound for every re-run of
        // the Callable, so the LiveData always tracks this single serial.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, serial);
        // Same invalidation setup as the list queries, so a change to another printer's row also
        // re-runs this lookup and posts the result again.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"printer_table"}, false, new Callable<Printer>() {
            @Override
            public Printer call() {
                // Runs the bound single-row query on each refresh.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column lookups by name, the same as in the list readers.
                    final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
                    final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
                    final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
                    final int _cursorIndexOfLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "loaded");
                    final int _cursorIndexOfIgnored = CursorUtil.getColumnIndexOrThrow(_cursor, "ignored");
                    final int _cursorIndexOfHasColor = CursorUtil.getColumnIndexOrThrow(_cursor, "hasColor");
                    final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeen");
                    final int _cursorIndexOfSSID = CursorUtil.getColumnIndexOrThrow(_cursor, "SSID");
                    final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "customName");
                    final int _cursorIndexOfCloudEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudEnabled");
                    final int _cursorIndexOfInkLevelBlack = CursorUtil.getColumnIndexOrThrow(_cursor, "inkLevelBlack");
                    final int _cursorIndexOfInkLevelCyan = CursorUtil.getColumnIndexOrThrow(_cursor, "inkLevelCyan");
                    final int _cursorIndexOfInkLevelMagenta = CursorUtil.getColumnIndexOrThrow(_cursor, "inkLevelMagenta");
                    final int _cursorIndexOfInkLevelYellow = CursorUtil.getColumnIndexOrThrow(_cursor, "inkLevelYellow");
                    final int _cursorIndexOfDaysBlack = CursorUtil.getColumnIndexOrThrow(_cursor, "daysBlack");
                    final int _cursorIndexOfDaysCyan = CursorUtil.getColumnIndexOrThrow(_cursor, "daysCyan");
                    final int _cursorIndexOfDaysMagenta = CursorUtil.getColumnIndexOrThrow(_cursor, "daysMagenta");
                    final int _cursorIndexOfDaysYellow = CursorUtil.getColumnIndexOrThrow(_cursor, "daysYellow");
                    final int _cursorIndexOfPagesBlack = CursorUtil.getColumnIndexOrThrow(_cursor, "pagesBlack");
                    final int _cursorIndexOfPagesCyan = CursorUtil.getColumnIndexOrThrow(_cursor, "pagesCyan");
                    final int _cursorIndexOfPagesMagenta = CursorUtil.getColumnIndexOrThrow(_cursor, "pagesMagenta");
                    final int _cursorIndexOfPagesYellow = CursorUtil.getColumnIndexOrThrow(_cursor, "pagesYellow");
                    final int _cursorIndexOfWasteBlack = CursorUtil.getColumnIndexOrThrow(_cursor, "wasteBlack");
                    final int _cursorIndexOfWasteCyan = CursorUtil.getColumnIndexOrThrow(_cursor, "wasteCyan");
                    final int _cursorIndexOfWasteMagenta = CursorUtil.getColumnIndexOrThrow(_cursor, "wasteMagenta");
                    final int _cursorIndexOfWasteYellow = CursorUtil.getColumnIndexOrThrow(_cursor, "wasteYellow");
                    final int _cursorIndexOfDuraBlack = CursorUtil.getColumnIndexOrThrow(_cursor, "duraBlack");
                    final int _cursorIndexOfDuraCyan = CursorUtil.getColumnIndexOrThrow(_cursor, "duraCyan");
                    final int _cursorIndexOfDuraMagenta = CursorUtil.getColumnIndexOrThrow(_cursor, "duraMagenta");
                    final int _cursorIndexOfDuraYellow = CursorUtil.getColumnIndexOrThrow(_cursor, "duraYellow");
                    final int _cursorIndexOfBwMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "bwMonth");
                    final int _cursorIndexOfColorMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "colorMonth");
                    // Declared final without a value, so each branch below must assign it exactly
                    // once: either the built Printer or null.
                    final Printer _result;
                    // moveToFirst returns false on an empty result, which leads to the null
                    // branch. With LIMIT 1 there is at most one row to read.
                    if(_cursor.moveToFirst()) {
                        final String _tmpSerial;
                        if (_cursor.isNull(_cursorIndexOfSerial)) {
                            _tmpSerial = null;
                        } else {
                            _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
                        }
                        final String _tmpModel;
                        if (_cursor.isNull(_cursorIndexOfModel)) {
                            _tmpModel = null;
                        } else {
                            _tmpModel = _cursor.getString(_cursorIndexOfModel);
                        }
                        final String _tmpIp;
                        if (_cursor.isNull(_cursorIndexOfIp)) {
                            _tmpIp = null;
                        } else {
                            _tmpIp = _cursor.getString(_cursorIndexOfIp);
                        }
                        // The constructor receives serial, model and ip, and the setters below
                        // fill the rest of the record.
                        _result = new Printer(_tmpSerial,_tmpModel,_tmpIp);
                        final boolean _tmpLoaded;
                        final int _tmp;
                        // Flags use the nonzero test, so a stored 1 reads as true and 0 as false.
                        _tmp = _cursor.getInt(_cursorIndexOfLoaded);
                        _tmpLoaded = _tmp != 0;
                        _result.setLoaded(_tmpLoaded);
                        final boolean _tmpIgnored;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIgnored);
                        _tmpIgnored = _tmp_1 != 0;
                        _result.setIgnored(_tmpIgnored);
                        final boolean _tmpHasColor;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfHasColor);
                        _tmpHasColor = _tmp_2 != 0;
                        _result.setHasColor(_tmpHasColor);
                        final String _tmpLastSeen;
                        if (_cursor.isNull(_cursorIndexOfLastSeen)) {
                            _tmpLastSeen = null;
                        } else {
                            _tmpLastSeen = _cursor.getString(_cursorIndexOfLastSeen);
                        }
                        // lastSeen may be null for this printer, and it is passed on as null.
                        _result.setLastSeen(_tmpLastSeen);
                        final String _tmpSSID;
                        if (_cursor.isNull(_cursorIndexOfSSID)) {
                            _tmpSSID = null;
                        } else {
                            _tmpSSID = _cursor.getString(_cursorIndexOfSSID);
                        }
                        _result.setSSID(_tmpSSID);
                        final String _tmpCustomName;
                        if (_cursor.isNull(_cursorIndexOfCustomName)) {
                            _tmpCustomName = null;
                        } else {
                            _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
                        }
                        _result.setCustomName(_tmpCustomName);
                        final boolean _tmpCloudEnabled;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfCloudEnabled);
                        _tmpCloudEnabled = _tmp_3 != 0;
                        _result.setCloudEnabled(_tmpCloudEnabled);
                        final int _tmpInkLevelBlack;
                        _tmpInkLevelBlack = _cursor.getInt(_cursorIndexOfInkLevelBlack);
                        // Counters are copied exactly as stored.
                        _result.setInkLevelBlack(_tmpInkLevelBlack);
                        final int _tmpInkLevelCyan;
                        _tmpInkLevelCyan = _cursor.getInt(_cursorIndexOfInkLevelCyan);
                        _result.setInkLevelCyan(_tmpInkLevelCyan);
                        final int _tmpInkLevelMagenta;
                        _tmpInkLevelMagenta = _cursor.getInt(_cursorIndexOfInkLevelMagenta);
                        _result.setInkLevelMagenta(_tmpInkLevelMagenta);
                        final int _tmpInkLevelYellow;
                        _tmpInkLevelYellow = _cursor.getInt(_cursorIndexOfInkLevelYellow);
                        _result.setInkLevelYellow(_tmpInkLevelYellow);
                        final int _tmpDaysBlack;
                        _tmpDaysBlack = _cursor.getInt(_cursorIndexOfDaysBlack);
                        _result.setDaysBlack(_tmpDaysBlack);
                        final int _tmpDaysCyan;
                        _tmpDaysCyan = _cursor.getInt(_cursorIndexOfDaysCyan);
                        _result.setDaysCyan(_tmpDaysCyan);
                        final int _tmpDaysMagenta;
                        _tmpDaysMagenta = _cursor.getInt(_cursorIndexOfDaysMagenta);
                        _result.setDaysMagenta(_tmpDaysMagenta);
                        final int _tmpDaysYellow;
                        _tmpDaysYellow = _cursor.getInt(_cursorIndexOfDaysYellow);
                        _result.setDaysYellow(_tmpDaysYellow);
                        final int _tmpPagesBlack;
                        _tmpPagesBlack = _cursor.getInt(_cursorIndexOfPagesBlack);
                        _result.setPagesBlack(_tmpPagesBlack);
                        final int _tmpPagesCyan;
                        _tmpPagesCyan = _cursor.getInt(_cursorIndexOfPagesCyan);
                        _result.setPagesCyan(_tmpPagesCyan);
                        final int _tmpPagesMagenta;
                        _tmpPagesMagenta = _cursor.getInt(_cursorIndexOfPagesMagenta);
                        _result.setPagesMagenta(_tmpPagesMagenta);
                        final int _tmpPagesYellow;
                        _tmpPagesYellow = _cursor.getInt(_cursorIndexOfPagesYellow);
                        _result.setPagesYellow(_tmpPagesYellow);
                        final int _tmpWasteBlack;
                        _tmpWasteBlack = _cursor.getInt(_cursorIndexOfWasteBlack);
                        _result.setWasteBlack(_tmpWasteBlack);
                        final int _tmpWasteCyan;
                        _tmpWasteCyan = _cursor.getInt(_cursorIndexOfWasteCyan);
                        _result.setWasteCyan(_tmpWasteCyan);
                        final int _tmpWasteMagenta;
                        _tmpWasteMagenta = _cursor.getInt(_cursorIndexOfWasteMagenta);
                        _result.setWasteMagenta(_tmpWasteMagenta);
                        final int _tmpWasteYellow;
                        _tmpWasteYellow = _cursor.getInt(_cursorIndexOfWasteYellow);
                        _result.setWasteYellow(_tmpWasteYellow);
                        final int _tmpDuraBlack;
                        _tmpDuraBlack = _cursor.getInt(_cursorIndexOfDuraBlack);
                        _result.setDuraBlack(_tmpDuraBlack);
                        final int _tmpDuraCyan;
                        _tmpDuraCyan = _cursor.getInt(_cursorIndexOfDuraCyan);
                        _result.setDuraCyan(_tmpDuraCyan);
                        final int _tmpDuraMagenta;
                        _tmpDuraMagenta = _cursor.getInt(_cursorIndexOfDuraMagenta);
                        _result.setDuraMagenta(_tmpDuraMagenta);
                        final int _tmpDuraYellow;
                        _tmpDuraYellow = _cursor.getInt(_cursorIndexOfDuraYellow);
                        _result.setDuraYellow(_tmpDuraYellow);
                        final int _tmpBwMonth;
                        _tmpBwMonth = _cursor.getInt(_cursorIndexOfBwMonth);
                        _result.setBwMonth(_tmpBwMonth);
                        final int _tmpColorMonth;
                        _tmpColorMonth = _cursor.getInt(_cursorIndexOfColorMonth);
                        // colorMonth is the last column, so the record is complete after this
                        // setter.
                        _result.setColorMonth(_tmpColorMonth);
                    } else {
                        // No row matches the serial. The LiveData delivers null, so observers have
                        // to handle a missing printer.
                        _result = null;
                    }
                    // Either a fully populated Printer or null, never a partly filled one.
                    return _result;
                } finally {
                    // The cursor is closed whether or not a row was found.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Returns the query object, with its bound serial, to Room's pool only when this
                // Callable is collected.
                _statement.release();
            }
        });
    }
}

/*
 * Inserts log rows one at a time, reads them back as live lists (all, debug only, info only, or
 * type 2 in descending order) and deletes every row at once.
 */
package app.db;

import androidx.lifecycle.LiveData;

import com.alsadex.db.Logging;

import java.util.List;

/**
 * Access to logging_table; LoggingDaoImpl holds the SQL. Types: 0 info, 1 debug, 2 error.
 */
public interface LoggingDao {
    void insert(Logging logging);

    LiveData<List<Logging>> getAll();

    LiveData<List<Logging>> getDebugLogs();

    LiveData<List<Logging>> getInfoLogs();

    LiveData<List<Logging>> getType2LogsDesc();

    void clearAll();
}

/*
 * Writes the status row either whole or one field at a time: messages, scanning, licence validity,
 * the outdated flag and unread notifications. The printer counter is changed only by increment,
 * decrement and reset, and getStatus returns the row as LiveData.
 */
package app.db;

import androidx.lifecycle.LiveData;

import com.alsadex.db.Status;

/**
 * Access to the single row of status_table; StatusDaoImpl holds the SQL.
 */
public interface StatusDao {
    void insert(Status status);

    void update(Status status);

    LiveData<Status> getStatus();

    void updateLastMessage(String lastMessage);

    void updateLastError(String lastError);

    void updateScanning(boolean scanning);

    void updateLicenseValid(Boolean licenseValid);

    void incrementPrinterCounter();

    void decrementPrinterCounter();

    void resetPrinterCounter();

    void setUnreadNotifications();

    void clearUnreadNotifications();

    void updateAppOutdated(Boolean outdated);
}

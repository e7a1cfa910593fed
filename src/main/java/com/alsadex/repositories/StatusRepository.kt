/*
 * Wraps the Room status database for the rest of the app. The constructor creates or reuses the
 * shared StatusDatabase, registering Migration3To4 with a destructive fallback, and then gets
 * StatusDao. Readers observe status as LiveData. Each mutator, from counter changes to messages,
 * the scanning flag and licence flags, starts an AsyncTask that makes one DAO call in
 * doInBackground. execute() uses the default serial executor, so these writes run one at a time in
 * call order: increasePrinterCounter followed by resetPrinterCounter leaves the counter reset.
 * Observers see each change only after its write completes.
 */
package com.alsadex.repositories

import android.app.Application
import android.os.AsyncTask
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import app.db.StatusDao
import com.alsadex.db.Migration3To4
import com.alsadex.db.Status
import com.alsadex.db.StatusDatabase
import androidx.room.Room

@Keep
class StatusRepository(application: Application) {
    private val statusDao: StatusDao
    /**
     * Each read of this property asks statusDao.status again and does not reuse currentStatus.
     */
    val status: LiveData<Status>
        get() = statusDao.status

    private val currentStatus: LiveData<Status>

    init {
        // Creates the shared database instance on first use
        val database = synchronized(StatusDatabase.lock) {
            if (StatusDatabase.instance == null) {
                // Room applies Migration3To4 when upgrading from version 3 to 4. Any other version
                // gap without a migration falls back to rebuilding the database, which loses the
                // stored status.
                val migration = Migration3To4()
                val builder = Room.databaseBuilder(application.applicationContext, StatusDatabase::class.java, "status_database")
                builder.fallbackToDestructiveMigration()
                builder.addCallback(StatusDatabase.callback)
                builder.addMigrations(migration)
                StatusDatabase.instance = builder.build()
            }
            StatusDatabase.instance as StatusDatabase
        }
        statusDao = database.statusDao()
        currentStatus = statusDao.status
    }

    /**
     * The DAO call is clearUnreadNotifications, not a one-step decrement. The stored count changes
     * however that query defines.
     */
    fun decreaseNotificationCounter() {
        DecreaseNotificationCounterTask(statusDao).execute()
    }

    fun decreasePrinterCounter() {
        DecreasePrinterCounterTask(statusDao).execute()
    }

    /**
     * The DAO call is setUnreadNotifications, so the effect on the count is whatever that query
     * sets, not necessarily a plus one.
     */
    fun increaseNotificationCounter() {
        IncreaseNotificationCounterTask(statusDao).execute()
    }

    fun increasePrinterCounter() {
        IncreasePrinterCounterTask(statusDao).execute()
    }

    fun resetPrinterCounter() {
        ResetPrinterCounterTask(statusDao).execute()
    }

    /**
     * Queues a write of the last error text. Error text and status text are stored through
     * separate DAO calls.
     */
    fun setErrorMessage(error: String) {
        SetErrorMessageTask(statusDao, error).execute()
    }

    fun setIsScanning(isScanning: Boolean) {
        SetIsScanningTask(statusDao, isScanning).execute()
    }

    fun setStatusMessage(message: String) {
        SetStatusMessageTask(statusDao, message).execute()
    }

    /**
     * The whole Status object is sent through execute and read back as params[0] in
     * UpdateStatusTask.
     */
    fun update(status: Status) {
        UpdateStatusTask(statusDao).execute(status)
    }

    /**
     * A null value is passed on to the DAO unchanged, so the stored column can end up null rather
     * than true or false.
     */
    fun updateAppOutdated(appOutdated: Boolean?) {
        UpdateAppOutdatedTask(statusDao, appOutdated).execute()
    }

    /**
     * Like updateAppOutdated, a null value is forwarded as is.
     */
    fun updateLicenseValid(licenseValid: Boolean?) {
        UpdateLicenseValidTask(statusDao, licenseValid).execute()
    }

    class DecreaseNotificationCounterTask(private val statusDao: StatusDao) :
        AsyncTask<Status?, Void?, Void?>() {
        /**
         * Every task here except UpdateStatusTask takes its values from its constructor and
         * ignores params.
         */
        override fun doInBackground(vararg params: com.alsadex.db.Status?): Void? {
            statusDao.clearUnreadNotifications()
            return null
        }
    }

    class DecreasePrinterCounterTask(private val statusDao: StatusDao) :
        AsyncTask<Status?, Void?, Void?>() {
        override fun doInBackground(vararg params: com.alsadex.db.Status?): Void? {
            statusDao.decrementPrinterCounter()
            return null
        }
    }

    class IncreaseNotificationCounterTask(private val statusDao: StatusDao) :
        AsyncTask<Status?, Void?, Void?>() {
        override fun doInBackground(vararg params: com.alsadex.db.Status?): Void? {
            statusDao.setUnreadNotifications()
            return null
        }
    }

    class IncreasePrinterCounterTask(private val statusDao: StatusDao) :
        AsyncTask<Status?, Void?, Void?>() {
        override fun doInBackground(vararg params: com.alsadex.db.Status?): Void? {
            statusDao.incrementPrinterCounter()
            return null
        }
    }

    class ResetPrinterCounterTask(private val statusDao: StatusDao) :
        AsyncTask<Status?, Void?, Void?>() {
        override fun doInBackground(vararg params: com.alsadex.db.Status?): Void? {
            statusDao.resetPrinterCounter()
            return null
        }
    }

    class SetErrorMessageTask(private val statusDao: StatusDao, private val error: String) :
        AsyncTask<Status?, Void?, Void?>() {
        override fun doInBackground(vararg params: com.alsadex.db.Status?): Void? {
            statusDao.updateLastError(error)
            return null
        }
    }

    class SetIsScanningTask(private val statusDao: StatusDao, private val isScanning: Boolean) :
        AsyncTask<Status?, Void?, Void?>() {
        override fun doInBackground(vararg params: com.alsadex.db.Status?): Void? {
            statusDao.updateScanning(isScanning)
            return null
        }
    }

    class SetStatusMessageTask(private val statusDao: StatusDao, private val message: String) :
        AsyncTask<Status?, Void?, Void?>() {
        override fun doInBackground(vararg params: com.alsadex.db.Status?): Void? {
            statusDao.updateLastMessage(message)
            return null
        }
    }

    class UpdateAppOutdatedTask(
        private val statusDao: StatusDao,
        private val appOutdated: Boolean?
    ) :
        AsyncTask<Status?, Void?, Void?>() {
        override fun doInBackground(vararg params: com.alsadex.db.Status?): Void? {
            statusDao.updateAppOutdated(appOutdated)
            return null
        }
    }

    class UpdateLicenseValidTask(
        private val statusDao: StatusDao,
        private val licenseValid: Boolean?
    ) :
        AsyncTask<Status?, Void?, Void?>() {
        override fun doInBackground(vararg params: com.alsadex.db.Status?): Void? {
            statusDao.updateLicenseValid(licenseValid)
            return null
        }
    }

    class UpdateStatusTask(private val statusDao: StatusDao) :
        AsyncTask<Status, Void?, Void?>() {
        override fun doInBackground(vararg params: com.alsadex.db.Status): Void? {
            // update always passes exactly one Status, so params[0] is that object.
            statusDao.update(params[0])
            return null
        }
    }

    companion object {
        private var instance: StatusRepository? = null
        /**
         * The lock makes the check and the creation one step, so callers on different threads get
         * the same repository.
         */
        @Synchronized
        fun getInstance(application: Application): StatusRepository {
            if (instance == null) instance = StatusRepository(application)
            return instance as StatusRepository
        }
    }
}

/*
 * Keeps app log entries in a Room database and exposes them as LiveData lists. The constructor
 * builds or reuses the shared LoggingDatabase under its lock, then takes four LiveData queries
 * from LoggingDao. insertMessage stamps each entry with a level letter and the local time, echoes
 * it to Logger, and queues the insert on a background AsyncTask. deleteAllLogs queues a table
 * clear the same way. getInstance hands out one cached repository.
 */
package com.alsadex.repositories

import android.app.Application
import android.os.AsyncTask
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import app.db.LoggingDao
import com.alsadex.db.Logging
import com.alsadex.db.LoggingDatabase
import logging.Logger
import androidx.room.Room
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@Keep
class LoggingRepository(application: Application) {
    private val loggingDao: LoggingDao
    val allLogs: LiveData<List<Logging>>
    val infoLogs: LiveData<List<Logging>>
    val debugLogs: LiveData<List<Logging>>
    val errorLogs: LiveData<List<Logging>>

    init {
        // Creates the shared database instance on first use
        val database = synchronized(LoggingDatabase.lock) {
            // Checking for null inside the lock lets two repositories built at the same moment
            // share one database. With destructive fallback, Room drops the stored logs on a
            // schema change that has no migration, instead of failing.
            if (LoggingDatabase.instance == null) {
                val builder = Room.databaseBuilder(application.applicationContext, LoggingDatabase::class.java, "logging_database")
                builder.fallbackToDestructiveMigration()
                builder.addCallback(LoggingDatabase.callback)
                LoggingDatabase.instance = builder.build()
            }
            LoggingDatabase.instance as LoggingDatabase
        }
        loggingDao = database.loggingDao()
        allLogs = loggingDao.all
        infoLogs = loggingDao.infoLogs
        debugLogs = loggingDao.debugLogs
        // This is the type2 query. insertMessage tags type 2 entries with E.
        errorLogs = loggingDao.type2LogsDesc
    }

    fun deleteAllLogs() {
        DeleteAllLogsTask(loggingDao).execute()
    }

    fun insertMessage(log: Logging) {
        val calendar = Calendar.getInstance()
        // A formatter is made on every call. The pattern has no year, so a type 2 message "disk
        // full" on 5 March at 14:07:09 becomes "[E 05/03 14:07:09] disk full".
        val df = SimpleDateFormat("dd/MM HH:mm:ss", Locale.getDefault())
        val dateTime = df.format(calendar.time)
        // The passed object is changed in place. Any type other than 0, 1 or 2 is stored unchanged
        // and is never sent to Logger.
        when (log.type) {
            0 -> {
                log.message = "[I $dateTime] ${log.message}"
                // The line above just stored a non-null string, so the !! only satisfies the
                // nullable property type. A null original message appears as the text "null".
                Logger.info(log.message!!)
            }

            1 -> {
                log.message = "[D $dateTime] ${log.message}"
                Logger.debug(log.message!!)
            }

            2 -> {
                log.message = "[E $dateTime] ${log.message}"
                Logger.error(log.message!!)
            }
        }
        // The insert runs later on the AsyncTask executor, so observers of the LiveData lists see
        // the row only after it is written.
        InsertLogTask(loggingDao, log).execute()
    }

    class DeleteAllLogsTask(private val loggingDao: LoggingDao) :
        AsyncTask<Void?, Void?, Void?>() {
        override fun doInBackground(vararg params: Void?): Void? {
            loggingDao.clearAll()
            return null
        }
    }

    class InsertLogTask(private val loggingDao: LoggingDao, private val log: Logging) :
        AsyncTask<Logging?, Void?, Void?>() {
        /**
         * The log passed to the constructor is written, and params is ignored.
         */
        override fun doInBackground(vararg params: Logging?): Void? {
            loggingDao.insert(log)
            return null
        }
    }

    companion object {
        private var instance: LoggingRepository? = null

        /**
         * The lock makes the check and the creation one step, so concurrent callers get the same
         * repository.
         */
        @Synchronized
        fun getInstance(application: Application): LoggingRepository {
            if (instance == null) instance = LoggingRepository(application)
            return instance as LoggingRepository
        }
    }
}

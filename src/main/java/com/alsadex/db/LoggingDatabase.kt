/*
 * Room database holding only the logging table, at schema version 7. The companion gives builders
 * an instance slot, a callback and a lock.
 */
package com.alsadex.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.db.LoggingDao

@Database(entities = [Logging::class], version = 7)
abstract class LoggingDatabase: RoomDatabase() {
    abstract fun loggingDao(): LoggingDao
    companion object {
        var instance: LoggingDatabase? = null
        val callback = LoggingDatabaseCallback()
        val lock = Any()
    }
}

/*
 * Room database holding only the status table, at schema version 4. The companion gives builders
 * an instance slot, a callback and a lock.
 */
package com.alsadex.db

import android.annotation.SuppressLint
import androidx.room.Database
import androidx.room.RoomDatabase
import app.db.StatusDao

@Database(entities = [Status::class], version = 4)
abstract class StatusDatabase : RoomDatabase() {
    abstract fun statusDao(): StatusDao

    companion object {
        /**
         * The static instance keeps hold of a Context, which lint would flag without this
         * suppression.
         */
        @SuppressLint("StaticFieldLeak")
        var instance: StatusDatabase? = null
        val callback = StatusDatabaseCallback()
        val lock = Any()
    }
}

/*
 * When Room first creates the status database, seeds it with the default status row.
 */
package com.alsadex.db

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

class StatusDatabaseCallback : RoomDatabase.Callback() {
    override fun onCreate(db: SupportSQLiteDatabase) {
        // The companion instance must already be set when onCreate runs, or the !! throws.
        InsertStatusTask(StatusDatabase.instance!!).execute()
    }
}

/*
 * Room database holding only the printer table, at schema version 17. The companion gives builders
 * an instance slot, a callback and a lock.
 */
package com.alsadex.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.db.PrinterDao

@Database(entities = [Printer::class], version = 17)
abstract class PrinterDatabase: RoomDatabase() {
    abstract fun printerDao(): PrinterDao
    companion object {
        var instance: PrinterDatabase? = null
        val callback = PrinterDatabaseCallback()
        val lock = Any()

    }
}

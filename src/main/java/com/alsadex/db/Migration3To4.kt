/*
 * Moves the status table from schema version 3 to 4 by adding the loggedIn column.
 */
package com.alsadex.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration3To4 : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // NOT NULL with DEFAULT 0 gives existing rows a value, matching the non-null Boolean
        // loggedIn field.
        database.execSQL("ALTER TABLE `status_table` ADD COLUMN `loggedIn` INTEGER DEFAULT 0 NOT NULL")
    }
}

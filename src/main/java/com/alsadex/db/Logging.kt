/*
 * Room entity for one log line: a message plus a type taken from the companion constants,
 * defaulting to TYPE_INFO.
 */
package com.alsadex.db

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "logging_table")
data class Logging (
    var message: String,
    var type: Int = TYPE_INFO,
) {
    /**
     * An id of 0 lets Room assign the next key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id = 0

    companion object {
        const val TYPE_INFO = 0
        const val TYPE_DEBUG = 1
        const val TYPE_ERROR = 2
    }
}

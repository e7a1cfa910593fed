/*
 * Room entity for the app's status, stored as a single row: every Status made with the default
 * constructor gets the key "status_key".
 */
package com.alsadex.db

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "status_table")
data class Status (
        @PrimaryKey var primary_key: String = "status_key"
) {
    var printerCounter: Int = 0
    /**
     * Nullable so that there are three states: unknown (null), valid and invalid.
     */
    var licenseValid: Boolean? = null
    var unreadNotifications: Boolean = false
    var isScanning: Boolean = false
    var lastMessage: String = ""
    var lastError: String = ""
    var appOutdated: Boolean = false
    var loggedIn: Boolean = false
}

/*
 * Room entity for one printer, keyed by its serial. It stores the model, IP and user settings,
 * plus ink, page, waste and durability figures for each of the four colours. Because the serial is
 * the primary key, a record for a printer seen again has the same key as its earlier one.
 */
package com.alsadex.db

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "printer_table")
data class Printer (
    @PrimaryKey var serial: String,
    var model: String,
    var ip: String,
) {
    var loaded: Boolean = false
    var lastSeen: String = ""
    var customName: String = ""
    /**
     * Numeric readings start at -1, so a value that has not been reported yet can be told apart
     * from a real 0.
     */
    var inkLevelBlack: Int = -1
    var inkLevelCyan: Int = -1
    var inkLevelMagenta: Int = -1
    var inkLevelYellow: Int = -1
    var daysBlack: Int = -1
    var daysCyan: Int = -1
    var daysMagenta: Int = -1
    var daysYellow: Int = -1
    var pagesBlack: Int = -1
    var pagesCyan: Int = -1
    var pagesMagenta: Int = -1
    var pagesYellow: Int = -1
    var wasteBlack: Int = -1
    var wasteCyan: Int = -1
    var wasteMagenta: Int = -1
    var wasteYellow: Int = -1
    var duraBlack: Int = -1
    var duraCyan: Int = -1
    var duraMagenta: Int = -1
    var duraYellow: Int = -1
    var bwMonth: Int = -1
    var colorMonth: Int = -1
    var SSID: String = ""
    var hasColor: Boolean = false // Is this a colour printer?
    var ignored: Boolean = false // Are we ignoring this printer?
    var cloudEnabled: Boolean = false

    /**
     * Prints only the identity and status fields and leaves out the ink, page and waste counters.
     */
    override fun toString(): String {
        return "Printer(" +
            "serial='$serial', " +
            "model='$model', " +
            "ip='$ip', " +
            "loaded=$loaded, " +
            "lastSeen='$lastSeen', " +
            "customName='$customName', " +
            "cloudEnabled=$cloudEnabled" +
        ")"
    }

}

/*
 * On a background thread, inserts one Status row with the default key and empty message and error,
 * to seed the status table.
 */
package com.alsadex.db

import android.os.AsyncTask

import app.db.StatusDao

class InsertStatusTask(database: com.alsadex.db.StatusDatabase) : AsyncTask<Void?, Void?, Void?>() {

    private val dao: StatusDao = database.statusDao()

    override fun doInBackground(vararg voids: Void?): Void? {
        val aStatus = Status()
        aStatus.lastError = ""
        aStatus.lastMessage = ""
        dao.insert(aStatus)
        return null
    }
}

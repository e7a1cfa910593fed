/*
 * Exposes log lists from a LoggingRepository as LiveData captured once in init, offers the info
 * and debug lists through getter methods, and forwards delete-all to that repository.
 */
package com.alsadex.viewmodels

import android.app.Application
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import com.alsadex.db.Logging
import com.alsadex.repositories.LoggingRepository
import viewmodel.BaseViewModel

@Keep
class LoggingViewModel(application: Application) : BaseViewModel(application) {
    private val repository: LoggingRepository
    val allLogs: LiveData<List<Logging>>
    private val infoLogs: LiveData<List<Logging>>
    private val debugLogs: LiveData<List<Logging>>
    val errorLogs: LiveData<List<Logging>>

    private var context: Application?

    init {
        // Assigned first because every following field reads from it; built with the constructor
        // rather than through getInstance as Misc does.
        repository = LoggingRepository(application)
        allLogs = repository.allLogs
        infoLogs = repository.infoLogs
        debugLogs = repository.debugLogs
        errorLogs = repository.errorLogs
        context = application
    }

    fun deleteAllLogs() {
        repository.deleteAllLogs()
    }

    fun getdebugLogs(): LiveData<List<Logging>> {
        return debugLogs
    }

    fun getinfoLogs(): LiveData<List<Logging>> {
        return infoLogs
    }

}

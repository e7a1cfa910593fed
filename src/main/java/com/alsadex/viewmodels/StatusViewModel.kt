/*
 * Exposes one Status from its own StatusRepository as LiveData and passes updates back to that
 * repository.
 */
package com.alsadex.viewmodels

import android.app.Application
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import com.alsadex.db.Status
import com.alsadex.repositories.StatusRepository
import viewmodel.BaseViewModel

@Keep
class StatusViewModel(application: Application) : BaseViewModel(application) {
    private val repository: StatusRepository
    val status: LiveData<Status>

    private var context: Application?

    init {
        // Built with the constructor, so each StatusViewModel holds a separate repository object.
        repository = StatusRepository(application)
        status = repository.status
        context = application
    }

    fun update(status: Status) {
        repository.update(status)
    }

}

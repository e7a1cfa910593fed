/*
 * Exposes the visible and loaded printer lists of the shared PrinterRepository as LiveData and
 * forwards inserts to it.
 */
package com.alsadex.viewmodels

import android.app.Application
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import com.alsadex.db.Printer
import com.alsadex.repositories.PrinterRepository
import viewmodel.BaseViewModel

@Keep
class PrinterViewModel(application: Application) : BaseViewModel(application) {
    private val repository: PrinterRepository = PrinterRepository.getInstance(application)
    /**
     * Kept private, so only the visible and loaded lists reach users of this view model.
     */
    private val allPrinters: LiveData<List<Printer>> = repository.allPrinters
    val visiblePrinters: LiveData<List<Printer>> = repository.visiblePrinters
    val loadedPrinters: LiveData<List<Printer>> = repository.loadedPrinters

    fun insert(printer: Printer) {
        repository.insert(printer)
    }
}

/*
 * Exposes the ignored printers of the shared PrinterRepository, obtained through getInstance, as
 * LiveData and forwards inserts to the same repository.
 */
package com.alsadex.viewmodels

import android.app.Application
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import com.alsadex.db.Printer
import com.alsadex.repositories.PrinterRepository
import viewmodel.BaseViewModel

@Keep
class IgnoredViewModel(application: Application) : BaseViewModel(application) {
    private val repository: PrinterRepository =
        PrinterRepository.getInstance(application)

    /**
     * Read once when the view model is built; observers follow this LiveData from then on.
     */
    val ignoredPrinters: LiveData<List<Printer>> = repository.ignoredPrinters

    fun insert(printer: Printer) {
        repository.insert(printer)
    }
}

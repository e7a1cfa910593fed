/*
 * Looks up one printer by serial and forwards inserts, both through the shared PrinterRepository
 * instance.
 */
package com.alsadex.viewmodels

import android.app.Application
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import com.alsadex.db.Printer
import com.alsadex.repositories.PrinterRepository
import viewmodel.BaseViewModel

@Keep
class PrinterDetailViewModel(application: Application) : BaseViewModel(application) {
    private val repository: PrinterRepository = PrinterRepository.getInstance(application)
    /**
     * Callers observe the returned LiveData for the printer with this serial rather than receiving
     * a value directly.
     */
    fun getPrinter(serial: String): LiveData<Printer> {
        return repository.getPrinter(serial)
    }

    fun insert(printer: Printer) {
        repository.insert(printer)
    }
}

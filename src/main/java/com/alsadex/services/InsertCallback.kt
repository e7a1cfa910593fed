/*
 * Handles the reply to a printer insert request. An unsuccessful HTTP status and a transport
 * failure end the same way: an error-level log line and one step down of the printer counter. A
 * success logs at debug level and passes the printer to NSDService.sendCloudRequest, with print
 * set and standby taken from updateFlag.
 */
package com.alsadex.services

import android.app.Application
import com.alsadex.db.Printer
import com.alsadex.mist.responses.InsertResponseItem
import com.alsadex.repositories.StatusRepository
import com.alsadex.utils.Misc
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The reply to CodesCallback's insert. A failure or a non-2xx reply logs and lowers the printer
 * counter; a success asks the cloud for the printer's record, whose CloudPrinterCallback stores the
 * printer (opening its detail when [updateFlag] is set) and lowers the counter.
 */
class InsertCallback(
    private val application: Application,
    private val printer: Printer,
    private val cloudFlag: Boolean,
    private val updateFlag: Boolean,
) : Callback<List<InsertResponseItem>> {
    override fun onResponse(call: Call<List<InsertResponseItem>>, response: Response<List<InsertResponseItem>>) {
        if (!response.isSuccessful) {
            Misc.logMessage(application, "ANOMALY: Mist insert call was not successful: ${response.raw().code} - ${response.raw().message}", 2)
            // The counter is lowered on each path that stops here, so it does not keep counting a
            // printer whose insert went nowhere.
            StatusRepository.getInstance(application).decreasePrinterCounter()
            return
        }
        // cloudFlag appears only in this log line; the call below does not depend on it.
        Misc.logMessage(application, "Mist insert done for ${printer.serial} (cloud request: $cloudFlag)", 1)
        NSDService.sendCloudRequest(application, printer, print = true, standby = updateFlag)
    }

    override fun onFailure(call: Call<List<InsertResponseItem>>, t: Throwable) {
        // The throwable's message can be null, and the log then shows the word null.
        Misc.logMessage(application, "ANOMALY: Mist insert request failed with error: ${t.message}", 2)
        StatusRepository.getInstance(application).decreasePrinterCounter()
    }
}

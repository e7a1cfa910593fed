/*
 * Handles the asynchronous reply of a cloud lookup for one printer: it parses the JSON body,
 * copies model, address and per-colour toner figures into the Printer it was given, and saves them
 * through PrinterRepository. Depending on the constructor flags it also inserts the printer or
 * clears its ignored state, and broadcasts a request to open that printer's detail screen. Each
 * path that ends without an uncaught exception decreases the StatusRepository printer counter
 * once. A reply that is successful but empty also sets a user-facing "not monitored" error
 * message.
 */
package com.alsadex.services

import android.app.Application
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alsadex.db.Printer
import com.alsadex.nubeprint.R
import com.alsadex.repositories.PrinterRepository
import com.alsadex.repositories.StatusRepository
import com.alsadex.ui.printers.PrintersFragment
import com.alsadex.utils.Misc
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The Printer is changed in place. fullUpdate also reads the model name and, like registerPrinter,
 * inserts or un-ignores the printer; showDetail matters only when registerPrinter is set. The two
 * blocks are independent, so setting both flags runs both.
 */
class CloudPrinterCallback
/*
Receives the printer details from the cloud and stores them in the given printer.
 */

(private val application: Application,
 private val fullUpdate: Boolean,
 private val printer: Printer,
 private val registerPrinter: Boolean,
 private val showDetail: Boolean) : Callback<String> {

    // This is a transport failure with no HTTP reply: nothing is parsed and the printer is left
    // untouched, so only the counter changes.
    override fun onFailure(call: Call<String>, t: Throwable) {
        Misc.logMessage(application, "ANOMALY: Mist cloud failed with error: " + t.message, 2)
        StatusRepository.getInstance(application).decreasePrinterCounter()
    }

    override fun onResponse(call: Call<String>, res: Response<String>) {

        // Non-2xx, null and empty bodies each decrease the counter themselves and return early, so
        // they never reach the decrease at the end.
        if (!res.isSuccessful)  {
            Misc.logMessage(application, "ANOMALY: Mist cloud call was not successful: " + res.raw().message   + " - " + res.raw().request, 2)
            StatusRepository.getInstance(application).decreasePrinterCounter()
            return
        }
        else if (res.body() == null) {
            Misc.logMessage(application,  "ANOMALY: Cloud res.body() == null", 2)
            StatusRepository.getInstance(application).decreasePrinterCounter()
            return
        } else if (res.body() == "") {
            // An empty string with a success status is treated as the printer not being monitored,
            // and the user sees this through the status message.
            Misc.logMessage(application, "Cloud res.body() == \"\"", 0)
            StatusRepository.getInstance(application).setErrorMessage(application.getString(R.string.printer_not_monitored))
            StatusRepository.getInstance(application).decreasePrinterCounter()
            return
        } else {
            val obj: JSONObject
            try {
                // The reply must be one object whose first key, as the key iterator yields it,
                // holds an array; only element 0 is read. For example {"X":[{...}]} uses the
                // object inside X. An empty array makes getJSONObject(0) throw JSONException,
                // which is caught below.
                obj = JSONObject(res.body())
                val key = obj.keys()
                val firstKey = key.next()

                val jsonArray = obj.getJSONArray(firstKey)
                val jsonObject = jsonArray.getJSONObject(0)

                if (fullUpdate) {
                    // Prefer the variant name, fall back to the model name
                    if (jsonObject.getString("Variant").isNotEmpty()) {
                        printer.model = jsonObject.getString("Variant")
                    } else if (jsonObject.getString("Model").isNotEmpty()) {
                        printer.model = jsonObject.getString("Model")
                    }
                }
                // An empty IP keeps the address already on the printer. A missing IP key throws
                // and skips every later step.
                if (jsonObject.getString("IP").isNotEmpty()) {
                    printer.ip = jsonObject.getString("IP")
                }
                // An all-zero date marks a reply without measurements. Nothing below runs, so the
                // repository is not written even though model and IP may already have been changed
                // on the object.
                if (jsonObject.getString("Date") != "0000-00-00") {
                    // Black toner is required. If it or any of its keys is missing, JSONException
                    // ends parsing with some fields already set on the object but nothing saved.
                    // Level is read as a long and cut to Int.
                    val blackObj = jsonObject.getJSONObject("Black Toner")
                    printer.inkLevelBlack = blackObj.getLong("Level").toInt()
                    printer.daysBlack = blackObj.getInt("Remain Days")
                    printer.pagesBlack = blackObj.getInt("Remain Pages")
                    printer.wasteBlack = blackObj.getInt("Underutilized")
                    printer.duraBlack = blackObj.getInt("Real Durability")


                    // Cyan, magenta and yellow are read from separate objects when Cyan is
                    // present, and Magenta and Yellow must then exist too or parsing stops. When
                    // neither colour key is present, hasColor keeps its earlier value.
                    if (jsonObject.has("Cyan Toner")) {
                        printer.hasColor = true
                        val cyanObj = jsonObject.getJSONObject("Cyan Toner")
                        printer.inkLevelCyan = cyanObj.getLong("Level").toInt()
                        printer.daysCyan = cyanObj.getInt("Remain Days")
                        printer.pagesCyan = cyanObj.getInt("Remain Pages")
                        printer.wasteCyan = cyanObj.getInt("Underutilized")
                        printer.duraCyan = cyanObj.getInt("Real Durability")

                        val mgtaObj = jsonObject.getJSONObject("Magenta Toner")
                        printer.inkLevelMagenta = mgtaObj.getLong("Level").toInt()
                        printer.daysMagenta = mgtaObj.getInt("Remain Days")
                        printer.pagesMagenta = mgtaObj.getInt("Remain Pages")
                        printer.wasteMagenta = mgtaObj.getInt("Underutilized")
                        printer.duraMagenta = mgtaObj.getInt("Real Durability")

                        val yllObj = jsonObject.getJSONObject("Yellow Toner")
                        printer.inkLevelYellow = yllObj.getLong("Level").toInt()
                        printer.daysYellow = yllObj.getInt("Remain Days")
                        printer.pagesYellow = yllObj.getInt("Remain Pages")
                        printer.wasteYellow = yllObj.getInt("Underutilized")
                        printer.duraYellow = yllObj.getInt("Real Durability")

                    } else if (jsonObject.has("CMY Toner")) {
                        printer.hasColor = true
                        val cmyObj = jsonObject.getJSONObject("CMY Toner")
                        printer.inkLevelCyan = cmyObj.getLong("Level").toInt()
                        printer.inkLevelMagenta = cmyObj.getLong("Level").toInt()
                        printer.inkLevelYellow = cmyObj.getLong("Level").toInt()
                        printer.daysCyan = cmyObj.getInt("Remain Days")
                        printer.daysMagenta = cmyObj.getInt("Remain Days")
                        printer.daysYellow = cmyObj.getInt("Remain Days")
                        printer.pagesCyan = cmyObj.getInt("Remain Pages")
                        printer.pagesMagenta = cmyObj.getInt("Remain Pages")
                        printer.pagesYellow = cmyObj.getInt("Remain Pages")
                        printer.wasteCyan = cmyObj.getInt("Underutilized")
                        printer.wasteMagenta = cmyObj.getInt("Underutilized")
                        printer.wasteYellow = cmyObj.getInt("Underutilized")
                        printer.duraCyan = cmyObj.getInt("Real Durability")
                        printer.duraMagenta = cmyObj.getInt("Real Durability")
                        printer.duraYellow = cmyObj.getInt("Real Durability")
                    }

                    Misc.logMessage(application, "Updating " + printer.serial + " with data from cloud", 1)
                    val repo = PrinterRepository.getInstance(application)

                    if (fullUpdate) {
                        // Printers not known locally are inserted, known ones are shown again
                        if (!NSDService.knownPrinters.any { printer.serial == it.serial }) {
                            repo.insert(printer)
                            val currentTimestamp: String = Misc.currentTimestamp()
                            repo.updatePrinterWithUpdatedData(printer.serial, printer.model, printer.ip, true, true, currentTimestamp)
                        } else {
                            repo.updateIgnored(printer.serial, false)
                        }

                        // Show detail for the newl added printer
                        val intent = Intent(PrintersFragment.ACTION_OPEN_DETAIL)
                        // On a full update that gets this far, the detail screen is always
                        // requested, by serial, through a local broadcast with PrintersFragment's
                        // action.
                        intent.putExtra("serial", printer.serial)
                        LocalBroadcastManager.getInstance(application).sendBroadcast(intent)
                    }

                    // This repeats the insert-or-un-ignore step of the full update, but here the
                    // detail broadcast is sent only when showDetail is set.
                    if (registerPrinter) {
                        if (!NSDService.knownPrinters.any { printer.serial == it.serial }) {
                            repo.insert(printer)
                            val currentTimestamp: String = Misc.currentTimestamp()
                            repo.updatePrinterWithUpdatedData(printer.serial, printer.model, printer.ip, true, true, currentTimestamp)
                        } else {
                            repo.updateIgnored(printer.serial, false)
                        }

                        if (showDetail) {
                            // Show detail for the newl added printer
                            val intent = Intent(PrintersFragment.ACTION_OPEN_DETAIL)
                            intent.putExtra("serial", printer.serial)
                            LocalBroadcastManager.getInstance(application).sendBroadcast(intent)
                        }
                    }

                    // This runs for every reply with a real date, whatever the flags are, and
                    // saves the toner figures gathered above.
                    repo.updatePrinterWithCloudData(printer)
                }
            } catch (e: JSONException) {
                // Parse errors are only logged; execution then falls through to the counter
                // decrease below.
                Misc.logMessage(application, "ANOMALY: Exception while parsing values from Cloud: $e", 2)
            } catch (e: NoSuchElementException) {
                // An empty object has no first key.
                Misc.logMessage(application, "ANOMALY: Exception while parsing values from Cloud: $e", 2)
            }
        }

        // This is reached after success and after both caught parse errors, so each path without
        // an early return decreases the counter exactly once.
        StatusRepository.getInstance(application).decreasePrinterCounter()
    }

}

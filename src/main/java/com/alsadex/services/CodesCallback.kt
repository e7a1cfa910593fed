/*
 * Handles the reply to a getcodes request for one printer: each returned code names an SNMP query,
 * the answers are gathered into one JSON object, and that object is posted with an insert call.
 * When the request fails, is unsuccessful or brings no list, the printer counter in
 * StatusRepository is decreased and nothing else happens. Otherwise the work moves to an IO
 * coroutine, runs SNMP GETs and walks against printer.ip, and writes cloudEnabled and, for
 * printers whose serial is not in NSDService.knownPrinters, the ink levels onto the shared printer
 * object. The finished JSON is sent with an InsertCallback that gets the same printer and flags.
 */
package com.alsadex.services

import android.app.Application
import com.alsadex.db.Printer
import com.alsadex.mist.AlsaDexMistAPI
import com.alsadex.mist.responses.GetCodesResponse
import com.alsadex.mist.retrofitclasses.Code
import com.alsadex.nubeprint.R
import com.alsadex.repositories.StatusRepository
import com.alsadex.snmp.SNMP
import com.alsadex.utils.Misc
import com.alsadex.utils.Networking
import network.ApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * Ties one printer to one getcodes request. cloudFlag and updateFlag are not read in this class;
 * they are only passed on to InsertCallback.
 */
class CodesCallback(
    private val application: Application,
    private val printer: Printer,
    private val cloudFlag: Boolean,
    private val updateFlag: Boolean,
) : Callback<List<GetCodesResponse>> {
    override fun onResponse(
        call: Call<List<GetCodesResponse>>,
        response: Response<List<GetCodesResponse>>,
    ) {
        if (!response.isSuccessful) {
            Misc.logMessage(
                application,
                "ANOMALY: Mist getcodes call was not successful: ${response.raw().code} - ${response.raw().message}",
                2
            )
            // Each exit that does not reach InsertCallback decreases the printer counter, here and
            // in the two paths below.
            StatusRepository.getInstance(application).decreasePrinterCounter()
            return
        }

        val getCodesResponseList = response.body()

        // Null and an empty list are handled alike: logged, counter decreased, no SNMP queries and
        // no insert.
        if (getCodesResponseList.isNullOrEmpty()) {
            Misc.logMessage(application, "ANOMALY: Mist getcodes returned empty list or null for ${printer.serial}", 2)
            StatusRepository.getInstance(application).decreasePrinterCounter()
            return
        }

        // SNMP queries block on the network, so they run in a new IO coroutine and onResponse
        // returns at once; the scope is not kept or cancelled anywhere here.
        CoroutineScope(Dispatchers.IO).launch {
            val codesJSONArray = JSONArray()
            // One object collects the answers of every response in the list, so a key that appears
            // in two responses keeps the later value.
            val codesJSONObject = JSONObject()

            // An exception other than the inner IOException ends only the current response: its
            // remaining codes and its C19 and C0 entries are skipped, and the next response
            // starts.
            for (getCodesResponse in getCodesResponseList) {
                try {
                    // -------------------- SNMP START --------------------
                    for (oid in getCodesResponse.datagroup) {
                        // The cast throws if a datagroup value is not a Code, and the outer catch
                        // then drops the rest of this response.
                        val code = oid.value as Code

                        // OK and Discover act as markers, not OIDs: they set cloudEnabled and
                        // issue no SNMP query. If both appear, the later one decides.
                        if (code.oid == "OK") {
                            //printer supports cloud
                            Misc.logMessage(application, "OK found -> cloudEnabled = true", 1)
                            printer.cloudEnabled = true
                            continue
                        }
                        if (code.oid == "Discover") {
                            //printer doesn't support cloud
                            Misc.logMessage(application, "Discover found -> cloudEnabled = true", 1)
                            printer.cloudEnabled = false
                            continue
                        }

                        /*****************************************************************************************************************************************************
                         * Type G --> GET
                         * Type W --> WALK
                         * Type PW --> PRIVATE WALK
                         * Type MAC --> WALK for mac address extraction
                         * Type BMAC --> WALK for mac address extraction
                         * Type Ix --> WALK, value at index x
                         *******************************************************************************************************************************************************/
                        if (code.type == "G") {
                            // doGet reports its failures in the result instead of throwing, so a
                            // failed GET skips only this code.
                            val oidResponse = SNMP.doGet(printer.ip, code.oid)

                            // If an error is returned by the SNMP.doGet query, then skip this oid.
                            if (oidResponse.error != null) {
                                continue
                            }
                            val getData = oidResponse.data
                            if (getData != null) {
                                // drop everything up to the first "=" plus the char after it, and drop the last char
                                var finalString = getData.substring(getData.indexOf("=") + 2, getData.length - 1)
                                codesJSONObject.put(oid.key, finalString)
                            } else {
                                // A GET with no error but null data still gives the key a value,
                                // so the posted object shows that the code was tried.
                                codesJSONObject.put(oid.key, "UnknownOID")
                            }
                        }

                        // Only the walk types are inside this try. An IOException from a walk
                        // marks the key UnknownOID and moves on to the next code, while the GET
                        // above sits outside it.
                        try {
                            if (code.type == "W") {
                                val oidResponse = SNMP.doWalk(printer.ip, code.oid)

                                // If an error is returned by the SNMP.doWalk query, then mark this oid as unknown.
                                if (oidResponse.error != null) {
                                    codesJSONObject.put(oid.key, "UnknownOID")
                                    continue
                                }

                                val getData = oidResponse.data

                                if (getData == null || getData.isEmpty()) {
                                    codesJSONObject.put(oid.key, "UnknownOID")
                                } else {
                                    // add value in a stringbuilder, then add "- " after it if walk returned another value
                                    val multivalueBuilder = StringBuilder()
                                    for (i in getData.indices) {
                                        val value = getData[i].value
                                        if (value != "") {
                                            multivalueBuilder.append(value)
                                            // A separator follows only when a later value is not
                                            // empty. ["a","b",""] gives "a- b", and ["a","","b"]
                                            // gives "a- b".
                                            if (getData.subList(i + 1, getData.size).any { it.value != "" }) {
                                                multivalueBuilder.append("- ") // add a "- "
                                            }
                                        }
                                    }
                                    // The builder is stored as an object; it becomes text when the
                                    // array is serialised.
                                    codesJSONObject.put(oid.key, multivalueBuilder)
                                }
                            }

                            if (code.type == "PW") {
                                val oidResponse = SNMP.doWalk(printer.ip, code.oid)

                                // If an error is returned by the SNMP.doWalk query, then mark this oid as unknown.
                                if (oidResponse.error != null) {
                                    codesJSONObject.put(oid.key, "UnknownOID")
                                    continue
                                }

                                val getData = oidResponse.data

                                if (getData == null || getData.isEmpty()) {
                                    codesJSONObject.put(oid.key, "UnknownOID")
                                } else {
                                    // add every walked item as oid:syntax:value in a stringbuilder
                                    val multivalueBuilder = StringBuilder()
                                    var syntax: String
                                    // Each walked item becomes one line of oid:syntaxStr:value
                                    // followed by a newline.
                                    for (oidSingle in getData) {
                                        syntax = oidSingle.oid + ":" + oidSingle.syntaxStr + ":" + oidSingle.value
                                        if (syntax != "") {
                                            multivalueBuilder.append(syntax)
                                            // create a new line
                                            multivalueBuilder.append("\n")
                                        }
                                    }
                                    // The key is the fixed WALK, not oid.key, so with several PW
                                    // codes the last walk with data replaces the earlier ones.
                                    codesJSONObject.put("WALK", multivalueBuilder)
                                }
                            }

                            if (code.type == "MAC" || code.type == "BMAC") {
                                val oidResponse = SNMP.doWalk(printer.ip, code.oid)

                                // If an error is returned by the SNMP.doWalk query, then mark this oid as unknown.
                                if (oidResponse.error != null) {
                                    codesJSONObject.put(oid.key, "UnknownOID")
                                    continue
                                }
                                val getData = oidResponse.data

                                if (getData == null || getData.isEmpty()) {
                                    codesJSONObject.put(oid.key, "UnknownOID")
                                } else {
                                    // look for the mac address in the list. If this is empty, check the other values
                                    for (str in getData) {
                                        val sanitizedValue: String = Networking.sanitizeMac(str.value)
                                        if (sanitizedValue != "") {
                                            codesJSONObject.put(oid.key, sanitizedValue)
                                            break
                                        }
                                    }
                                }
                            }

                            if (code.type.startsWith("I") && code.type.length > 1) {
                                // "I3" gives index 3. A suffix that is not an integer throws
                                // NumberFormatException, which the outer catch handles by dropping
                                // the rest of this response.
                                val indexPos: Int = code.type.substring(1).toInt()

                                val oidResponse = SNMP.doWalk(printer.ip, code.oid)

                                // If an error is returned by the SNMP.doWalk query, then mark this oid as unknown.
                                if (oidResponse.error != null) {
                                    codesJSONObject.put(oid.key, "UnknownOID")
                                    continue
                                }

                                val getData = oidResponse.data

                                // With "I3" the walk needs at least four items; three or fewer
                                // give UnknownOID.
                                if (getData == null || getData.size <= indexPos) {
                                    codesJSONObject.put(oid.key, "UnknownOID")
                                } else {
                                    codesJSONObject.put(oid.key, getData[indexPos].value)
                                }
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                            codesJSONObject.put(oid.key, "UnknownOID")
                            continue
                        }
                    }
                    // -------------------- SNMP END --------------------
                    codesJSONObject.put("C19", printer.ip)
                    // Together with the C19 put just above, the printer's ip and serial are stored
                    // under fixed keys after each response's codes; a response whose loop threw
                    // skips both.
                    codesJSONObject.put("C0", printer.serial)
                } catch (e: Exception) {
                    Misc.logMessage(application, "ANOMALY: Exception when running SNMP on Codes: ${e.message}", 2)
                    e.printStackTrace()
                }
            }

            // The object is added once, after all responses, so the posted body is an array with a
            // single element.
            codesJSONArray.put(codesJSONObject)

            // if device is new
            var deviceIsNew = true
            // A printer counts as new when no known printer has the same serial. Only new printers
            // get levels calculated here, and this code leaves the levels of known ones unchanged.
            for (knownPrinter in NSDService.knownPrinters) {
                if (printer.serial == knownPrinter.serial) {
                    deviceIsNew = false
                    break
                }
            }
            if (deviceIsNew) try {
                // The array is parsed back from its text, so the values read below, including the
                // builders stored by walks, come back as plain JSON strings.
                val codesJSONArrayFor = JSONArray(codesJSONArray.toString())
                val codeJSONObject = codesJSONArrayFor.getJSONObject(0)
                // Levels are computed only when C5 has a real value; otherwise no level is touched
                // and only the insert follows.
                if (codeJSONObject.has("C5") && codeJSONObject.getString("C5") != "UnknownOID") {
                    Misc.logMessage(application, "New printer: calculating levels with formulas", 0)
                    var denominatorB: Int
                    // C5 is divided by C4 as a percentage. With C5 "45" and C4 "90", the result is
                    // 45*100/90 = 50. A missing, unknown or zero C4 uses 100, so C5 is taken as
                    // the percentage itself. Integer division truncates, and text that is not an
                    // integer makes toInt throw, which ends the level calculation; the insert below
                    // still goes out.
                    denominatorB = if (codeJSONObject.has("C4") && codeJSONObject.getString("C4") != "UnknownOID" && codeJSONObject.getString("C5") != "UnknownOID") {
                        if (codeJSONObject.getString("C4").toInt() == 0) 100 else codeJSONObject.getString("C4").toInt()
                    } else {
                        100
                    }

                    printer.inkLevelBlack = (codeJSONObject.getString("C5").toInt() * 100) / denominatorB
                    Misc.logMessage(application, "Black: ${printer.inkLevelBlack}", 1)

                    // Colour levels need all three of C7, C9 and C11. Each colour then uses its
                    // own denominator key. With C7 "30" and C6 "60", cyan is 30*100/60 = 50, and
                    // with C6 "0" it is 30. With C6 missing, cyan is -1, whereas black falls back
                    // to a denominator of 100.
                    if (codeJSONObject.has("C7") && codeJSONObject.getString("C7") != "UnknownOID" && codeJSONObject.has("C9") && codeJSONObject.getString("C9") != "UnknownOID" && codeJSONObject.has("C11") && codeJSONObject.getString("C11") != "UnknownOID") {
                        // this printer has colors
                        printer.hasColor = true

                        var denominatorC: Int
                        denominatorC = if (codeJSONObject.has("C6") && codeJSONObject.getString("C6") != "UnknownOID" && codeJSONObject.getString("C7") != "UnknownOID") {
                            if (codeJSONObject.getString("C6").toInt() == 0) 100 else codeJSONObject.getString("C6").toInt()
                        } else {
                            100
                        }
                        // else set to -1
                        if (codeJSONObject.has("C6") && codeJSONObject.getString("C6") != "UnknownOID" && codeJSONObject.getString("C7") != "UnknownOID") {
                            printer.inkLevelCyan = (codeJSONObject.getString("C7").toInt() * 100) / denominatorC
                        } else {
                            printer.inkLevelCyan = -1
                        }
                        Misc.logMessage(application, "Cyan: ${printer.inkLevelCyan}", 1)

                        var denominatorM: Int
                        denominatorM = if (codeJSONObject.has("C8") && codeJSONObject.getString("C8") != "UnknownOID" && codeJSONObject.getString("C9") != "UnknownOID") {
                            if (codeJSONObject.getString("C8").toInt() == 0) 100 else codeJSONObject.getString("C8").toInt()
                        } else {
                            100
                        }
                        if (codeJSONObject.has("C8") && codeJSONObject.getString("C8") != "UnknownOID" && codeJSONObject.getString("C9") != "UnknownOID") {
                            printer.inkLevelMagenta = (codeJSONObject.getString("C9").toInt() * 100) / denominatorM
                        } else {
                            printer.inkLevelMagenta = -1
                        }
                        Misc.logMessage(application, "Magenta: ${printer.inkLevelMagenta}", 1)

                        var denominatorY: Int
                        denominatorY = if (codeJSONObject.has("C10") && codeJSONObject.getString("C10") != "UnknownOID" && codeJSONObject.getString("C11") != "UnknownOID") {
                            if (codeJSONObject.getString("C10").toInt() == 0) 100 else codeJSONObject.getString("C10").toInt()
                        } else {
                            100
                        }
                        if (codeJSONObject.has("C10") && codeJSONObject.getString("C10") != "UnknownOID" && codeJSONObject.getString("C11") != "UnknownOID") {
                            printer.inkLevelYellow = (codeJSONObject.getString("C11").toInt() * 100) / denominatorY
                        } else {
                            printer.inkLevelYellow = -1
                        }
                        Misc.logMessage(application, "Yellow: ${printer.inkLevelYellow}", 1)
                    }
                }
            } catch (e: NumberFormatException) {
                // A NumberFormatException stops the level steps wherever it happens. Levels set
                // before it stay, later ones keep their earlier values, and the insert below still
                // runs.
                Misc.logMessage(application, "ANOMALY: Level that is not an integer: ${e.message}", 2)
            }

            // The body is the text of the one-element array.
            val postData = codesJSONArray.toString()

            // A new Retrofit client with a Gson converter is built for every insert.
            val retrofitBuilder: Retrofit.Builder = ApiClient.newBuilder("https://printservice.example/mist/")

            retrofitBuilder.addConverterFactory(GsonConverterFactory.create())
            val restClient: Retrofit = retrofitBuilder.build()
            val client: AlsaDexMistAPI = restClient.create(AlsaDexMistAPI::class.java)

            val deviceConfig = Misc.buildDeviceConfig(application)
            // The insert carries the device config, a fixed client id string, the app name from
            // resources and the JSON text.
            val call = client.insert(deviceConfig, "CLIENT_ID_PLACEHOLDER", application.resources.getString(R.string.app_name), postData)

            // enqueue returns at once. On this path the counter is not decreased here, and
            // InsertCallback handles the reply to the insert.
            call.enqueue(InsertCallback(application, printer, cloudFlag, updateFlag))
        }
    }

    override fun onFailure(call: Call<List<GetCodesResponse>>, t: Throwable) {
        // A getcodes call that fails in transport or while reading its reply ends the run like an
        // HTTP error: it is logged and the counter is decreased.
        Misc.logMessage(application, "ANOMALY: Mist getcodes request failed with error: ${t.message}", 2)
        StatusRepository.getInstance(application).decreasePrinterCounter()
    }
}

/*
 * Handles the panel JSON lookup started by MIST.panelJson. When the body mentions SerialNumber, it
 * extracts the first serial and starts NSDService in the foreground with
 * ACTION_ADD_PRINTER_BY_SERIAL. Failures and bodies without that text are only logged.
 */
package com.alsadex.mist

import android.app.Application
import android.content.Intent

import com.alsadex.services.NSDService
import com.alsadex.utils.Misc

import org.json.JSONObject

import androidx.core.content.ContextCompat

class PanelJsonCallback(private val applicationRef: Application) : retrofit2.Callback<String> {
    override fun onFailure(call: retrofit2.Call<String>, t: Throwable) {
        Misc.log(applicationRef,"Panel Json onFailure called: ${t.message}", 2)
    }

    override fun onResponse(call: retrofit2.Call<String>, response: retrofit2.Response<String>) {
        Misc.log(applicationRef,"Panel Json onResponse called", 1)
        if (!response.isSuccessful) {
            Misc.log(applicationRef,"Panel Json error 1: ${response.raw().message}", 2)
        } else {
            val result: String? = response.body()
            if (result != null) {
                if (result.contains("SerialNumber")) {
                    val jsonObject: JSONObject = JSONObject(response.body() as String)
                    // Parsing expects an object whose first key maps to an array, and only element
                    // 0's SerialNumber is used. For example, {"x":[{"SerialNumber":"S1"}]} yields
                    // S1.
                    val jsonArray = jsonObject.getJSONArray(jsonObject.keys().next())
                    val serial = jsonArray.getJSONObject(0).getString("SerialNumber")
                    Misc.log(applicationRef,"Panel Json SERIAL: $serial", 0)
                    val i: Intent = Intent(applicationRef, NSDService::class.java)
                    i.action = "ACTION_ADD_PRINTER_BY_SERIAL"
                    i.putExtra("serial", serial)
                    // startForegroundService is used so the service may be started even while the
                    // app is in the background on newer Android versions.
                    ContextCompat.startForegroundService(applicationRef, i)
                } else {
                    Misc.log(applicationRef,"Panel Json error 3: ${response.raw().message}", 2)
                }
            } else {
                Misc.log(applicationRef,"Panel Json error 2: $result", 2)
            }
        }
    }
}

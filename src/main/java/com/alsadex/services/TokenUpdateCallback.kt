/*
 * Records in the private Preferences.POCKET_CONF store whether the last Firebase token upload
 * reached the cloud. FIREBASE_TOKEN_UPDATED is set to false after a transport failure or a non-2xx
 * reply, and to true after a successful one. Each outcome is also logged.
 */
package com.alsadex.services

import android.app.Application
import com.alsadex.utils.Misc
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TokenUpdateCallback(val application: Application) : Callback<String> {

    override fun onFailure(call: Call<String>, t: Throwable) {
        Misc.logMessage(application, "firebaseTokenUpdate error 2: " + t.message, 2)
        val settings = application.getSharedPreferences("Preferences.POCKET_CONF", 0)
        val editor = settings.edit()
        editor.putBoolean("FIREBASE_TOKEN_UPDATED", false)
        editor.apply()
    }

    override fun onResponse(call: Call<String>, response: Response<String>) {
        if (!response.isSuccessful)  {
            Misc.logMessage(application, "firebaseTokenUpdate error 1: " + response.raw().message, 2)
            val settings = application.getSharedPreferences("Preferences.POCKET_CONF", 0)
            val editor = settings.edit()
            editor.putBoolean("FIREBASE_TOKEN_UPDATED", false)
            editor.apply()
        } else {
            // A successful reply with no body is logged as the text "null", since toString on a
            // null value gives that text.
            Misc.logMessage(application, "firebaseTokenUpdate response. " + response.body().toString(), 1)
            val settings = application.getSharedPreferences("Preferences.POCKET_CONF", 0)
            val editor = settings.edit()
            editor.putBoolean("FIREBASE_TOKEN_UPDATED", true)
            editor.apply()
        }
    }
}

/*
 * Records the result of the token upload in the shared preferences flag that AlarmReceiver checks
 * before sending again. Only a successful HTTP response sets FIREBASE_TOKEN_UPDATED to true. A
 * network failure or an error status stores false, so the next alarm retries the upload.
 */
package com.alsadex.broadcastreceivers

import android.content.Context
import android.content.SharedPreferences

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import logging.Logger

class TokenUpdateCallback(private val context: Context) : Callback<String> {
    override fun onFailure(call: Call<String>, t: Throwable) {
        val prefs: SharedPreferences = context.getSharedPreferences(
            "Preferences.POCKET_CONF",
            Context.MODE_PRIVATE
        )
        val prefEditor = prefs.edit().apply {
            putBoolean("FIREBASE_TOKEN_UPDATED", false)
        }
        prefEditor.apply()
        Logger.log("Firebase token update failed 2.")
    }

    override fun onResponse(call: Call<String>, response: Response<String>) {
        val prefs: SharedPreferences = context.getSharedPreferences(
            "Preferences.POCKET_CONF",
            Context.MODE_PRIVATE
        )
        val prefEditor = prefs.edit()
        // isSuccessful holds for codes 200 to 299, so a 204 counts as done while a 500 stores
        // false.
        if (response.isSuccessful) {
            prefEditor.putBoolean("FIREBASE_TOKEN_UPDATED", true)
            Logger.log("Firebase token update successful.")
        } else {
            prefEditor.putBoolean("FIREBASE_TOKEN_UPDATED", false)
            Logger.log("Firebase token update failed 1.")
        }
        prefEditor.apply()
    }
}

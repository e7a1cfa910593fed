/*
 * Records whether the Firebase token upload succeeded as a boolean flag in the POCKET_CONF shared
 * preferences. Transport failures and non-2xx responses store false, and successful responses
 * store true. Each outcome is logged, at level 2 for errors and level 1 for success.
 */
package com.alsadex.mist

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import com.alsadex.utils.Misc

class FirebaseTokenCallback(private val applicationRef: Application) : retrofit2.Callback<String> {
    override fun onFailure(call: retrofit2.Call<String>, t: Throwable) {
        Misc.log(applicationRef,"firebaseTokenUpdate error 2: ${t.message}", 2)
        val editor: SharedPreferences.Editor =
            applicationRef.getSharedPreferences("Preferences.POCKET_CONF", Context.MODE_PRIVATE).edit()
        editor.putBoolean("FIREBASE_TOKEN_UPDATED", false)
        editor.apply()
    }

    override fun onResponse(call: retrofit2.Call<String>, response: retrofit2.Response<String>) {
        // Any non-2xx status counts as a failed upload, whatever the body holds.
        if (!response.isSuccessful) {
            Misc.log(applicationRef,"firebaseTokenUpdate error 1: ${response.raw().message}", 2)
            val editor: SharedPreferences.Editor =
                applicationRef.getSharedPreferences("Preferences.POCKET_CONF", Context.MODE_PRIVATE).edit()
            editor.putBoolean("FIREBASE_TOKEN_UPDATED", false)
            editor.apply()
        } else {
            // Success is judged only by the HTTP status: the body is logged but not inspected, so
            // any 2xx body sets the flag to true.
            Misc.log(applicationRef,"firebaseTokenUpdate response. ${response.body()}", 1)
            val editor: SharedPreferences.Editor =
                applicationRef.getSharedPreferences("Preferences.POCKET_CONF", Context.MODE_PRIVATE).edit()
            editor.putBoolean("FIREBASE_TOKEN_UPDATED", true)
            editor.apply()
        }
    }

}

/*
 * Handles a scheduled broadcast with two independent checks that share the
 * "Preferences.POCKET_CONF" preferences file. First, when the device is online, the saved Firebase
 * token is non-empty and the FIREBASE_TOKEN_UPDATED flag is false, it sends the token to the
 * server through Retrofit. TokenUpdateCallback then writes the result back into that same flag, so
 * later broadcasts only resend the token after a failure. Second, when the device is on a LAN, it
 * starts NSDService with the "ACTION_NSD_SCAN" action.
 */
package com.alsadex.broadcastreceivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build

import androidx.annotation.Keep

import com.alsadex.mist.AlsaDexMistAPI
import com.alsadex.services.NSDService
import com.alsadex.utils.Misc
import com.alsadex.utils.Networking

import logging.Logger
import network.ApiClient

@Keep
class AlarmReceiver : BroadcastReceiver() {
    /**
     * Builds the device config and app version, then queues the request; enqueue runs it
     * asynchronously, so onReceive returns before any response arrives.
     */
    private fun updateFirebaseToken(context: Context, firebaseToken: String) {
        val deviceConf = Misc.buildDeviceConfig(context)
        val appVersion = Misc.getAppVersion(context)
        val retrofit = ApiClient.newBuilder("https://api.example/mist/")
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).build()
        val alsaDexMistAPI = retrofit.create(AlsaDexMistAPI::class.java)
        val response =
            alsaDexMistAPI.firebaseTokenUpdate(deviceConf, firebaseToken, appVersion, "android")
        response.enqueue(TokenUpdateCallback(context))
    }

    override fun onReceive(context: Context, intent: Intent) {
        val prefs: SharedPreferences =
            context.getSharedPreferences("Preferences.POCKET_CONF", Context.MODE_PRIVATE)
        val firebaseToken = prefs.getString("FIREBASE_TOKEN", "") ?: ""
        val firebaseTokenUpdated = prefs.getBoolean("FIREBASE_TOKEN_UPDATED", false)
        // A missing token is read as "", and the empty check stops an empty token from ever being
        // sent.
        if (Networking.connectedToInternet(context) && !firebaseTokenUpdated && firebaseToken.isNotEmpty()) {
            Logger.log("Firebase token needs to be updated.")
            updateFirebaseToken(context, firebaseToken)
        }
        if (Networking.connectedToLan(context)) {
            Logger.log("Starting scheduled scan.")
            val serviceIntent = Intent(context, NSDService::class.java).apply {
                action = "ACTION_NSD_SCAN"
            }
            // From API 26 (O) an app in the background must use startForegroundService, and the
            // started service must then call startForeground soon.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(serviceIntent)
            } else {
                context.startService(serviceIntent)
            }
        }
    }
}

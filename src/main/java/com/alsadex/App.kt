package com.alsadex

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.annotation.Keep
import androidx.camera.camera2.Camera2Config
import com.alsadex.nubeprint.R
import hb.a_2
import w3.b_2
import x.w_2

@Keep
class App : Application(), w_2.b_2 {

    companion object {
        /**
         * Posted notifications must use these exact strings to land in the channels created below.
         */
        const val CHANNEL_FOREGROUND_SERVICE = "foregroundServiceChannel"
        const val CHANNEL_PUSH_NOTIFICATION = "pushNotificationChannel"
    }

    private fun createNotificationChannels() {
        // Notification channels exist only from API 26 (O); older versions skip creation entirely.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val foregroundChannel = NotificationChannel(
                CHANNEL_FOREGROUND_SERVICE,
                getString(R.string.mandatory_nofification_foreground_services),
                NotificationManager.IMPORTANCE_DEFAULT,
            )
            val pushChannel = NotificationChannel(
                CHANNEL_PUSH_NOTIFICATION,
                getString(R.string.push_notifications),
                NotificationManager.IMPORTANCE_DEFAULT,
            )
            val channels: ArrayList<NotificationChannel> = ArrayList()
            channels.add(foregroundChannel)
            channels.add(pushChannel)

            val notificationManager = getSystemService(NotificationManager::class.java)
            // If the manager is unavailable, channel creation is silently skipped.
            if (notificationManager != null) {
                notificationManager.createNotificationChannels(channels)
            }
        }
    }

    override fun getCameraXConfig(): w_2 = Camera2Config.a()

    override fun onCreate() {
        super.onCreate()
        // Plant a debug logging tree
        val tree = a_2.b_2()
        if (tree === a_2.c) {
            throw IllegalArgumentException("Cannot plant Timber into itself.")
        }
        // The list change and its array copy are made under one lock, so the array always matches
        // the list.
        synchronized(a_2.a) {
            (a_2.a as ArrayList<a_2.c_2>).add(tree)
            a_2.b = (a_2.a as ArrayList<a_2.c_2>).toTypedArray()
        }
        createNotificationChannels()
        // Initialise the preferences configuration
        val builder = b_2.b_3()
        builder.a = "Preferences.POCKET_CONF"
        b_2.b = b_2(builder)
    }
}

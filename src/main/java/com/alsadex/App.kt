/*
 * Sets up process-wide state when the app starts. onCreate plants a Timber debug tree, registers
 * two notification channels and publishes a shared Preferences instance. The class is also
 * CameraX's configuration provider, so CameraX reads its setup from here instead of needing
 * explicit initialisation.
 */
package com.alsadex

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.annotation.Keep
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import com.alsadex.nubeprint.R
import timber.log.Timber
import app.storage.Preferences

@Keep
class App : Application(), CameraXConfig.Provider {

    /**
     * These IDs must match the channel IDs used when posting notifications; on Android O and later
     * a notification posted to an unregistered channel is not shown.
     */
    companion object {
        const val CHANNEL_FOREGROUND_SERVICE = "foregroundServiceChannel"
        const val CHANNEL_PUSH_NOTIFICATION = "pushNotificationChannel"
    }

    private fun createNotificationChannels() {
        // NotificationChannel exists only from API 26, so older devices skip channel setup
        // entirely; repeating it on every launch is harmless because the platform keeps existing
        // channels.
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
            if (notificationManager != null) {
                notificationManager.createNotificationChannels(channels)
            }
        }
    }

    override fun getCameraXConfig(): CameraXConfig = Camera2Config.defaultConfig()

    override fun onCreate() {
        super.onCreate()
        // Plant a debug logging tree
        Timber.plant(Timber.DebugTree())
        createNotificationChannels()
        // Initialise the preferences configuration
        val builder = Preferences.Builder()
        builder.name = "Preferences.POCKET_CONF"
        // Code that reads Preferences.instance depends on this assignment having already run in
        // onCreate.
        Preferences.instance = Preferences(builder)
    }
}

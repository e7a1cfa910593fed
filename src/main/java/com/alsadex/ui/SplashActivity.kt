/*
 * Shows the splash layout and reads the wizard flag once, when the activity is created. After one
 * second SplashRunnable chooses the next screen from that flag.
 */
package com.alsadex.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.storage.ConfigStore
import app.ui.listeners.SplashRunnable
import com.alsadex.nubeprint.R

/**
 * The launcher: after a short splash, the licence wizard on first run, the tabs once the wizard
 * is complete.
 */
class SplashActivity : AppCompatActivity() {
    companion object {
        private const val SPLASH_MS = 1000L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        val wantsTabs = ConfigStore.getBoolean("wizardComplete", false)
        // The runnable is posted to the main looper, so the choice runs on the UI thread SPLASH_MS
        // after creation.
        Handler(Looper.getMainLooper()).postDelayed(SplashRunnable(wantsTabs, this), SPLASH_MS)
    }
}

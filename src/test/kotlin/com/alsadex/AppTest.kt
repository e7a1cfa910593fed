/*
 * Checks that Robolectric starts the app as App, that startup creates both notification channels,
 * and that ConfigStore writes into the Preferences.POCKET_CONF shared preferences.
 */
package com.alsadex

import android.app.NotificationManager
import android.content.Context
import app.storage.ConfigStore
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @Test
    fun startCreatesChannelsAndPreferences() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals(App::class.java, app.javaClass)
        val manager = app.getSystemService(NotificationManager::class.java)
        assertNotNull(manager.getNotificationChannel(App.CHANNEL_FOREGROUND_SERVICE))
        assertNotNull(manager.getNotificationChannel(App.CHANNEL_PUSH_NOTIFICATION))
        // The value is read back from the preferences file directly rather than through
        // ConfigStore, which shows where ConfigStore stores it.
        ConfigStore.put("key_prefix", "ABCD")
        val prefs = app.getSharedPreferences("Preferences.POCKET_CONF", Context.MODE_PRIVATE)
        assertEquals("ABCD", prefs.getString("key_prefix", null))
    }
}

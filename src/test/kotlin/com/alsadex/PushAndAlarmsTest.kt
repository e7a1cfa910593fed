package com.alsadex

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alsadex.broadcastreceivers.AlarmReceiver
import com.alsadex.repositories.StatusRepository
import com.alsadex.services.MyFirebaseMessagingService
import com.alsadex.services.NSDService
import com.alsadex.services.SupervisorJob
import com.alsadex.utils.Alarms
import com.alsadex.utils.Misc
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushAndAlarmsTest {
    /**
     * These are getters, so each access reads the application of the running test instead of one
     * captured when the test object was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val cloud = StandIns.cloud()
    private val prefs get() = app.getSharedPreferences("Preferences.POCKET_CONF", Context.MODE_PRIVATE)
    /**
     * This is read again on each access, so after a push it lists everything posted so far.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @After
    fun stop() = cloud.stop()

    /**
     * The service is taken through create before delivery, so it has a context. Every value goes
     * into the bundle as a string, which is how the message carries its data.
     */
    private fun push(vararg data: Pair<String, String>) {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { putString(it.first, it.second) } }))
    }

    /**
     * commit rather than apply writes each value before the next line runs, so a token uploaded
     * right after sees the full registration.
     */
    private fun register() = listOf("key_prefix" to "ABCD", "key_system" to "0001", "key_partner" to "0002", "key_client" to "0003")
        .forEach { prefs.edit().putString(it.first, it.second).commit() }

    @Test
    fun aMessagePostsOneNotificationAndRaisesTheUnreadFlag() {
        StatusRepository.getInstance(app).status.await()
        push("notification" to "1", "title" to "Toner low", "description" to "Black at 5%", "machine" to "SER-OK")
        assertEquals(1, notifications.size)
        val posted = notifications[0]
        assertEquals("pushNotificationChannel", posted.channelId)
        assertEquals("Toner low", shadowOf(posted).contentTitle)
        assertEquals("Black at 5%", shadowOf(posted).contentText)
        // The unread flag is raised after the push returns, so the test waits for it instead of
        // reading it once.
        StatusRepository.getInstance(app).status.await { it?.unreadNotifications == true }
        // Two offers share a title. The last notification's tap intent must carry the second
        // address, which would fail if its pending intent kept the first offer's extras.
        for (offer in listOf("https://offer.example/1", "https://offer.example/2")) push("notification" to "1", "title" to "Offer", "action" to "activity", "extra" to offer)
        assertEquals("https://offer.example/2", shadowOf(notifications.last().contentIntent).savedIntent.getStringExtra("extra"))
    }

    @Test
    fun aMessageAboutAnIgnoredPrinterPostsNone() {
        // The serial is saved among the ignored ones, so a push naming it posts nothing even
        // though its other fields are as valid as in the first test.
        Misc.saveStringList(app, "IGNORED_SERIALS", "ignored", arrayListOf("OTHER-1", "SER-IGN"))
        push("notification" to "1", "title" to "Toner low", "machine" to "SER-IGN")
        assertEquals(0, notifications.size)
    }

    @Test
    fun theScanCommandStartsAScan() {
        push("command" to "nsd_scan")
        val started = shadowOf(app).nextStartedService
        assertEquals(NSDService::class.java.name to NSDService.ACTION_NSD_SCAN, started.component!!.className to started.action)
    }

    @Test
    fun aNewTokenIsStoredAndUploadedOnlyForARegisteredDevice() {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onNewToken("token-1")
        assertEquals("token-1", prefs.getString("FIREBASE_TOKEN", ""))
        register()
        service.onNewToken("token-2")
        waitFor("upload") { prefs.getBoolean("FIREBASE_TOKEN_UPDATED", false) }
        assertEquals(mapOf("ABCD-0001-0002-0003" to "token-2"), cloud.tokens.toMap())
    }

    @Test
    fun alarmsAreSetAnHourAheadAndCancelled() {
        assertFalse(Alarms.isAlarmSet(app))
        val before = System.currentTimeMillis()
        Alarms.enableAutoScan(app)
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        assertEquals(AlarmManager.INTERVAL_HOUR, alarm.interval)
        // The trigger must fall one hour after a moment between the call's start and its end. So
        // enableAutoScan adds 3,600,000 ms to its own clock reading, and it stores that same time
        // in LONG_NEXT_SCAN.
        assertTrue(alarm.triggerAtTime in before + 3_600_000..System.currentTimeMillis() + 3_600_000)
        assertEquals(alarm.triggerAtTime, prefs.getLong("Preferences.LONG_NEXT_SCAN", 0))
        assertTrue(Alarms.isAlarmSet(app))
        Alarms.disableAutoScan(app)
        assertEquals(null, shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm)
        assertFalse(Alarms.isAlarmSet(app))
        // Disabling writes 0 rather than removing the key; the default of -1 would show a removed
        // key.
        assertEquals(0L, prefs.getLong("Preferences.LONG_NEXT_SCAN", -1))
    }

    @Test
    fun theAlarmResendsAPendingTokenAndScansOnTheLan() {
        StandIns.network()
        register()
        prefs.edit().putString("FIREBASE_TOKEN", "token-3").putBoolean("FIREBASE_TOKEN_UPDATED", false).commit()
        AlarmReceiver().onReceive(app, Intent(app, AlarmReceiver::class.java))
        assertEquals(NSDService.ACTION_NSD_SCAN, shadowOf(app).nextStartedService.action)
        waitFor("token upload") { cloud.tokens["ABCD-0001-0002-0003"] == "token-3" }
        waitFor("flag") { prefs.getBoolean("FIREBASE_TOKEN_UPDATED", false) }
    }

    @Test
    fun theSupervisorJobSetsTheAlarmsAgain() {
        val job = Robolectric.buildService(SupervisorJob::class.java).create().get()
        // A null job parameter is enough; starting the job alone schedules the alarm again.
        job.onStartJob(null)
        assertTrue(Alarms.isAlarmSet(app))
        assertTrue(shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm != null)
    }
}

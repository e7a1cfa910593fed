package com.alsadex

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alsadex.db.Printer
import com.alsadex.mist.deserializers.GetCodesResponseDeserializer
import com.alsadex.nubeprint.R
import com.alsadex.repositories.PrinterRepository
import com.alsadex.repositories.StatusRepository
import com.alsadex.services.CodesCallback
import com.alsadex.services.NSDService
import com.alsadex.snmp.SNMP
import com.alsadex.ui.printers.PrintersFragment
import com.google.gson.JsonParser
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ServiceController
import org.robolectric.Shadows.shadowOf
import org.snmp4j.smi.OID
import retrofit2.Response
import retrofit2.mock.Calls
import java.net.InetAddress
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
/** A whole network scan, alone in its JVM: the scan's timers run on after the test. */
class ScanTest : ServiceTests() {
    @Test
    fun scanDiscoversResolvesQueriesAndStoresThePrinter() {
        StandIns.network()
        val service = start(Intent(NSDService.ACTION_NSD_SCAN))
        val nsd = shadowOf(app.getSystemService(Context.NSD_SERVICE) as NsdManager)
        waitFor("IPP discovery") { nsd.getDiscoveryListeners("_ipp._tcp.").orEmpty().isNotEmpty() }
        val found = NsdServiceInfo().apply { serviceName = "Office printer"; serviceType = "_ipp._tcp."; port = 631 }
        nsd.getDiscoveryListeners("_ipp._tcp.")!!.first().onServiceFound(found)
        // After a FAILURE_ALREADY_ACTIVE reply, one second of main-looper time must produce a
        // second resolve listener, which shows the service retried.
        nsd.getResolveListeners(found)!!.first().onResolveFailed(found, NsdManager.FAILURE_ALREADY_ACTIVE)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(2, nsd.getResolveListeners(found)!!.size)
        // The host is set only now, so only the retry resolves to an address.
        found.host = InetAddress.getByName("127.0.0.1")
        nsd.getResolveListeners(found)!!.last().onServiceResolved(found)

        // This waits for a row that already has the queried yellow level, not merely the
        // discovered printer.
        val stored = printer("LC500-0001") { it.inkLevelYellow == 80 }
        assertEquals("LaserColor 500" to "127.0.0.1", stored.model to stored.ip)
        assertEquals(listOf(45, 25, 60), listOf(stored.inkLevelBlack, stored.inkLevelCyan, stored.inkLevelMagenta))
        val posted = cloud.records["LC500-0001"]!!
        assertEquals("00:1B:A9:12:34:56", posted.getString("C13"))
        assertEquals("12840", posted.getString("C14"))

        // This wait gets a longer limit than the others, because the service ends the scan by
        // stopping itself.
        waitFor("service stopping itself", 45) { shadowOf(service.get()).isStoppedBySelf }
        // Removing the controller keeps @After from destroying the service a second time.
        services.remove(service)
        service.destroy()
        val status = StatusRepository.getInstance(app).status.await { it?.isScanning == false }!!
        assertEquals(0, status.printerCounter)
        waitFor("log sync") { cloud.logs.isNotEmpty() }
    }
}

/*
 * Robolectric tests built on ServiceTests, which supplies app, an SNMP agent with an OID-keyed
 * table, a cloud whose records map serials to JSON, and helpers such as start, printer, waitFor
 * and drainAsyncTasks. The tests drive NSDService through its add-by-IP and add-by-serial intents,
 * call SNMP directly against the agent, and feed CodesCallback a reply to check the value each
 * code type posts. A test that changes the agent restores it in finally, so the next test finds it
 * unchanged.
 */
package com.alsadex

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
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

@RunWith(RobolectricTestRunner::class)
/** Adding printers by IP, by serial and by codes, and SNMP against the agent. */
class AddPrinterTest : ServiceTests() {
    @Test
    fun addByIpOfADeviceWithoutPrinterMibIsNotAPrinter() {
        val serialOid = OID(".1.3.6.1.2.1.43.5.1.1.17.1")
        // The entry is missing only for this test; finally puts it back even if an await fails.
        val serial = agent!!.table.remove(serialOid)!!
        try {
            // the status line reports while a scan runs: the service sees one running, with a printer counted
            val repository = StatusRepository.getInstance(app)
            repository.status.await()
            drainAsyncTasks()
            // create() runs only onCreate; the command is delivered later through startCommand,
            // once the status has been handed over.
            val service = Robolectric.buildService(NSDService::class.java, Intent(NSDService.ACTION_ADD_PRINTER_BY_IP).putExtra("newIP", "127.0.0.1")).create()
            services.add(service)
            repository.setIsScanning(true)
            repository.increasePrinterCounter()
            drainAsyncTasks()
            // The wait needs both changes in the row, counter 1 and scanning true, before the
            // service is given it.
            val running = repository.status.await { it?.printerCounter == 1 && it.isScanning }
            // the service's own observer gets this same row from its own query; hand it over now
            NSDService.onStatusChanged(service.get(), repository, running)
            // Flags 0 and start id 1 deliver the add-by-IP intent that was given to buildService.
            service.startCommand(0, 1)
            // The expected text is the string resource, a space and the address passed as newIP;
            // after that message, scanning must turn false.
            val notFound = app.getString(R.string.could_not_find_printer_at) + " 127.0.0.1"
            repository.status.await { it?.lastMessage == notFound }
            repository.status.await { it?.isScanning == false }
        } finally {
            agent.table[serialOid] = serial
        }
    }

    @Test
    fun addBySerialInsertsFromTheCloudRecordAndOpensIt() {
        // The stored inkLevelBlack must come out as 70, the value of this record's C5.
        cloud.records["SER-ADD-7"] = JSONObject("""{"C0":"SER-ADD-7","C19":"127.0.0.1","C4":"100","C5":"70"}""")
        var opened: String? = null
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { opened = intent.getStringExtra("serial") }
        }, IntentFilter(PrintersFragment.ACTION_OPEN_DETAIL))
        // A snapshot of the threads alive before the command, so that new java.util.Timer threads,
        // named "Timer-" by default, can be told apart.
        val before = Thread.getAllStackTraces().keys
        start(Intent(NSDService.ACTION_ADD_PRINTER_BY_SERIAL).putExtra("serial", "SER-ADD-7"))
        // Taken right after start returns, so a Timer created later is missing from this list, and
        // the final wait cannot pass on an empty list.
        val timers = Thread.getAllStackTraces().keys.filter { it !in before && it.name.startsWith("Timer-") }
        assertEquals(70, printer("SER-ADD-7") { it.inkLevelBlack == 70 }.inkLevelBlack)
        waitFor("detail opened") { opened == "SER-ADD-7" }
        // Passes once at least one new Timer thread has existed and all of them have ended.
        waitFor("service's timer ending with it", 30) { timers.isNotEmpty() && timers.none { it.isAlive } }
    }

    @Test
    fun snmpGetAndWalkAgainstTheAgent() {
        // On success error is null and the data text ends with "= ", the value and "]".
        val serial = SNMP.doGet("127.0.0.1", ".1.3.6.1.2.1.43.5.1.1.17.1")
        assertNull(serial.error)
        assertTrue(serial.data.endsWith("= LC500-0001]"))
        // An OID the agent does not hold fails with an error containing "Request Failed".
        assertTrue(SNMP.doGet("127.0.0.1", ".1.3.6.1.9.9.9").error.contains("Request Failed"))
        val supplies = SNMP.doWalk("127.0.0.1", ".1.3.6.1.2.1.43.11.1.1.6.1")
        // doWalk's data holds the walked rows in order, and their values are the four supply
        // names.
        assertEquals(listOf("Black Toner", "Cyan Toner", "Magenta Toner", "Yellow Toner"), supplies.data.map { it.value })
        assertNotNull(SNMP.doWalk("127.0.0.1", "not.an.oid").error)
        // With the agent stopped, get and walk fail differently: get reports a null response PDU
        // and walk a timeout.
        agent!!.stop()
        try {
            assertTrue(SNMP.doGet("127.0.0.1", ".1.3.6.1.2.1.43.5.1.1.17.1").error.contains("Response PDU is null"))
            assertTrue(SNMP.doWalk("127.0.0.1", ".1.3.6.1.2.1.43.11.1.1.6.1").error.contains("timed out"))
        } finally {
            agent.start()
        }
    }

    @Test
    fun everyCodeTypeProducesItsPostedValue() {
        // Each entry pairs an OID with a Type. The asserts below pin what each type posts: G the
        // plain value, W the walked values joined with "- ", PW a WALK field of "oid:type:value"
        // lines, BMAC an upper-case MAC with colons, I2 a number and I9 "UnknownOID".
        val codes = """{"C1":{"OID":".1.3.6.1.2.1.25.3.2.1.3.1","Type":"G"},"C5":{"OID":".1.3.6.1.2.1.25.3.2.1.3.1","Type":"G"},"C2":{"OID":".1.3.6.1.2.1.43.11.1.1.6.1","Type":"W"},
            "C3":{"OID":".1.3.6.1.2.1.43.11.1.1.9.1","Type":"PW"},"C13":{"OID":".1.3.6.1.2.1.2.2.1.6","Type":"BMAC"},
            "C16":{"OID":".1.3.6.1.2.1.43.11.1.1.9.1","Type":"I2"},"C17":{"OID":".1.3.6.1.2.1.43.11.1.1.9.1","Type":"I9"},
            "C18":{"OID":"Discover","Type":"G"}}"""
        val reply = listOf(GetCodesResponseDeserializer().deserialize(JsonParser.parseString(codes), null, null))
        // The callback is invoked directly with a ready response instead of through a network
        // call; the wait below ends when the record reaches the cloud.
        CodesCallback(app, Printer("CODES-1", "LaserColor 500", "127.0.0.1"), false, false).onResponse(Calls.response(reply), Response.success(reply))
        waitFor("insert") { cloud.records.containsKey("CODES-1") }
        val posted = cloud.records["CODES-1"]!!
        assertEquals("LaserColor 500" to "LaserColor 500", posted.getString("C1") to posted.getString("C5"))
        assertEquals("Black Toner- Cyan Toner- Magenta Toner- Yellow Toner", posted.getString("C2"))
        assertTrue(posted.getString("WALK").startsWith("1.3.6.1.2.1.43.11.1.1.9.1.1:Integer32:90\n"))
        assertEquals("00:1B:A9:12:34:56", posted.getString("C13"))
        assertEquals("60" to "UnknownOID", posted.getString("C16") to posted.getString("C17"))
        // C19 and C0 carry the address and serial that were given to Printer.
        assertEquals("127.0.0.1" to "CODES-1", posted.getString("C19") to posted.getString("C0"))
    }
}

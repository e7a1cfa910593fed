/*
 * Robolectric tests of the cloud-facing code: the licence and minimum-version calls, the getcodes
 * deserializer, CloudPrinterCallback's record handling, the token upload, and Networking's IP and
 * MAC rules. Results are read back with await on StatusRepository's LiveData, waiting until a row
 * matches the condition. Each test gets its own cloud object, which is stopped after the test;
 * stopping it mid-test is how a test produces failures.
 */
package com.alsadex

import android.content.Context
import com.alsadex.db.Printer
import com.alsadex.mist.FirebaseTokenCallback
import com.alsadex.mist.MIST
import com.alsadex.mist.MinimumVersionCallback
import com.alsadex.mist.deserializers.GetCodesResponseDeserializer
import com.alsadex.mist.retrofitclasses.Code
import com.alsadex.nubeprint.R
import com.alsadex.repositories.PrinterRepository
import com.alsadex.repositories.StatusRepository
import com.alsadex.services.CloudPrinterCallback
import com.alsadex.utils.Networking
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Response
import retrofit2.mock.Calls

@RunWith(RobolectricTestRunner::class)
class CloudLayerTest {
    /**
     * Getters rather than stored values, so each access uses the application and repository of the
     * running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val cloud = StandIns.cloud()
    private val status get() = StatusRepository.getInstance(app)

    @After
    fun stop() = cloud.stop()

    @Test
    fun licenceCheckIsRefusedAndAFailureLeavesItUnknown() {
        // Starting from true makes the later false a change caused by the check, not a leftover
        // value.
        status.updateLicenseValid(true)
        status.status.await { it?.licenseValid == true }
        MIST.valid(app, "ABCD", "0001", "0002", "0003")
        status.status.await { it?.licenseValid == false }
        // The login parameter is the four parts joined with '-'.
        assertTrue(cloud.requests.any { it.contains("/api.example/mist/valid?login=ABCD-0001-0002-0003") })
        cloud.stop()
        // With the cloud stopped the call fails, and licenseValid becomes null, neither valid nor
        // invalid.
        MIST.valid(app, "ABCD", "0001", "0002", "0003")
        status.status.await { it != null && it.licenseValid == null }
    }

    @Test
    fun minimumVersionSetsAndClearsTheOutdatedFlag() {
        cloud.minimumVersion = 99
        MIST.minimumVersion(app)
        status.status.await { it?.appOutdated == true }
        cloud.minimumVersion = 1
        MIST.minimumVersion(app)
        status.status.await { it?.appOutdated == false }
        // A reply with a trailing newline still counts as 99.
        MinimumVersionCallback(app).onResponse(Calls.response("99\n"), Response.success("99\n"))
        status.status.await { it?.appOutdated == true }
        // A non-numeric reply must not throw; the test asserts nothing about the flag afterwards.
        MinimumVersionCallback(app).onResponse(Calls.response("soon"), Response.success("soon"))
    }

    @Test
    fun getcodesReplyKeepsEveryCode() {
        val json = JsonParser.parseString("""{"C4":{"OID":".1.2","Type":"G"},"C5":{"OID":".1.3","Type":"W"},"MODEL":"X1"}""")
        val codes = GetCodesResponseDeserializer().deserialize(json, null, null).datagroup
        // Every key is kept, MODEL included, even though its value is a plain string; it becomes a
        // Code whose oid holds that string.
        assertEquals(setOf("C4", "C5", "MODEL"), codes.keys)
        assertEquals("W", (codes["C5"] as Code).type)
        assertEquals("X1", (codes["MODEL"] as Code).oid)
    }

    /**
     * Builds a reply with one record under key k and a Black Toner at level 40; colours is spliced
     * into the same record after it.
     */
    private fun record(date: String, colours: String) =
        """{"k":[{"Variant":"V","Model":"M","IP":"127.0.0.1","Date":"$date","Black Toner":{"Level":40,"Remain Days":3,"Remain Pages":400,"Underutilized":1,"Real Durability":900}$colours}]}"""

    private fun toner(level: Int) = """{"Level":$level,"Remain Days":2,"Remain Pages":200,"Underutilized":0,"Real Durability":500}"""

    /** Runs the callback on [body] with the counter at 1, and waits for the counter to come back to 0. */
    private fun cloudReply(printer: Printer, body: String) {
        // Resetting first means counts left from an earlier reply cannot satisfy the waits; the
        // fall back to 0 is the callback's sign that it has finished.
        status.resetPrinterCounter()
        status.increasePrinterCounter()
        status.status.await { it?.printerCounter == 1 }
        CloudPrinterCallback(app, false, printer, true, false).onResponse(Calls.response(body), Response.success(body))
        status.status.await { it?.printerCounter == 0 }
    }

    @Test
    fun cloudRecordStoresLevelsOrTellsWhyNot() {
        val repository = PrinterRepository.getInstance(app)
        val separate = Printer("CLOUD-1", "M", "127.0.0.1")
        // Black 40, cyan 10, magenta 20, yellow 30: waiting on yellow and then checking the other
        // three pins each toner to its own column.
        cloudReply(separate, record("2026-01-01", ""","Cyan Toner":${toner(10)},"Magenta Toner":${toner(20)},"Yellow Toner":${toner(30)}"""))
        val stored = repository.getPrinter("CLOUD-1").await { it?.inkLevelYellow == 30 }!!
        assertEquals(listOf(40, 10, 20), listOf(stored.inkLevelBlack, stored.inkLevelCyan, stored.inkLevelMagenta))
        assertTrue(stored.hasColor)

        val combined = Printer("CLOUD-2", "M", "127.0.0.1")
        // One CMY Toner of 55 fills cyan and magenta alike. The black toner's Underutilized 1 and
        // Real Durability 900 land in wasteBlack and duraBlack.
        cloudReply(combined, record("2026-01-01", ""","CMY Toner":${toner(55)}"""))
        val cmy = repository.getPrinter("CLOUD-2").await { it?.inkLevelMagenta == 55 }!!
        assertEquals(55, cmy.inkLevelCyan)
        assertEquals(1 to 900, cmy.wasteBlack to cmy.duraBlack)

        // Three unusable replies in a row: a record whose Date is all zeros, an empty object and
        // an empty body. After them lastError is printer_not_monitored and no CLOUD-3 row exists.
        cloudReply(Printer("CLOUD-3", "M", "127.0.0.1"), record("0000-00-00", ""))
        cloudReply(Printer("CLOUD-3", "M", "127.0.0.1"), "{}")
        cloudReply(Printer("CLOUD-3", "M", "127.0.0.1"), "")
        assertEquals(app.getString(R.string.printer_not_monitored), status.status.await()!!.lastError)
        assertTrue(repository.allPrinters.await()!!.none { it.serial == "CLOUD-3" })
    }

    @Test
    fun tokenUploadStoresWhetherTheServerTookIt() {
        val prefs = app.getSharedPreferences("Preferences.POCKET_CONF", Context.MODE_PRIVATE)
        val callback = FirebaseTokenCallback(app)
        callback.onResponse(Calls.response("OK"), Response.success("OK"))
        assertTrue(prefs.getBoolean("FIREBASE_TOKEN_UPDATED", false))
        callback.onFailure(Calls.failure(java.io.IOException("offline")), java.io.IOException("offline"))
        // The earlier success stored true, so reading false here means the failure overwrote the
        // flag.
        assertFalse(prefs.getBoolean("FIREBASE_TOKEN_UPDATED", true))
    }

    @Test
    fun ipAndMacRules() {
        // Each rule gets passing and failing cases: a part over 255, too few parts and letters for
        // IPs. For MACs, separated and bare twelve-digit forms both normalise to upper case with
        // colons, while short, null or free text give "".
        assertTrue(Networking.IPisValid("192.168.1.20"))
        assertFalse(Networking.IPisValid("192.168.1.256"))
        assertFalse(Networking.IPisValid("192.168.1"))
        assertFalse(Networking.IPisValid("a.b.c.d"))
        assertEquals("00:1B:A9:12:34:56", Networking.sanitizeMac("00:1b:a9:12:34:56"))
        assertEquals("00:1B:A9:12:34:56", Networking.sanitizeMac("001BA9123456"))
        assertEquals("", Networking.sanitizeMac("00:1b:a9"))
        assertEquals("", Networking.sanitizeMac(null))
        assertEquals("", Networking.sanitizeMac("not a mac"))
    }
}

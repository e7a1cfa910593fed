/*
 * Drives the secondary screens: printer detail, ignored list, add-printer chooser, log viewer,
 * notification detail and in-app browser. Every activity is opened through `open`, which records
 * its controller so that @After can pause, stop and destroy it and then settle queries. Printers
 * and logs are written through their repositories and awaited before a screen reads them. Dialog
 * steps click the latest AlertDialog and idle the main looper, so each click's work has run before
 * the next step.
 */
package com.alsadex

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.alsadex.db.Logging
import com.alsadex.db.Printer
import com.alsadex.nubeprint.R
import com.alsadex.repositories.LoggingRepository
import com.alsadex.repositories.PrinterRepository
import com.alsadex.ui.TabsActivity
import com.alsadex.ui.browser.BrowserActivity
import com.alsadex.ui.ignoredPrinters.IgnoredActivity
import com.alsadex.ui.logging.LoggingActivity
import com.alsadex.ui.notificationdetail.NotificationDetailActivity
import com.alsadex.ui.printerdetail.PrinterDetailActivity
import com.alsadex.ui.printers.AddPrinterDialogActivity
import com.alsadex.ui.printers.PrintersFragment
import com.alsadex.utils.Misc
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SecondScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val opened = ArrayList<ActivityController<*>>()

    /**
     * setClass points the given intent, extras included, at the activity. setup takes it through
     * create, start and resume until it is visible.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(type, intent.setClass(app, type)).setup().also { opened.add(it) }.get()

    @After
    fun close() {
        opened.forEach { it.pause().stop().destroy() }
        // Queries are settled only after every screen is destroyed, so nothing the screens started
        // is still queued for the next test.
        settleQueries()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * This waits until the repository returns the serial's printer and check accepts it; the !!
     * relies on await handing back that value.
     */
    private fun stored(serial: String, check: (Printer) -> Boolean) = PrinterRepository.getInstance(app).getPrinter(serial).await { it != null && check(it) }!!

    /**
     * The row must exist before the screen opens, and the serial text must be shown before
     * returning, so later steps act on a loaded screen.
     */
    private fun detailOf(printer: Printer): PrinterDetailActivity {
        PrinterRepository.getInstance(app).insert(printer)
        stored(printer.serial) { true }
        val detail = open(PrinterDetailActivity::class.java, Intent().putExtra("serial", printer.serial))
        waitFor("detail shown") { detail.findViewById<TextView>(R.id.detail_serial_text).text.endsWith(printer.serial) }
        return detail
    }

    /** Opens the detail's options and picks item [which] (0 custom name, 1 share, 2 ignore). */
    private fun option(detail: PrinterDetailActivity, which: Int) {
        // The chosen item is clicked with a null view, using `which` as both position and id.
        detail.findViewById<android.view.View>(R.id.detail_options_button).performClick()
        idle()
        latestDialog().listView.performItemClick(null, which, which.toLong())
        idle()
    }

    @Test
    fun detailShowsThePrinterAndItsOptionsChangeIt() {
        StandIns.network()
        val printer = Printer("DET-1", "LaserColor 500", "127.0.0.1").apply { loaded = true; hasColor = true; inkLevelBlack = 45; inkLevelMagenta = 60 }
        val detail = detailOf(printer)
        // Black and magenta show their set values. An ink level never set shows "--%".
        for (text in listOf("LaserColor 500", "IP: 127.0.0.1", "45%", "60%", "--%")) assertNotNull(text, detail.window.decorView.findText(text))

        option(detail, 0)
        // The spaces are trimmed, so the stored and shown name is "Office". The neutral button
        // below clears it to an empty name.
        latestDialog().findViewById<EditText>(R.id.custom_name_edittext)!!.setText(" Office ")
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        stored("DET-1") { it.customName == "Office" }
        waitFor("name shown") { detail.findViewById<TextView>(R.id.detail_name_text).text == "Office" }
        option(detail, 0)
        latestDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        stored("DET-1") { it.customName == "" }

        option(detail, 1)
        val chooser = shadowOf(detail).nextStartedActivity
        // Sharing goes through a chooser. The text sits in the wrapped EXTRA_INTENT and ends with
        // the panel path for the serial.
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(shared, shared.endsWith("/panel/cloud/nbp?search=DET-1"))

        // Ignoring sets the row's flag, finishes the detail and adds the serial to
        // IGNORED_SERIALS. The printer then appears on the ignored screen and is gone from
        // visiblePrinters.
        option(detail, 2)
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        stored("DET-1") { it.ignored }
        assertTrue(detail.isFinishing)
        assertTrue(Misc.loadStringList(app, "IGNORED_SERIALS", "ignored").contains("DET-1"))
        val ignored = open(IgnoredActivity::class.java)
        waitFor("ignored row") { ignored.findViewById<RecyclerView>(R.id.ignored_recycler).findText("LaserColor 500") != null }
        assertTrue(PrinterRepository.getInstance(app).visiblePrinters.await()!!.none { it.serial == "DET-1" })
    }

    @Test
    fun detailButtonsSayWhyTheyCannotAct() {
        StandIns.network(lan = false, internet = false)
        val detail = detailOf(Printer("DET-2", "Mono 100", "127.0.0.1"))
        detail.findViewById<android.view.View>(R.id.detail_panel_button).performClick()
        detail.waitForText(app.getString(R.string.internet_not_available))
        detail.findViewById<android.view.View>(R.id.detail_webpage_button).performClick()
        detail.waitForText(app.getString(R.string.need_wifi))
        StandIns.network()
        detail.findViewById<android.view.View>(R.id.detail_support_button).performClick()
        detail.waitForText(app.getString(R.string.option_not_available))
        detail.findViewById<android.view.View>(R.id.detail_webpage_button).performClick()
        assertEquals("http://127.0.0.1", shadowOf(detail).nextStartedActivity.dataString)
    }

    @Test
    fun chooserReturnsEachOptionAndTheListOpensItsDialog() {
        // withIndex pairs each button with its position, so the chooser must return option 0 for
        // IP, 1 for serial and 2 for QR.
        for ((option, button) in listOf(R.id.add_by_ip_button, R.id.add_by_serial_button, R.id.add_by_qr_button).withIndex()) {
            val chooser = open(AddPrinterDialogActivity::class.java)
            chooser.findViewById<android.view.View>(button).performClick()
            assertEquals(Activity.RESULT_OK, shadowOf(chooser).resultCode)
            assertEquals(option, shadowOf(chooser).resultIntent.getIntExtra("option", -1))
        }
        val tabs = open(TabsActivity::class.java)
        val printers = tabs.shownTab() as PrintersFragment
        // Option 1 returned under request code 557 opens the dialog with the serial field.
        printers.onActivityResult(557, Activity.RESULT_OK, Intent().putExtra("option", 1))
        assertNotNull(latestDialog().findViewById<EditText>(R.id.serial_edittext))
    }

    @Test
    fun logViewerListsLogsInTheirColoursAndClearsThem() {
        val logs = LoggingRepository.getInstance(app)
        logs.insertMessage(Logging("all fine", 0))
        logs.insertMessage(Logging("went wrong", 2))
        logs.allLogs.await { it.orEmpty().size >= 2 }
        val viewer = open(LoggingActivity::class.java)
        val list = viewer.findViewById<RecyclerView>(R.id.logging_recycler)
        waitFor("log rows") { list.childCount >= 2 }
        val texts = (0 until list.childCount).map { list.getChildAt(it) as TextView }
        // A level 2 log gets the "[E " prefix and the colour #990000, while a level 0 log gets "[I
        // " and black.
        assertEquals(Color.parseColor("#990000"), texts.first { it.text.startsWith("[E ") && it.text.endsWith("went wrong") }.currentTextColor)
        assertEquals(Color.BLACK, texts.first { it.text.startsWith("[I ") }.currentTextColor)
        viewer.findViewById<android.view.View>(R.id.logging_clear_button).performClick()
        // The rows disappear after the click returns, so the count is awaited.
        waitFor("cleared") { list.childCount == 0 }
    }

    @Test
    fun notificationDetailOpensTheNumberInWhatsApp() {
        val detail = open(NotificationDetailActivity::class.java, Intent().putExtra("title", "Toner offer")
            .putExtra("extra", "https://shop.example/offers").putExtra("tel", "+34600000000"))
        assertNotNull(detail.window.decorView.findText("Toner offer"))
        assertNotNull(detail.window.decorView.findText("https://shop.example/offers"))
        detail.findViewById<android.view.View>(R.id.notification_detail_whatsapp_button).performClick()
        val whatsApp = shadowOf(detail).nextStartedActivity
        // The + is dropped from the number in the link, and the intent is restricted to the
        // package given.
        assertEquals("https://wa.me/34600000000" to "com.whatsapp", whatsApp.dataString to whatsApp.`package`)
    }

    @Test
    fun browserLoadsTheGivenAddress() {
        val browser = open(BrowserActivity::class.java, Intent().putExtra("url", "https://about.example/").putExtra("title", "About"))
        // The WebView shadow records the address the screen loaded from the "url" extra.
        assertEquals("https://about.example/", shadowOf(browser.findViewById<WebView>(R.id.browser_web_view)).lastLoadedUrl)
        assertNotNull(browser.window.decorView.findText("About"))
    }
}

/*
 * Drives the app's screens under Robolectric: splash routing, the setup wizard, the printer list,
 * the add-by-IP dialog, notifications, the More tab and the bottom-navigation badges. Activities
 * are opened through open, which records their controllers so that stop can tear each one down
 * after the test. The shared repositories and ConfigStore carry state between the steps of a test.
 * The object from StandIns.cloud records the requests screens make and can be stopped to make
 * later calls fail. Many checks use waitFor or waitForText, because database and network results
 * arrive off the main thread.
 */
package com.alsadex

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.storage.ConfigStore
import com.alsadex.adapters.PrinterListAdapter
import com.alsadex.db.Printer
import com.alsadex.db.PrinterDatabase
import com.alsadex.nubeprint.R
import com.alsadex.repositories.PrinterRepository
import com.alsadex.repositories.StatusRepository
import com.alsadex.ui.SplashActivity
import com.alsadex.ui.TabsActivity
import com.alsadex.ui.more.MoreFragment
import com.alsadex.ui.printerdetail.PrinterDetailActivity
import com.alsadex.ui.printers.PrintersFragment
import com.alsadex.ui.wizard.WizardActivity
import com.alsadex.ui.wizard.WizardFirstFragment
import com.alsadex.utils.Misc
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A new one is made for each test instance and stopped in stop. Its requests list shows which
     * URLs a screen called.
     */
    private val cloud = StandIns.cloud()

    private val opened = ArrayList<ActivityController<*>>()

    /** Starts an activity; @After closes it, so its observers of the shared repositories go too. */
    private fun <T : Activity> open(type: Class<T>): T = Robolectric.buildActivity(type).setup().also { opened.add(it) }.get()

    @After
    fun stop() {
        // Controllers are taken down through pause, stop and destroy in that order, as the
        // activity lifecycle requires.
        opened.forEach { it.pause().stop().destroy() }
        settleQueries()
        cloud.stop()
    }

    /**
     * Runs the tasks queued on the main looper, so fragment transactions started by a tab or page
     * change finish before views are read.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun tabs(): TabsActivity = open(TabsActivity::class.java)


    private fun printers(tabs: TabsActivity): PrintersFragment =
        tabs.shownTab() as PrintersFragment

    @Test
    fun launcherOpensTheWizardFirstAndTheTabsOnceItIsComplete() {
        ConfigStore.put("wizardComplete", false)
        val first = open(SplashActivity::class.java)
        // Advancing the main looper by two seconds runs whatever the splash screen posted in that
        // time. wizardComplete then decides whether the wizard or the tabs are started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(WizardActivity::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)
        assertTrue(first.isFinishing)
        ConfigStore.put("wizardComplete", true)
        val next = open(SplashActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(TabsActivity::class.java.name, shadowOf(next).nextStartedActivity.component!!.className)
    }

    @Test
    fun wizardChecksEachFieldThenTheCloudRefusesTheLicence() {
        StandIns.network()
        val wizard = open(WizardActivity::class.java)
        val page = wizard.supportFragmentManager.findFragmentById(R.id.wizard_container) as WizardFirstFragment
        val binding = page.binding!!
        // A two-letter prefix is refused with invalid_value, while the four-character "ABCD" below
        // passes the field checks.
        binding.edtPrefix.setText("AB")
        wizard.findViewById<android.view.View>(R.id.wizard_validate_button).performClick()
        assertEquals(app.getString(R.string.invalid_value), binding.edtPrefix.error)
        for ((field, value) in listOf(binding.edtPrefix to "ABCD", binding.edtSystem to "0001", binding.edtPartner to "0002", binding.edtClient to "0003")) field.setText(value)
        wizard.findViewById<android.view.View>(R.id.wizard_validate_button).performClick()
        wizard.waitForText(app.getString(R.string.invalid_licence))
        // The four fields are joined with hyphens into the login parameter, ABCD-0001-0002-0003.
        assertTrue(cloud.requests.any { it.contains("valid?login=ABCD-0001-0002-0003") })
    }

    @Test
    fun finishingTheWizardMarksItCompleteAndOpensTheTabs() {
        ConfigStore.put("wizardComplete", false)
        val wizard = open(WizardActivity::class.java)
        // Jumps straight to the second page. idle lets the fragment swap complete so that the
        // finish button exists.
        wizard.showSecondPage()
        idle()
        wizard.findViewById<android.view.View>(R.id.wizard_finish_button).performClick()
        assertTrue(ConfigStore.getBoolean("wizardComplete", false))
        assertEquals(TabsActivity::class.java.name, shadowOf(wizard).nextStartedActivity.component!!.className)
        assertTrue(wizard.isFinishing)
    }

    @Test
    fun printerListShowsPrintersAndOpensOne() {
        // clearAllTables runs on its own thread because Room rejects it on the main thread. It is
        // started after the await so that the repository has already been opened.
        val emptied = Thread { PrinterDatabase.instance?.clearAllTables() }
        PrinterRepository.getInstance(app).allPrinters.await()
        emptied.start(); emptied.join()
        val activity = tabs()
        waitFor("placeholders") { activity.findViewById<TextView>(R.id.placeholder_no_printers).isShown }
        // A colour printer with black at 45 and cyan at 25. The row should show 45%, 25% and "--%"
        // for a level that is left unset.
        val colour = Printer("LIST-1", "LaserColor 500", "127.0.0.1").apply { loaded = true; hasColor = true; inkLevelBlack = 45; inkLevelCyan = 25 }
        PrinterRepository.getInstance(app).insert(colour)
        val list = activity.findViewById<RecyclerView>(R.id.recycler_activity_main)
        val serialText = app.getString(R.string.serial_colon) + " LIST-1"
        waitFor("row") { list.findText(serialText) != null }
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findText(serialText) != null }
        for (text in listOf("LaserColor 500", app.getString(R.string.serial_colon) + " LIST-1", "IP: 127.0.0.1", "45%", "25%", "--%")) {
            assertNotNull(text, row.findText(text))
        }
        assertTrue(activity.findViewById<TextView>(R.id.placeholder_no_printers).visibility != android.view.View.VISIBLE)
        row.performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(PrinterDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("LIST-1", detail.getStringExtra("serial"))
        // A separate adapter binds the colour printer and then the mono printer to the same
        // holder. The color container must be GONE afterwards, so a reused holder does not keep
        // the previous row's colour section.
        val adapter = PrinterListAdapter().apply { submitList(listOf(colour, Printer("LIST-2", "Mono 100", "127.0.0.1"))) }
        val recycled = adapter.onCreateViewHolder(list, 0)
        adapter.onBindViewHolder(recycled, 0)
        adapter.onBindViewHolder(recycled, 1)
        assertEquals(android.view.View.GONE, recycled.colorContainer.visibility)
    }

    @Test
    fun addByIpDialogRejectsABadAddress() {
        val activity = tabs()
        // Feeds the fragment the result it handles for option 0, which shows the dialog read next.
        printers(activity).onActivityResult(557, Activity.RESULT_OK, Intent().putExtra("option", 0))
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // 300 is above 255, the largest value an IPv4 octet can hold, so the address must be
        // rejected.
        dialog.findViewById<EditText>(R.id.ip_address_edittext)!!.setText("300.1.1.1")
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        activity.waitForText(app.getString(R.string.invalid_ip_format))
    }

    @Test
    fun notificationsComeFromThePanelWithTheirDates() {
        val activity = tabs()
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_notifications
        activity.waitForText("Toner offer")
        // The notification's date is shown in Joda's full date format, so the expected text is
        // built with the same formatter.
        assertNotNull(activity.window.decorView.findText(org.joda.time.format.DateTimeFormat.fullDate().print(1767225600000L)))
        // With the cloud stopped, switching away and back reloads the notifications. The reload
        // now fails, and the error image must show.
        cloud.stop()
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_printers
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_notifications
        waitFor("error view") { activity.findViewById<android.view.View>(R.id.notifications_error_image)?.isShown == true }
    }

    @Test
    fun moreShowsTheDeviceAndEachRowDoesItsAction() {
        // With neither LAN nor internet available, the licence row reports internet_not_available
        // instead of going further.
        StandIns.network(lan = false, internet = false)
        val activity = tabs()
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_more
        idle()
        val more = activity.shownTab() as MoreFragment
        val binding = more.binding!!
        assertEquals(Misc.buildDeviceConfig(app), binding.deviceInfoText.text.toString())
        assertEquals(Misc.getAppVersion(app), binding.versionText.text.toString())
        binding.containerLicenseMore.performClick()
        activity.waitForText(app.getString(R.string.internet_not_available))
        binding.containerIgnoredMore.performClick()
        assertEquals("com.alsadex.ui.ignoredPrinters.IgnoredActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        // The network is restored before the webpage row. That row opens the browser with the URL
        // stored under POCKET_ABOUT in that preferences file.
        StandIns.network()
        app.getSharedPreferences("Preferences.POCKET_CONF", 0).edit().putString("POCKET_ABOUT", "https://about.example/").apply()
        binding.containerWebpageMore.performClick()
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals("com.alsadex.ui.browser.BrowserActivity" to "https://about.example/", browser.component!!.className to browser.getStringExtra("url"))
    }

    @Test
    fun aValidatedLicenceShowsItsPartnersLogo() {
        StandIns.network(lan = false)
        val activity = tabs()
        val logo = activity.findViewById<ImageView>(R.id.partner_logo)
        assertEquals(android.view.View.GONE, logo.visibility)
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_more
        idle()
        // The licence parts are stored before the status flips to valid. The details request then
        // carries them as ABCD-0001-0002-0003.
        for ((key, part) in listOf("key_prefix" to "ABCD", "key_system" to "0001", "key_partner" to "0002", "key_client" to "0003")) ConfigStore.put(key, part)
        StatusRepository.getInstance(app).run { status.await(); updateLicenseValid(true) }
        waitFor("partner logo") { logo.isShown && logo.drawable != null }
        assertTrue(cloud.requests.any { it.contains("getlicensedetails?license=ABCD-0001-0002-0003") })
        // The fetched logo is kept in ConfigStore as a PNG data URI.
        assertTrue(ConfigStore["partnerLogo", ""].startsWith("data:image/png;base64,"))
    }

    @Test
    fun tabsFollowThePrinterCountTheUnreadFlagAndTheVersion() {
        val status = StatusRepository.getInstance(app)
        status.status.await()
        status.increaseNotificationCounter()
        PrinterRepository.getInstance(app).insert(Printer("TAB-1", "M", "127.0.0.1").apply { loaded = true })
        // A minimum version of 99 is set before the tabs open, which brings up the outdated dialog
        // awaited below.
        cloud.minimumVersion = 99
        val activity = tabs()
        val menu = activity.findViewById<BottomNavigationView>(R.id.nav_view).menu
        // The title carries the visible printer count in parentheses. It is compared with
        // visiblePrinters' size because other tests may have left printers in the shared database.
        waitFor("title") { menu.getItem(0).title.toString().matches(Regex("Printers \\(\\d+\\)")) }
        val count = PrinterRepository.getInstance(app).visiblePrinters.await()!!.size
        assertEquals("${app.getString(R.string.title_printers)} ($count)", menu.getItem(0).title.toString())
        waitFor("outdated dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The notification counter raised above makes the second tab use the bell_ring icon.
        assertTrue(shadowOf(menu.getItem(1).icon).createdFromResId == R.drawable.bell_ring)
    }
}

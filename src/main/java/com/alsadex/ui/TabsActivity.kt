/*
 * Sets up the main screen when the activity is created. The three-tab navigation graph is built in
 * code and tied to the bottom bar, and two observers update the bar from the status and from the
 * visible printers. Creation also checks the minimum app version, requests the info page
 * addresses, makes sure automatic scanning is scheduled and opens a push offer if the intent
 * carries one. The logo receiver is registered only between onStart and onStop, and every onStart
 * also shows any logo already stored, which covers logos stored while the screen was stopped.
 */
package com.alsadex.ui

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import app.storage.ConfigStore
import app.ui.listeners.ObserverHandler
import com.alsadex.mist.AlsaDexPanelAPI
import com.alsadex.mist.MIST
import com.alsadex.mist.responses.PocketURLSResponse
import com.alsadex.nubeprint.R
import com.alsadex.services.SupervisorJob
import com.alsadex.ui.more.MoreFragment
import com.alsadex.ui.notificationdetail.NotificationDetailActivity
import com.alsadex.ui.notifications.NotificationsFragment
import com.alsadex.ui.printers.PrintersFragment
import com.alsadex.utils.Alarms
import com.alsadex.utils.Constants
import com.alsadex.viewmodels.PrinterViewModel
import com.alsadex.viewmodels.StatusViewModel
import com.bumptech.glide.Glide
import com.google.android.material.bottomnavigation.BottomNavigationView
import network.ApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The main screen: bottom navigation between Printers, Notifications and More. The bell icon, the
 * outdated-app dialog and the "Printers (n)" title follow the status and the printer list.
 */
class TabsActivity : AppCompatActivity() {
    /** A row of a list was tapped. */
    interface OnItemClickListener {
        /**
         * The position is the row's adapter position at tap time and view is the tapped row;
         * NotificationsFragment uses the position to index its notifications list.
         */
        fun onItemClicked(position: Int, view: View)
    }

    companion object {
        /**
         * Scheduling again with the same job id replaces the pending job instead of adding a
         * second one.
         */
        private const val SUPERVISOR_JOB_ID = 1
        /**
         * Six hours in milliseconds: 6 × 60 × 60 × 1000 = 21,600,000.
         */
        private const val SUPERVISOR_PERIOD_MS = 6 * 60 * 60 * 1000L
    }

    /** LicenseDetailsCallback's "updateLogo": the partner's logo has loaded and is stored. */
    private val logoReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = showPartnerLogo()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tabs)
        val navView = findViewById<BottomNavigationView>(R.id.nav_view)
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // Each destination id equals its menu item id, which is how setupWithNavController maps a
        // tap on an item to its tab.
        navController.graph = navigationGraph(navController)
        NavigationUI.setupWithNavController(navView, navController)
        // The two observers share navView and this activity and differ only in their last
        // argument: 0 for the status and 1 for the printer list.
        ViewModelProvider(this).get(StatusViewModel::class.java).status.observe(this, ObserverHandler(navView, this, 0))
        ViewModelProvider(this).get(PrinterViewModel::class.java).visiblePrinters.observe(this, ObserverHandler(navView, this, 1))
        MIST.minimumVersion(application)
        requestPocketUrls()
        // This runs on every creation, rotation included; the alarm check and the fixed job id
        // keep repeated runs from piling up schedules.
        scheduleScans()
        // Handles the intent that created the activity; later intents arrive through onNewIntent.
        openOffer(intent)
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop keeps the receiver from touching views
        // while the activity is not visible.
        LocalBroadcastManager.getInstance(this).registerReceiver(logoReceiver, IntentFilter("updateLogo"))
        showPartnerLogo()
    }

    override fun onStop() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(logoReceiver)
        super.onStop()
    }

    /** The logo stored under `partnerLogo`, if any; with none the view stays hidden. */
    private fun showPartnerLogo() {
        val logo = ConfigStore["partnerLogo", ""]
        // Nothing here hides the view again, so once a logo is shown it stays visible even if the
        // stored value is later cleared.
        if (logo.isEmpty()) return
        val view = findViewById<ImageView>(R.id.partner_logo)
        view.visibility = View.VISIBLE
        // Glide loads the stored string as its model and ties the request to this activity's
        // lifecycle.
        Glide.with(this).load(logo).into(view)
    }

    /** Past the wizard the app scans on its own: the hourly alarm, and the job that keeps it set. */
    private fun scheduleScans() {
        // The alarm is enabled only when none is set, so a running alarm is left alone.
        if (!Alarms.isAlarmSet(this)) Alarms.enableAutoScan(this)
        getSystemService(JobScheduler::class.java).schedule(JobInfo.Builder(SUPERVISOR_JOB_ID,
            ComponentName(this, SupervisorJob::class.java)).setPeriodic(SUPERVISOR_PERIOD_MS).build())
    }

    /** The three tabs, each destination's id that of its menu item (aapt cannot compile a navigation resource). */
    private fun navigationGraph(navController: NavController): NavGraph {
        // The provider holds the navigators that the NavHostFragment registered: the fragment
        // navigator builds the tab destinations and the graph navigator builds the graph.
        val provider = navController.navigatorProvider
        val fragments = provider.getNavigator(FragmentNavigator::class.java)
        val graph = NavGraph(provider.getNavigator(NavGraphNavigator::class.java))
        for ((id, fragment) in listOf(R.id.navigation_printers to PrintersFragment::class.java,
                R.id.navigation_notifications to NotificationsFragment::class.java, R.id.navigation_more to MoreFragment::class.java)) {
            // setClassName names the Fragment class the navigator creates when the destination
            // opens; the id comes from the pair.
            graph.addDestination(FragmentNavigator.Destination(fragments).setClassName(fragment.name).apply { this.id = id })
        }
        // Printers is the tab shown first once the graph is set.
        graph.startDestination = R.id.navigation_printers
        return graph
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // When the activity is reused for a new intent, an offer in that intent opens just as one
        // in the first intent does.
        openOffer(intent)
    }

    /** A push message's offer (extras new_offer, title, extra, tel) opens in the notification detail. */
    private fun openOffer(intent: Intent?) {
        // A null intent, or an extra that is missing or false, opens nothing; the comparison with
        // true handles the nullable result.
        if (intent?.getBooleanExtra("new_offer", false) == true) {
            // All extras are copied, so title, extra and tel reach the detail screen under the
            // same keys.
            startActivity(Intent(this, NotificationDetailActivity::class.java).putExtras(intent))
        }
    }

    /** The About, Contact, Privacy and Terms addresses the More screen reads from the preferences. */
    private fun requestPocketUrls() {
        // The Gson converter parses this reply into PocketURLSResponse, unlike the scalars
        // converter used for notifications.
        val api = ApiClient.newBuilder("https://licensing.example/panel/")
            .addConverterFactory(GsonConverterFactory.create()).build().create(AlsaDexPanelAPI::class.java)
        // The app name is the only argument. applicationContext is passed so the callback keeps no
        // reference to this activity after it is gone.
        api.getPocketUrls(getString(R.string.app_name)).enqueue(PocketUrlsCallback(applicationContext))
    }

    private class PocketUrlsCallback(private val context: Context) : Callback<PocketURLSResponse> {
        override fun onResponse(call: Call<PocketURLSResponse>, response: Response<PocketURLSResponse>) {
            // A null body, as with an error status, leaves the stored addresses as they were.
            val urls = response.body() ?: return
            // A missing field is stored as an empty string, so each key written here always holds
            // a string; apply writes the edit in the background.
            context.getSharedPreferences(Constants.POCKET_CONF, Context.MODE_PRIVATE).edit()
                .putString(Constants.POCKET_ABOUT, urls.about ?: "")
                .putString(Constants.POCKET_CONTACT, urls.contact ?: "")
                .putString(Constants.POCKET_PRIVACY, urls.privacy ?: "")
                .putString(Constants.POCKET_TOS, urls.tos ?: "")
                .apply()
        }

        /**
         * A failed request changes nothing, and the addresses from the last success stay stored.
         */
        override fun onFailure(call: Call<PocketURLSResponse>, t: Throwable) {
        }
    }
}

/*
 * Opens screens from a settings fragment depending on an option code: the system
 * battery-optimization settings, or an in-app browser for the about, privacy or terms pages. For
 * each web page the URL is read from a private preferences file under a per-page key, and a
 * built-in default is used when the key is missing or empty, or when the fragment has no context.
 * Without an internet connection a snackbar is shown instead, and user-visible steps first check
 * that the fragment is still added.
 */
package app.listeners

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PowerManager
import android.view.View
import android.widget.Toast
import com.alsadex.nubeprint.R
import com.alsadex.ui.browser.BrowserActivity
import com.alsadex.ui.more.MoreFragment
import com.alsadex.utils.Networking
import com.google.android.material.snackbar.Snackbar

/**
 * Used from [MoreFragment] to handle the clicks on its battery optimization
 * and information entries.
 *
 * @property fragment The fragment whose entries are handled
 * @property option The type of entry the onclick is attached to
 */
class SettingsClickListener(
    private val fragment: MoreFragment,
    private val option: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Fallback URLs used when the stored preference for a page is absent or empty.
        val defaultAbout = "https://www.printservice.example/data-privacy-en/"
        val defaultPrivacy = "https://www.printservice.example/data-privacy-en/"
        val defaultTos = "https://www.printservice.example/data-privacy-en/"


        when (option) {

            BATTERY_OPTIMIZATION -> {
                val context = fragment.requireContext()
                val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                val intent = Intent()
                // isIgnoringBatteryOptimizations needs API 23, so on older releases a click does
                // nothing.
                if (Build.VERSION.SDK_INT >= 23) {
                    // If the app is already exempt, a toast says so; otherwise the system list of
                    // battery-optimization exemptions is opened so the user can change it.
                    if (powerManager.isIgnoringBatteryOptimizations(context.packageName)) {
                        Toast.makeText(context, context.getString(R.string.already_white_list), Toast.LENGTH_LONG).show()
                    } else {
                        // The action is given as a literal string, the same value as
                        // Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS.
                        intent.action = "android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"
                        if (intent.action != null) {
                            context.startActivity(intent)
                        } else {
                            Toast.makeText(context, "Unexpected error 1", Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }

            ABOUT -> {
                // Connectivity is checked first, so an offline click only shows the snackbar and
                // reads no preferences.
                if (Networking.connectedToInternet(fragment.context)) {
                    if (fragment.isAdded) {
                        Toast
                            .makeText(
                                fragment.context,
                                R.string.loading_content_please_wait,
                                Toast.LENGTH_LONG
                            )
                            .show()
                    }
                    val pocketConf =
                        fragment.context?.getSharedPreferences("Preferences.POCKET_CONF", Context.MODE_PRIVATE)
                    // getString returns the empty default for a missing key, and a null
                    // preferences object (a fragment without context) also yields the empty
                    // string; in both cases the next line picks the default URL.
                    val urlFromPocket = pocketConf?.getString("POCKET_ABOUT", "")
                        ?: ""
                    val urlAbout = if (urlFromPocket.isEmpty()) defaultAbout else urlFromPocket
                    val i0 = Intent(fragment.context, BrowserActivity::class.java)
                    // The page address travels to the browser activity in the url extra.
                    i0.putExtra("url", urlAbout)
                    // Fragment.startActivity throws when the fragment is not attached to an
                    // activity, hence the guard.
                    if (fragment.isAdded) {
                        fragment.startActivity(i0)
                    }
                }
                else {
                    if (fragment.isAdded) {

                        Snackbar
                            .make(fragment.binding!!.root, fragment.getString(R.string.internet_not_available), Snackbar.LENGTH_LONG)
                            .show()
                    }
                }
            }

            PRIVACY_POLICY -> {
                // Same flow as the about entry, but keyed by POCKET_PRIVACY.
                if (Networking.connectedToInternet(fragment.context)) {
                    if (fragment.isAdded) {
                        Toast
                            .makeText(
                                fragment.context,
                                R.string.loading_content_please_wait,
                                Toast.LENGTH_LONG
                            )
                            .show()
                    }
                    val pocketConf =
                        fragment.context?.getSharedPreferences("Preferences.POCKET_CONF", Context.MODE_PRIVATE)
                    val urlFromPocket = pocketConf?.getString("POCKET_PRIVACY", "")
                        ?: ""
                    val urlPrivacy = if (urlFromPocket.isEmpty()) defaultPrivacy else urlFromPocket
                    val i2 = Intent(fragment.context, BrowserActivity::class.java)
                    i2.putExtra("url", urlPrivacy)
                    if (fragment.isAdded) {
                        fragment.startActivity(i2)
                    }
                }
                else {
                    if (fragment.isAdded) {

                        Snackbar
                            .make(fragment.binding!!.root, fragment.getString(R.string.internet_not_available), Snackbar.LENGTH_LONG)
                            .show()
                    }
                }
            }

            else -> {
                // Any option other than 0, 1 or 2 ends up here and opens the terms page stored
                // under POCKET_TOS.
                if (Networking.connectedToInternet(fragment.context)) {
                    if (fragment.isAdded) {
                        Toast
                            .makeText(
                                fragment.context,
                                R.string.loading_content_please_wait,
                                Toast.LENGTH_LONG
                            )
                            .show()
                    }
                    val pocketConf =
                        fragment.context?.getSharedPreferences("Preferences.POCKET_CONF", Context.MODE_PRIVATE)
                    val urlFromPocket = pocketConf?.getString("POCKET_TOS", "")
                        ?: ""
                    val urlTos = if (urlFromPocket.isEmpty()) defaultTos else urlFromPocket
                    val i1 = Intent(fragment.context, BrowserActivity::class.java)
                    i1.putExtra("url", urlTos)
                    if (fragment.isAdded) {
                        fragment.startActivity(i1)
                    }
                }
                else {
                    if (fragment.isAdded) {

                        Snackbar
                            .make(fragment.binding!!.root, fragment.getString(R.string.internet_not_available), Snackbar.LENGTH_LONG)
                            .show()
                    }
                }
            }
        }
    }

    private companion object {
        /**
         * Callers pass the raw Int option, so they must use these same numbers to reach the
         * intended branch.
         */
        private const val BATTERY_OPTIMIZATION = 0
        private const val ABOUT = 1
        private const val PRIVACY_POLICY = 2
    }
}

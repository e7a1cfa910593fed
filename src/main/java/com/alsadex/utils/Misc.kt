package com.alsadex.utils

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import androidx.annotation.Keep
import com.alsadex.db.Logging
import com.alsadex.nubeprint.R
import com.alsadex.repositories.LoggingRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@Keep
class Misc {
    /**
     * Companion object for miscellaneous utility functions.
     */
    companion object {

        /**
         * Get current timestamp in the format "yyyy-MM-dd HH:mm:ss".
         *
         * @return The current timestamp as a string.
         */
        fun currentTimestamp(): String {
            // A new formatter is built on every call because SimpleDateFormat instances are not
            // thread-safe and must not be shared between threads without locking.
            val cal: Calendar = Calendar.getInstance()
            val sdf = SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss",
                Locale.getDefault()
            )
            return sdf.format(cal.time)
        }

        /**
         * Build a device configuration string from shared preferences.
         *
         * @param context The application context
         * @return A device configuration string
         */
        fun buildDeviceConfig(context: Context): String {
            val sharedPreferences = context.getSharedPreferences(
                Constants.POCKET_CONF,
                Context.MODE_PRIVATE
            )
            // Each part falls back to its resource default only when its key is absent from the
            // preferences file.
            val prefix = sharedPreferences.getString(
                "key_prefix",
                context.getString(R.string.config_prefix)
            )
            val system = sharedPreferences.getString(
                "key_system",
                context.getString(R.string.default_reg_value)
            )
            val partner = sharedPreferences.getString(
                "key_partner",
                context.getString(R.string.default_reg_value)
            )
            val client = sharedPreferences.getString(
                "key_client",
                context.getString(R.string.default_reg_value)
            )
            // Parts are joined with hyphens, e.g. prefix "A", system "1", partner "2", client "3"
            // gives "A-1-2-3". A part that itself contains a hyphen cannot be split back out.
            return "$prefix-$system-$partner-$client"
        }

        /**
         * Load a string list from shared preferences.
         *
         * @param context The application context
         * @param sharedPrefs The shared preferences name
         * @param key The key for the string list
         * @return An ArrayList of strings
         */
        fun loadStringList(context: Context, sharedPrefs: String?, key: String?): ArrayList<String> {
            val sp = context.getSharedPreferences(sharedPrefs, Context.MODE_PRIVATE)
            val list: ArrayList<String>
            // A missing key reads as the empty string, which TextUtils.split turns into an empty
            // list, not a list with one empty element.
            val tmpstr = sp.getString(key, "")
            // The separator must match saveStringList exactly, and stored items must not contain
            // it or they split into several.
            val stringArray =
                TextUtils.split(tmpstr, "‚‗‚")
            list = arrayListOf(*stringArray)
            return ArrayList(list)
        }

        /**
         * Retrieve the current app's version or return a placeholder if not found.
         *
         * @param ctx The application context
         * @return The app's version or "--" if not found
         */
        fun getAppVersion(ctx: Context): String {
            var versionName = "--"
            try {
                // If the package lookup fails, the "--" placeholder is returned.
                versionName = ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
            }
            return versionName
        }

        /**
         * Clear all logs.
         *
         * @param application The application context
         */
        fun clearLogs(application: Application) {
            LoggingRepository.getInstance(application).deleteAllLogs()
        }

        /**
         * Log a message to the database.
         *
         * @param application The application context
         * @param message The message to log
         * @param level The logging level
         */
        fun logMessage(application: Application, message: String, level: Int) {
            val logging = Logging(message, level)
            LoggingRepository.getInstance(application).insertMessage(logging)
        }

        /** The name the cloud layer calls [logMessage] by. */
        fun log(application: Application, message: String, level: Int) = logMessage(application, message, level)

        /** The licence prefix part, with the same default as [buildDeviceConfig]. */
        fun getPrefix(context: Context): String = context.getSharedPreferences(Constants.POCKET_CONF, Context.MODE_PRIVATE)
            .getString("key_prefix", context.getString(R.string.config_prefix))!!

        /** The licence system part, with the same default as [buildDeviceConfig]. */
        fun getSystem(context: Context): String = context.getSharedPreferences(Constants.POCKET_CONF, Context.MODE_PRIVATE)
            .getString("key_system", context.getString(R.string.default_reg_value))!!

        /** The name the detail screen calls [ensureHttps] by. */
        fun formatUrl(url: String): String = ensureHttps(url)

        /**
         * Ensure that the given URL starts with "https://".
         *
         * @param url The URL to ensure "https://"
         * @return The URL with "https://"
         */
        fun ensureHttps(url: String): String {
            return if (!url.startsWith("https://")) {
                if (url.startsWith("http://")) {
                    url.replaceFirst("http://", "https://")
                } else {
                    "https://$url"
                }
            } else {
                url
            }
        }

        /**
         * Save a string list to shared preferences.
         *
         * @param context The application context
         * @param sharedPrefs The shared preferences name
         * @param key The key for the string list
         * @param stringList The string list to save
         */
        fun saveStringList(
            context: Context,
            sharedPrefs: String?,
            key: String?,
            stringList: ArrayList<String>?
        ) {
            val prefs = context.getSharedPreferences(
                sharedPrefs, Context.MODE_PRIVATE
            )
            // A null list throws here. An empty list is stored as "", which loadStringList reads
            // back as an empty list.
            val mystringlist = stringList!!.toTypedArray()
            val tmpstr = TextUtils.join("‚‗‚", mystringlist)
            // apply() updates the in-memory values at once and writes to disk in the background,
            // so an immediate loadStringList sees the new list.
            prefs.edit().putString(key, tmpstr).apply()
        }
    }
}

/*
 * Retrofit callback that turns a notifications JSON array into the fragment's notification list
 * and switches between its empty, error and list views. A network failure or a parse error shows
 * the empty and error views, while an unsuccessful HTTP response or a null body leaves the views
 * untouched. On success the fragment's list is rebuilt and handed to the adapter, and the stored
 * notification counter is decreased.
 */
package com.alsadex.listeners

import android.view.View
import com.alsadex.adapters.NotificationAdapter
import com.alsadex.entities.Notification
import com.alsadex.repositories.StatusRepository
import com.alsadex.ui.notifications.NotificationsFragment
import com.alsadex.utils.Misc
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import org.json.JSONArray
import org.json.JSONException

class NotificationsCallback(private val fragment: NotificationsFragment,
                            private val adapter: NotificationAdapter) : Callback<String?> {

    override fun onFailure(call: Call<String?>, t: Throwable) {
        Timber.e("getNotifications error: %s", t.message)
        fragment.emptyView().visibility = View.VISIBLE
        fragment.errorView().visibility = View.VISIBLE
        fragment.listView().visibility = View.GONE
    }

    override fun onResponse(call: Call<String?>, response: Response<String?>) {
        if (!response.isSuccessful) {
            Timber.d("getNotifications request not successful")
            // The failure is only logged, so the screen keeps whatever state it already had.
            return
        }
        Timber.d("getNotifications successful: %s", response.body())
        if (response.body() != null) {
            try {
                val array = JSONArray(response.body())
                when {
                    // Visibility is decided from the array length before any item is parsed.
                    array.length() < 1 -> {
                        fragment.emptyView().visibility = View.VISIBLE
                        fragment.errorView().visibility = View.VISIBLE
                        fragment.listView().visibility = View.GONE
                    }
                    else -> {
                        fragment.emptyView().visibility = View.GONE
                        fragment.errorView().visibility = View.GONE
                        fragment.listView().visibility = View.VISIBLE
                    }
                }
                // The shared list is cleared before it is refilled, so a parse error partway
                // through leaves it partly filled. For example, with three items where the second
                // lacks "Tel", only the first remains and the adapter is not updated.
                fragment.notifications.clear()
                var i = 0
                val len = array.length()
                while (i < len) {
                    val obj = array.getJSONObject(i)
                    // Every item needs Title, Description, Extra and Tel strings and a UTS long; a
                    // missing key throws JSONException.
                    val notification = Notification(obj.getString("Title"), obj.getString(
                            "Description"), obj.getString("Extra"), obj.getString(
                            "Tel"), obj.getLong("UTS"))
                    fragment.notifications.add(notification)
                    // The response can arrive after the fragment has detached, when activity is
                    // null, so logging and the counter update are skipped.
                    if (fragment.activity != null) {
                        fragment.activity?.application?.let { Misc.logMessage(it, "Notification: " + notification, 0) }
                    }
                    i++
                }
                adapter.setNotifications(fragment.notifications)
                if (fragment.activity != null) {
                    fragment.activity?.application?.let { StatusRepository.getInstance(it).decreaseNotificationCounter() }
                }
            } catch (e: JSONException) {
                // The parse error is logged before the error state is shown.
                Timber.e(e)
                fragment.emptyView().visibility = View.VISIBLE
                fragment.errorView().visibility = View.VISIBLE
                fragment.listView().visibility = View.GONE
            }
        }
    }
}

package com.alsadex.listeners

import android.view.View
import com.alsadex.adapters.NotificationAdapter
import com.alsadex.entities.Notification
import com.alsadex.repositories.StatusRepository
import com.alsadex.ui.notifications.NotificationsFragment
import com.alsadex.utils.Misc
import db.b_2
import db.d_2
import db.z_2
import org.json.JSONArray
import org.json.JSONException

class NotificationsCallback(private val fragment: NotificationsFragment,
                            private val adapter: NotificationAdapter) : d_2<String?> {

    override fun a(call: b_2<String?>, t: Throwable) {
        hb.a_2.b("getNotifications error: %s", t.message)
        fragment.emptyView().visibility = View.VISIBLE
        fragment.errorView().visibility = View.VISIBLE
        fragment.listView().visibility = View.GONE
    }

    override fun b(call: b_2<String?>, response: z_2<String?>) {
        // An unsuccessful response returns without touching any view, so the previous visibility
        // stays.
        if (!response.a()) {
            hb.a_2.a("getNotifications request not successful")
            return
        }
        hb.a_2.a("getNotifications successful: %s", response.b)
        // A null body leaves both views and list unchanged.
        if (response.b != null) {
            try {
                val array = JSONArray(response.b)
                // An empty array shows the empty and error views and hides the list. The list is
                // still cleared below, so old entries vanish.
                when {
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
                fragment.notifications.clear()
                var i = 0
                val len = array.length()
                while (i < len) {
                    val obj = array.getJSONObject(i)
                    // Each object needs Title, Description, Extra, Tel and UTS. A missing key
                    // throws JSONException and stops the loop after earlier entries were added but
                    // before the adapter is updated.
                    val notification = Notification(obj.getString("Title"), obj.getString(
                            "Description"), obj.getString("Extra"), obj.getString(
                            "Tel"), obj.getLong("UTS"))
                    fragment.notifications.add(notification)
                    // Logging is skipped while the fragment has no activity.
                    if (fragment.activity != null) {
                        fragment.activity?.application?.let { Misc.logMessage(it, "Notification: " + notification, 0) }
                    }
                    i++
                }
                adapter.setNotifications(fragment.notifications)
                if (fragment.activity != null) {
                    // The counter drops once per parsed response, not once per notification.
                    fragment.activity?.application?.let { StatusRepository.getInstance(it).decreaseNotificationCounter() }
                }
            } catch (e: JSONException) {
                // The parse error goes to every element of hb.a_2.b before the error state is
                // shown.
                for (tree in hb.a_2.b) {
                    tree.c(e)
                }
                fragment.emptyView().visibility = View.VISIBLE
                fragment.errorView().visibility = View.VISIBLE
                fragment.listView().visibility = View.GONE
            }
        }
    }
}

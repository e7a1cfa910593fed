/*
 * Builds the notifications tab: a RecyclerView with NotificationAdapter and a tap handler that
 * opens NotificationDetailActivity for the tapped entry. Each time the view is created, one
 * request goes to the panel, and its reply goes to NotificationsCallback together with this
 * fragment and the adapter. The fragment exposes its notifications list and its empty, error and
 * list views for the callback to use.
 */
package com.alsadex.ui.notifications

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alsadex.adapters.NotificationAdapter
import com.alsadex.entities.Notification
import com.alsadex.listeners.ChildAttachListener
import com.alsadex.listeners.NotificationsCallback
import com.alsadex.mist.AlsaDexPanelAPI
import com.alsadex.nubeprint.R
import com.alsadex.ui.TabsActivity
import com.alsadex.ui.notificationdetail.NotificationDetailActivity
import com.alsadex.utils.Misc
import network.ApiClient
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The push notifications the panel holds for this licence, newest as the panel sends them; a tap
 * opens one. NotificationsCallback fills the list and switches the empty and error views.
 */
class NotificationsFragment : Fragment() {
    /**
     * The tap handler indexes this list by adapter position, so it has to hold the same entries in
     * the same order as the adapter shows.
     */
    val notifications: MutableList<Notification> = ArrayList()
    private lateinit var root: View

    /**
     * These lookups go through root, so they work only after onCreateView has run; before that the
     * lateinit property throws.
     */
    fun emptyView(): View = root.findViewById(R.id.notifications_empty_text)

    fun errorView(): View = root.findViewById(R.id.notifications_error_image)

    fun listView(): View = root.findViewById(R.id.notifications_recycler)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        root = inflater.inflate(R.layout.fragment_notifications, container, false)
        val adapter = NotificationAdapter()
        val list = root.findViewById<RecyclerView>(R.id.notifications_recycler)
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = adapter
        list.addOnChildAttachStateChangeListener(ChildAttachListener(list, object : TabsActivity.OnItemClickListener {
            override fun onItemClicked(position: Int, view: View) {
                // The entry is taken from this fragment's list by position, not read from the
                // adapter.
                val notification = notifications[position]
                // The extras use the keys NotificationDetailActivity reads: title, description,
                // extra and tel.
                startActivity(Intent(view.context, NotificationDetailActivity::class.java)
                    .putExtra("title", notification.title)
                    .putExtra("description", notification.description)
                    .putExtra("extra", notification.extra)
                    .putExtra("tel", notification.tel))
            }
        }))
        // The scalars converter, unlike the Gson one in TabsActivity, turns bodies into strings
        // and primitives only.
        val api = ApiClient.newBuilder("https://licensing.example/panel/")
            .addConverterFactory(ScalarsConverterFactory.create()).build().create(AlsaDexPanelAPI::class.java)
        // The first argument is a device configuration built from the context. This runs in every
        // onCreateView, so returning to the tab requests again.
        api.getNotifications(Misc.buildDeviceConfig(inflater.context), "YOUR_APP_ID").enqueue(NotificationsCallback(this, adapter))
        return root
    }
}

/*
 * Lists notifications with a title, a short description and a formatted date, inflating
 * notification_item for each row. setNotifications replaces the stored list and triggers a full
 * redraw. Binding reads the item at the given position and writes its three texts, building the
 * date from a seconds value.
 */
package com.alsadex.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.alsadex.entities.Notification
import com.alsadex.nubeprint.R
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

@Keep
class NotificationAdapter : RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder>() {

    /**
     * Empty until setNotifications is called, which gives a count of zero.
     */
    private var notifications: List<Notification> = ArrayList()

    class NotificationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleText: TextView = view.findViewById(R.id.notification_title_text)
        val briefText: TextView = view.findViewById(R.id.notification_brief_text)
        val dateText: TextView = view.findViewById(R.id.notification_date_text)
    }

    fun setNotifications(notifications: List<Notification>) {
        this.notifications = notifications
        notifyDataSetChanged()
    }

    private fun fillNotificationData(holder: NotificationViewHolder, notification: Notification) {
        holder.titleText.text = notification.title
        holder.briefText.text = notification.description
        // Full date, no time (Joda style index 4), in the device locale
        val formatter = DateTimeFormat.fullDate()
        // Joda DateTime takes milliseconds since the epoch, so seconds are scaled by 1000: 86400
        // becomes 86400000, one day after the epoch, shown in the default time zone.
        val date = DateTime(notification.dateInSeconds * 1000)
        holder.dateText.text = formatter.print(date)
    }

    override fun getItemCount(): Int {
        return notifications.size
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        val printer = notifications[position]
        fillNotificationData(holder, printer)
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): NotificationViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.notification_item, parent, false)
        return NotificationViewHolder(itemView)
    }

}

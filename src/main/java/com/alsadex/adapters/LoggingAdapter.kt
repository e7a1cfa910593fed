/*
 * Displays log entries as single coloured text rows. ListAdapter diffs each list a caller submits
 * against the previous one off the main thread and rebinds only the rows that changed. Entries are
 * matched by their id.
 */
package com.alsadex.adapters

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.Keep
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alsadex.db.Logging
import com.alsadex.nubeprint.R

@Keep
class LoggingAdapter : ListAdapter<Logging, LoggingAdapter.LoggingViewHolder>(LoggingDiffCallback()) {

    class LoggingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val messageText: TextView = view.findViewById(R.id.log_message_text)
    }

    class LoggingDiffCallback : DiffUtil.ItemCallback<Logging>() {
        override fun areContentsTheSame(oldItem: Logging, newItem: Logging): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areItemsTheSame(oldItem: Logging, newItem: Logging): Boolean {
            return oldItem.id == newItem.id
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: LoggingViewHolder, position: Int) {
        val logging = getItem(position)

        holder.messageText.text = logging.message
        // Types 0, 1 and 2 each pick a fixed text colour; any other type skips setTextColor,
        // leaving whatever colour the recycled view last had.
        when (logging.type) {
            0 -> holder.messageText.setTextColor(Color.parseColor("#000000"))
            1 -> holder.messageText.setTextColor(Color.parseColor("#777777"))
            2 -> holder.messageText.setTextColor(Color.parseColor("#990000"))
        }
    }

    /**
     * The row is inflated without being attached to parent, because RecyclerView adds it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): LoggingViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.log_item, parent, false)
        return LoggingViewHolder(itemView)
    }
}

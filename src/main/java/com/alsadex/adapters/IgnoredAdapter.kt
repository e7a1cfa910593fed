/*
 * Shows printers in a plain RecyclerView list using the printer_item_ignored row layout, with no
 * ink data. The caller pushes a whole new list through setPrinters, which swaps the stored
 * reference and redraws every row. onCreateViewHolder inflates a row and onBindViewHolder fills
 * its title, serial and IP from the printer at that position.
 */
package com.alsadex.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.alsadex.db.Printer
import com.alsadex.nubeprint.R

@Keep
class IgnoredAdapter : RecyclerView.Adapter<IgnoredAdapter.IgnoredViewHolder>() {

    /**
     * Starts empty so getItemCount returns 0 until setPrinters is first called.
     */
    private var printers: List<Printer> = ArrayList()

    class IgnoredViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val serialText: TextView = view.findViewById(R.id.serial_text_printer_ignored)
        val modelText: TextView = view.findViewById(R.id.model_text_printer_ignored)
        val ipText: TextView = view.findViewById(R.id.ip_text_printer_ignored)
    }

    /**
     * With no diffing, notifyDataSetChanged rebinds every visible row, so even a one-item change
     * costs a full refresh.
     */
    fun setPrinters(printers: List<Printer>) {
        this.printers = printers
        notifyDataSetChanged()
    }

    private fun fillBasicPrinterData(holder: IgnoredViewHolder, printer: Printer) {
        val context = holder.itemView.context

        // When customName is blank, the model is shown as the title instead.
        if (printer.customName.isBlank()) {
            holder.modelText.text = printer.model
        } else {
            holder.modelText.text = printer.customName
        }

        holder.serialText.text = context.getString(R.string.serial_colon) + printer.serial
        holder.ipText.text = "IP: " + printer.ip
    }

    override fun getItemCount(): Int {
        return printers.size
    }

    override fun onBindViewHolder(holder: IgnoredViewHolder, position: Int) {
        val printer = printers[position]
        fillBasicPrinterData(holder, printer)
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): IgnoredViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.printer_item_ignored, parent, false)
        return IgnoredViewHolder(itemView)
    }

}

/*
 * Renders the printer list with name, serial, IP and per-colour ink levels, using
 * printer_item_levels rows. Callers hand over lists through ListAdapter.submitList.
 * PrinterDiffCallback decides which rows are the same printer, matched by serial, and which need
 * rebinding because a compared field changed. Each bind writes the identity texts first and then
 * the ink section, where -1 is shown as unknown and the colour block appears only for printers
 * with hasColor.
 */
package com.alsadex.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alsadex.db.Printer
import com.alsadex.nubeprint.R

@Keep
class PrinterListAdapter : ListAdapter<Printer, PrinterListAdapter.PrinterViewHolder>(PrinterDiffCallback()) {

    /**
     * Looks up every child view once when the row is inflated, so each bind only sets values.
     */
    class PrinterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val serialText: TextView = view.findViewById(R.id.serial_text_printer_item)
        val modelText: TextView = view.findViewById(R.id.model_text_printer_item)
        val modelAltText: TextView = view.findViewById(R.id.model_alt_text_printer_item)
        val ipText: TextView = view.findViewById(R.id.ip_text_printer_item)
        val colorContainer: ConstraintLayout = view.findViewById(R.id.color_container_constrlayout)
        val inkBlackText: TextView = view.findViewById(R.id.ink_black_text_levels)
        val inkCyanText: TextView = view.findViewById(R.id.ink_cyan_text_levels)
        val inkMagentaText: TextView = view.findViewById(R.id.ink_magenta_text_levels)
        val inkYellowText: TextView = view.findViewById(R.id.ink_yellow_text_levels)
        val inkBlackImage: ImageView = view.findViewById(R.id.ink_black_img_levels)
        val inkCyanImage: ImageView = view.findViewById(R.id.ink_cyan_img_levels)
        val inkMagentaImage: ImageView = view.findViewById(R.id.ink_magenta_img_levels)
        val inkYellowImage: ImageView = view.findViewById(R.id.ink_yellow_img_levels)

    }

    /**
     * A printer with the same serial is rebound when any field compared below differs; fields
     * outside this list never trigger a rebind on their own.
     */
    class PrinterDiffCallback : DiffUtil.ItemCallback<Printer>() {
        override fun areContentsTheSame(
            oldItem: Printer,
            newItem: Printer
        ): Boolean {
            return oldItem.serial == newItem.serial &&
                    oldItem.model == newItem.model &&
                    oldItem.ip == newItem.ip &&
                    oldItem.customName == newItem.customName &&
                    oldItem.inkLevelBlack == newItem.inkLevelBlack &&
                    oldItem.inkLevelCyan == newItem.inkLevelCyan &&
                    oldItem.inkLevelMagenta == newItem.inkLevelMagenta &&
                    oldItem.inkLevelYellow == newItem.inkLevelYellow &&
                    oldItem.daysBlack == newItem.daysBlack &&
                    oldItem.daysCyan == newItem.daysCyan &&
                    oldItem.daysMagenta == newItem.daysMagenta &&
                    oldItem.daysYellow == newItem.daysYellow &&
                    oldItem.pagesBlack == newItem.pagesBlack &&
                    oldItem.pagesCyan == newItem.pagesCyan &&
                    oldItem.pagesMagenta == newItem.pagesMagenta &&
                    oldItem.pagesYellow == newItem.pagesYellow &&
                    oldItem.wasteBlack == newItem.wasteBlack &&
                    oldItem.wasteCyan == newItem.wasteCyan &&
                    oldItem.wasteMagenta == newItem.wasteMagenta &&
                    oldItem.wasteYellow == newItem.wasteYellow &&
                    oldItem.duraBlack == newItem.duraBlack &&
                    oldItem.duraCyan == newItem.duraCyan &&
                    oldItem.duraMagenta == newItem.duraMagenta &&
                    oldItem.duraYellow == newItem.duraYellow &&
                    oldItem.bwMonth == newItem.bwMonth &&
                    oldItem.colorMonth == newItem.colorMonth
        }

        /**
         * Serial is the identity key, so a printer whose IP or name changes is animated as an
         * update in place rather than as a removal plus an insertion.
         */
        override fun areItemsTheSame(
            oldItem: Printer,
            newItem: Printer
        ): Boolean {
            return oldItem.serial == newItem.serial
        }
    }

    /**
     * The alternate model line is filled every time but shown only when a custom name takes the
     * title. For customName Office and model X100, the title reads Office and the second line
     * reads the model label, a colon and X100. A blank customName puts X100 in the title and hides
     * the second line.
     */
    private fun fillBasicPrinterData(holder: PrinterViewHolder, printer: Printer) {
        val context = holder.itemView.context

        holder.modelAltText.text = context.getString(R.string.model) + ": " + printer.model

        if (printer.customName.isBlank()) {
            holder.modelText.text = printer.model
            holder.modelAltText.visibility = View.GONE
        } else {
            holder.modelText.text = printer.customName
            holder.modelAltText.visibility = View.VISIBLE
        }

        holder.serialText.text = context.getString(R.string.serial_colon) + " " + printer.serial
        holder.ipText.text = "IP: " + printer.ip
    }

    /**
     * A level of -1 marks an unknown reading and is printed as --% instead of -1%. The drop icon
     * is still chosen from the raw value, so -1 falls into the lowest bucket.
     */
    private fun fillInkLevelsData(holder: PrinterViewHolder, printer: Printer) {
        if (printer.inkLevelBlack != -1) {
            holder.inkBlackText.text = printer.inkLevelBlack.toString() + "%"
        } else {
            holder.inkBlackText.text = "--%"
        }

        setDropDrawableByLevel(holder.inkBlackImage, printer.inkLevelBlack)

        if (printer.hasColor) {
            // Set in both branches because recycled holders may carry a previous row's
            // visibility.
            holder.colorContainer.visibility = View.VISIBLE

            if (printer.inkLevelCyan != -1) {
                holder.inkCyanText.text = printer.inkLevelCyan.toString() + "%"
            } else {
                holder.inkCyanText.text = "--%"
            }
            if (printer.inkLevelMagenta != -1) {
                holder.inkMagentaText.text =
                    printer.inkLevelMagenta.toString() + "%"
            } else {
                holder.inkMagentaText.text = "--%"
            }
            if (printer.inkLevelYellow != -1) {
                holder.inkYellowText.text =
                    printer.inkLevelYellow.toString() + "%"
            } else {
                holder.inkYellowText.text = "--%"
            }

            setDropDrawableByLevel(holder.inkCyanImage, printer.inkLevelCyan)
            setDropDrawableByLevel(holder.inkMagentaImage, printer.inkLevelMagenta)
            setDropDrawableByLevel(holder.inkYellowImage, printer.inkLevelYellow)
        } else {
            // Hides the whole cyan, magenta and yellow block so monochrome printers show black
            // only; the colour texts inside it keep their old values.
            holder.colorContainer.visibility = View.GONE
        }
    }

    private fun setDropDrawableByLevel(view: ImageView, level: Int) {
        view.setImageResource(getDrawableByLevel(level))
    }

    /**
     * Maps a percentage to one of four drop icons, checking upper bounds in order: 0 to 15 gives
     * ic_drop_0, 16 to 50 gives ic_drop_30, 51 to 75 gives ic_drop_60 and anything above 75 gives
     * ic_drop_100. For example, 40 gives ic_drop_30 and negative values give ic_drop_0.
     */
    private fun getDrawableByLevel(level: Int): Int {
        return if (level <= 15) {
            R.drawable.ic_drop_0
        } else if (level <= 50) {
            R.drawable.ic_drop_30
        } else if (level <= 75) {
            R.drawable.ic_drop_60
        } else {
            R.drawable.ic_drop_100
        }
    }

    /**
     * Both fill steps run on every bind because the holder may have shown another printer, and
     * each step resets the views it owns.
     */
    override fun onBindViewHolder(holder: PrinterViewHolder, position: Int) {
        val printer = getItem(position)

        fillBasicPrinterData(holder, printer)
        fillInkLevelsData(holder, printer)
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): PrinterViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.printer_item_levels, parent, false)
        return PrinterViewHolder(itemView)
    }

}

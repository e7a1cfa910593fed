/*
 * Shows one printer found by serial and keeps the screen current. The view model's LiveData for
 * that serial calls show on every change, which rewrites the texts, toggles the colour levels and
 * rebinds the three printer actions to the newest Printer. The back, domain and support buttons
 * are bound once in onCreate to PrinterDetailClickListener with kinds 0, 1 and 2.
 */
package com.alsadex.ui.printerdetail

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.listeners.PrinterActionListener
import app.listeners.PrinterDetailClickListener
import com.alsadex.db.Printer
import com.alsadex.nubeprint.R
import com.alsadex.viewmodels.PrinterDetailViewModel

/**
 * One printer (extra `serial`): its name, model, serial, IP and levels, with the cloud panel, its
 * own web page, the options, the partner's domain and support, and back.
 */
class PrinterDetailActivity : AppCompatActivity() {
    /** The views the listeners reach: the root and the content (the snackbars' anchor). */
    class Binding(@JvmField val rootLayout: ConstraintLayout, @JvmField val container: View)

    /**
     * Set in onCreate right after the layout, before any listener is attached; reading it earlier
     * throws because it is lateinit.
     */
    lateinit var binding: Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_printer_detail)
        binding = Binding(findViewById(R.id.detail_root), findViewById(R.id.detail_container))
        findViewById<View>(R.id.detail_back_button).setOnClickListener(PrinterDetailClickListener(this, 0))
        findViewById<View>(R.id.detail_domain_button).setOnClickListener(PrinterDetailClickListener(this, 1))
        findViewById<View>(R.id.detail_support_button).setOnClickListener(PrinterDetailClickListener(this, 2))
        val serial = intent.getStringExtra("serial") ?: ""
        // A missing serial becomes the empty string and is still looked up; a null printer from
        // the LiveData is skipped, and the views keep what the layout sets.
        ViewModelProvider(this).get(PrinterDetailViewModel::class.java).getPrinter(serial)
            .observe(this) { printer: Printer? -> if (printer != null) show(printer) }
    }

    private fun show(printer: Printer) {
        // A blank custom name, whether empty or only spaces, falls back to the model: customName "
        // " with model "X1" shows "X1".
        text(R.id.detail_name_text, printer.customName.ifBlank { printer.model })
        text(R.id.detail_model_text, getString(R.string.model) + ": " + printer.model)
        text(R.id.detail_serial_text, getString(R.string.serial_colon) + " " + printer.serial)
        text(R.id.detail_ip_text, "IP: " + printer.ip)
        // level(75) gives "75%". Only -1 maps to "--%", so another negative such as -2 shows as
        // "-2%".
        text(R.id.detail_black_text, level(printer.inkLevelBlack))
        // The cyan, magenta and yellow texts below are filled even while their container is
        // hidden.
        findViewById<View>(R.id.detail_color_container).visibility = if (printer.hasColor) View.VISIBLE else View.GONE
        text(R.id.detail_cyan_text, level(printer.inkLevelCyan))
        text(R.id.detail_magenta_text, level(printer.inkLevelMagenta))
        text(R.id.detail_yellow_text, level(printer.inkLevelYellow))
        // The listeners are replaced on each update, so they act on the latest Printer rather than
        // the one delivered first.
        findViewById<View>(R.id.detail_panel_button).setOnClickListener(PrinterActionListener(this, printer, 0))
        findViewById<View>(R.id.detail_webpage_button).setOnClickListener(PrinterActionListener(this, printer, 1))
        findViewById<View>(R.id.detail_options_button).setOnClickListener(PrinterActionListener(this, printer, 2))
    }

    private fun text(id: Int, value: String) {
        findViewById<TextView>(id).text = value
    }

    /** As in the printer list: -1 (no reading yet) shows "--%". */
    private fun level(value: Int) = if (value != -1) "$value%" else "--%"
}

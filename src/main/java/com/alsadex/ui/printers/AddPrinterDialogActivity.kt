/*
 * Shows three buttons and ends with RESULT_OK, carrying the option code of the button that was
 * pressed.
 */
package com.alsadex.ui.printers

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.alsadex.nubeprint.R

/** The add-method chooser: returns the int extra `option`, 0 by IP, 1 by serial, 2 by QR code. */
class AddPrinterDialogActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_printer_dialog)
        // The index of each id in this list is the option sent back, so reordering the list
        // changes the codes that callers receive.
        listOf(R.id.add_by_ip_button, R.id.add_by_serial_button, R.id.add_by_qr_button).forEachIndexed { option, id ->
            findViewById<View>(id).setOnClickListener {
                setResult(RESULT_OK, Intent().putExtra("option", option))
                finish()
            }
        }
    }
}

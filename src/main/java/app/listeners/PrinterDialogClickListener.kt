/*
 * Handles button clicks in the printer detail dialogs, choosing the behaviour from the action
 * given at construction. The options dialog (action 0) opens further dialogs that reuse this
 * class, with action 1 for the ignore confirmation and action 2 for clearing the custom name, so
 * one listener type drives the whole chain. Changes are written through PrinterRepository, and
 * ignoring a printer also updates a stored list of serials before the screen closes.
 */
package app.listeners

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.alsadex.db.Printer
import com.alsadex.nubeprint.R
import com.alsadex.repositories.PrinterRepository
import com.alsadex.ui.printerdetail.PrinterDetailActivity
import com.alsadex.utils.Misc
import com.alsadex.utils.Networking
import com.google.android.material.snackbar.Snackbar

// action 0 handles the printer options list, 1 ignores the printer, any other value clears its custom name
class PrinterDialogClickListener(private val activity: PrinterDetailActivity,
                                 private val printer: Printer,
                                 private val action: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            0 -> {
                // which is the index of the picked option
                when (which) {
                    0 -> {
                        // Option 0 builds a rename dialog from an inflated layout; saving is left
                        // to DialogClickListener, which reads the same edit text.
                        val factory = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        val view = factory.inflate(R.layout.dialog_custom_name, null, false)
                        val inputEditText = view.findViewById<EditText>(R.id.custom_name_edittext)
                        // The field is prefilled only when a custom name already exists, so an
                        // empty name leaves the field as it was inflated.
                        if (printer.customName.isNotEmpty()) {
                            inputEditText.setText(printer.customName)
                        }

                        AlertDialog.Builder(activity, R.style.MyDialogTheme)
                                .setTitle(printer.model)
                                .setView(view)
                                .setPositiveButton(R.string.save, DialogClickListener(inputEditText, activity, printer))
                                .setNeutralButton(R.string.clear, PrinterDialogClickListener(activity, printer, 2))
                                .setNegativeButton(R.string.cancel, DismissDialogListener.PRINTER_DETAIL)
                                .show()
                    }
                    1 -> {
                        // Option 1 shares a search link built from the printer serial.
                        val url = ("https://printcloud.example/panel/cloud/"
                                + "nbp?search=" + printer.serial)

                        // Without a LAN connection, only a snackbar is shown and nothing is
                        // shared.
                        if (!Networking.connectedToLan(activity)) {
                            Snackbar.make(activity.binding.rootLayout, activity.getString(R.string.need_wifi), Snackbar.LENGTH_LONG).show()
                        } else {
                            val sendIntent: Intent = Intent().apply {
                                action = Intent.ACTION_SEND
                                putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.shared_via) + ": " + url)
                                type = "text/plain"
                            }

                            val shareIntent = Intent.createChooser(sendIntent, activity.resources.getText(R.string.share))
                            activity.startActivity(shareIntent)
                        }
                    }
                    2 -> {
                        val builder = AlertDialog.Builder(activity)
                        builder.setTitle(printer.model)
                                .setMessage(R.string.confirm_ignore_printer)
                                .setPositiveButton(R.string.yes, PrinterDialogClickListener(activity, printer, 1))
                                .setNegativeButton(R.string.no, app.listeners.CancelDialogListener.MORE_FRAGMENT)
                                .show()
                    }
                }

                // The options dialog is dismissed after any option, including an index that no
                // branch above matches.
                dialog.dismiss()
            }
            1 -> {
                // Ignoring is recorded in two places: the repository flag, and the serial added to
                // the saved string list.
                PrinterRepository(activity.application).updateIgnored(printer.serial, true)

                val ignoredSet = Misc.loadStringList(activity, "IGNORED_SERIALS", "ignored")
                ignoredSet.add(printer.serial)
                Misc.saveStringList(activity, "IGNORED_SERIALS", "ignored", ignoredSet)

                // Closes the detail screen once both records are written.
                activity.finish()
            }
            else -> {
                PrinterRepository(activity.application).updateCustomName(printer.serial, "")
            }
        }
    }
}

/*
 * Handles a dialog button click in one of two modes fixed at construction: it either launches an
 * activity named by package and class strings from a fragment, or saves a printer's custom name
 * typed into an edit field. Each public constructor picks the mode and fills three untyped slots,
 * and onClick casts those slots back by mode, so a slot holding the wrong type would fail the
 * cast.
 */
package app.listeners

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.widget.EditText
import com.alsadex.db.Printer
import com.alsadex.nubeprint.R
import com.alsadex.repositories.PrinterRepository
import com.alsadex.ui.more.MoreFragment
import com.alsadex.ui.printerdetail.PrinterDetailActivity
import com.google.android.material.snackbar.Snackbar

class DialogClickListener private constructor(
    private val type: Int,
    private val pack: Any,
    private val clas: Any,
    private val target: Any
) : DialogInterface.OnClickListener {

    constructor(
        editText: EditText,
        activity: PrinterDetailActivity,
        printer: Printer
    ) : this(PRINTER_DETAIL_DIALOG, editText, activity, printer)

    constructor(pack: String, clas: String, moreFragment: MoreFragment) : this(MORE_FRAGMENT_DIALOG, pack, clas, moreFragment)

    /**
     * The which argument is not read, so every button wired to this listener performs the same
     * action.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            MORE_FRAGMENT_DIALOG -> {
                val packString = pack as String
                val classString = clas as String
                val moreFragment = target as MoreFragment

                val intent = Intent()
                val component = ComponentName(packString, classString)
                intent.component = component
                // Starting an explicit component that is not installed throws, so the failure is
                // caught and, if the fragment is still attached, reported in a snackbar instead.
                try {
                    if (moreFragment.isAdded) {
                        moreFragment.startActivity(intent)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    if (moreFragment.isAdded) {
                        Snackbar.make(moreFragment.binding!!.root, moreFragment.getString(R.string.miui_not_installed), Snackbar.LENGTH_LONG).show()
                    }
                }
            }

            else -> {
                val editText = pack as EditText
                val printerDetailActivity = clas as PrinterDetailActivity
                val member = target as Printer
                // Text of only spaces counts as empty and saves no name.
                if (editText.text.isNotBlank()) {
                    // The name is stored trimmed and keyed by the printer's serial, and the
                    // repository is built from the application rather than the activity.
                    PrinterRepository(printerDetailActivity.application)
                        .updateCustomName(member.serial, editText.text.toString().trim())
                }
            }
        }
    }

    private companion object {
        private const val MORE_FRAGMENT_DIALOG = 0
        private const val PRINTER_DETAIL_DIALOG = 1
    }
}

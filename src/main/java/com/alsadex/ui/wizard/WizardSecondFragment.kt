/*
 * Shows an advice text, a button that opens an advice dialog only on one device maker's phones,
 * and a finish button that ActionClickListener handles with this page's view.
 */
package com.alsadex.ui.wizard

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.listeners.ActionClickListener
import app.listeners.WizardDialogListener
import app.wizard.AutoStartClickListener
import com.alsadex.nubeprint.R
import com.google.android.material.snackbar.Snackbar

/** The wizard's last page: the auto-start advice (Xiaomi), then finish, which opens the tabs. */
class WizardSecondFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_wizard_second, container, false)
        // The dialog's message in showAutoStartAdvice builds the same app_name-plus-message string
        // again.
        view.findViewById<TextView>(R.id.wizard_advice_text).text =
            getString(R.string.app_name) + " " + getString(R.string.miui_advice_message)
        view.findViewById<Button>(R.id.wizard_autostart_button).setOnClickListener { showAutoStartAdvice(it) }
        view.findViewById<Button>(R.id.wizard_finish_button).setOnClickListener(ActionClickListener(this, view))
        return view
    }

    private fun showAutoStartAdvice(button: View) {
        // Build.MANUFACTURER is compared ignoring case; on any other maker the button shows only a
        // snackbar and never the dialog.
        if (!Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)) {
            Snackbar.make(button, R.string.miui_not_installed, Snackbar.LENGTH_LONG).show()
            return
        }
        AlertDialog.Builder(requireContext(), R.style.MyDialogTheme)
            .setTitle(R.string.miui_advice_title)
            .setMessage(getString(R.string.app_name) + " " + getString(R.string.miui_advice_message))
            .setPositiveButton(R.string.miui_advice_open_settings, AutoStartClickListener(
                "com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity", this, requireContext()))
            .setNegativeButton(R.string.cancel, WizardDialogListener.CANCEL)
            .show()
    }
}

/*
 * Collects a licence key in four fields and waits on StatusViewModel's status for the answer to a
 * validation started through LicenseClickListener. showProgressBar marks a request as pending.
 * onStatusChanged then treats the next non-null status as the answer: licenseValid true moves
 * WizardActivity to the second page, and false shows a snackbar. Each field's watcher is given the
 * next field, and the last field's watcher gets the first three instead.
 */
package com.alsadex.ui.wizard

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.listeners.ActionClickListener
import app.listeners.LicenseKeyWatcher
import app.listeners.PrefixAdvanceWatcher
import app.listeners.SecondFieldAdvanceWatcher
import app.listeners.SelectAllFocusListener
import app.listeners.SelectAllOnClick
import app.listeners.SelectAllOnPress
import app.listeners.SelectAllOnTap
import app.listeners.ThirdFieldAdvanceWatcher
import app.wizard.LicenseClickListener
import bindings.WizardBinding
import com.alsadex.db.Status
import com.alsadex.nubeprint.R
import com.alsadex.viewmodels.StatusViewModel
import com.google.android.material.snackbar.Snackbar

/**
 * The wizard's licence page: four 4-character fields, checked, then validated by the cloud's
 * licence check; a valid licence goes on to the second page.
 */
class WizardFirstFragment : Fragment() {
    /**
     * Null outside the view's lifetime; onStatusChanged dereferences it only while its observer,
     * bound to viewLifecycleOwner, is active.
     */
    @JvmField
    var binding: WizardBinding? = null
    private var progressBar: ProgressBar? = null
    /** Set while a validation this page asked for is waiting for its answer. */
    private var validating = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_wizard_first, container, false)
        val prefix = view.findViewById<EditText>(R.id.edt_prefix)
        val system = view.findViewById<EditText>(R.id.edt_system)
        val partner = view.findViewById<EditText>(R.id.edt_partner)
        val client = view.findViewById<EditText>(R.id.edt_client)
        binding = WizardBinding(view, prefix, system, partner, client)
        progressBar = view.findViewById(R.id.wizard_progress)
        // One array is shared by all four fields; LengthFilter(4) drops input beyond four
        // characters, and this includes text set in code.
        val lengthFilter = arrayOf<InputFilter>(InputFilter.LengthFilter(4))
        for (field in listOf(prefix, system, partner, client)) field.filters = lengthFilter
        prefix.addTextChangedListener(PrefixAdvanceWatcher(system))
        system.addTextChangedListener(SecondFieldAdvanceWatcher(partner))
        partner.addTextChangedListener(ThirdFieldAdvanceWatcher(client))
        client.addTextChangedListener(LicenseKeyWatcher(prefix, system, partner, inflater.context))
        prefix.setOnClickListener(SelectAllFocusListener.wizardSelectAll)
        system.setOnClickListener(SelectAllOnClick.wizardInstance)
        partner.setOnClickListener(SelectAllOnTap.wizardInstance)
        client.setOnClickListener(SelectAllOnPress.wizardInstance)
        view.findViewById<Button>(R.id.wizard_clear_button).setOnClickListener(ActionClickListener(this, prefix))
        view.findViewById<Button>(R.id.wizard_validate_button)
            .setOnClickListener(LicenseClickListener(this, prefix, system, partner, client))
        // The view model is scoped to this fragment and observed through viewLifecycleOwner, so
        // the observer is removed before onDestroyView clears binding.
        ViewModelProvider(this).get(StatusViewModel::class.java).status
            .observe(viewLifecycleOwner) { status: Status? -> onStatusChanged(status) }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** The same rule as the More screen's licence dialog: exactly four characters. */
    fun validateField(editText: EditText): Boolean {
        // With the 4-character filter, only shorter text can fail: "AB1" sets the field's error
        // and returns false. The characters themselves are not checked.
        if (editText.text.length != 4) {
            editText.error = getString(R.string.invalid_value)
            return false
        }
        return true
    }

    fun showProgressBar() {
        // Until this is called, onStatusChanged ignores every update, including the value LiveData
        // delivers when the observer is first added.
        validating = true
        progressBar?.visibility = View.VISIBLE
    }

    /** Answers the pending validation: valid goes on, invalid tells so, no answer only stops waiting. */
    private fun onStatusChanged(status: Status?) {
        // The first non-null status after showProgressBar ends the wait, whichever of its fields
        // changed; a null row keeps the wait going.
        if (!validating || status == null) return
        validating = false
        progressBar?.visibility = View.GONE
        when (status.licenseValid) {
            true -> (requireActivity() as WizardActivity).showSecondPage()
            false -> Snackbar.make(binding!!.root, R.string.invalid_licence, Snackbar.LENGTH_LONG).show()
            // An unknown result only hides the progress bar; no message is shown and the page
            // stays.
            null -> {}
        }
    }
}

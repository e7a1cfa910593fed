/*
 * Handles the license form's submit click. Without an internet connection it only shows a snackbar
 * on the fragment's root view. Otherwise it checks the prefix, system, partner and client fields
 * in that order. Once all four pass, it shows the progress bar and passes the four raw field
 * texts, with the application, to MIST.valid.
 */
package app.wizard;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.alsadex.mist.MIST;
import com.alsadex.nubeprint.R;
import com.alsadex.ui.wizard.WizardFirstFragment;
import com.alsadex.utils.Networking;
import com.google.android.material.snackbar.Snackbar;

import bindings.WizardBinding;
import logging.Logger;

public final class LicenseClickListener implements View.OnClickListener {
    public final WizardFirstFragment fragment;
    public final EditText prefixField;
    public final EditText systemField;
    public final EditText partnerField;
    public final EditText clientField;
    public LicenseClickListener(WizardFirstFragment fragment, EditText prefixField, EditText systemField, EditText partnerField, EditText clientField) {
        this.fragment = fragment;
        this.prefixField = prefixField;
        this.systemField = systemField;
        this.partnerField = partnerField;
        this.clientField = clientField;
    }

    @Override
    public final void onClick(View it) {
        if (!Networking.INSTANCE.connectedToInternet(fragment.getContext())) {
            WizardBinding binding = fragment.binding;
            // A duration of 0 is Snackbar.LENGTH_LONG.
            Snackbar.make(binding.root, R.string.internet_not_available, 0).show();
        } else {
            // The nesting stops at the first field that fails validateField, so later fields are
            // not checked and nothing is sent.
            if (fragment.validateField(prefixField)) {
                if (fragment.validateField(systemField)) {
                    if (fragment.validateField(partnerField)) {
                        if (fragment.validateField(clientField)) {
                            // The progress bar is shown before the texts are read and validation
                            // starts.
                            fragment.showProgressBar();
                            String prefix = prefixField.getText().toString();
                            String system = systemField.getText().toString();
                            String partner = partnerField.getText().toString();
                            String client = clientField.getText().toString();
                            Logger.debug("Validating license");
                            MIST mist = MIST.INSTANCE;
                            Activity activity = fragment.getActivity();
                            // getActivity is null when the fragment is not attached, and then a
                            // null application is passed instead of failing here.
                            mist.valid(activity == null ? null : activity.getApplication(), prefix, system, partner, client);
                        }
                    }
                }
            }
        }
    }
}

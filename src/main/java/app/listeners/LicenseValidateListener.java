/*
 * Dialog button handler that checks the four license fields with MoreFragment.validateInput and,
 * when all pass, starts license validation through MIST with their text. The checks run in the
 * order prefix, system, partner, client and stop at the first field that fails, so the fields
 * after it are not checked. The progress bar it shows is hidden again by MoreFragmentObserver when
 * a non-null Status arrives.
 */
package app.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import bindings.LayoutBinding;

import com.alsadex.mist.MIST;
import com.alsadex.ui.more.MoreFragment;

public final class LicenseValidateListener implements DialogInterface.OnClickListener {
    public final MoreFragment moreFragment;
    public final EditText edtPrefix;
    public final EditText edtSystem;
    public final EditText edtPartner;
    public final EditText edtClient;

    public LicenseValidateListener(MoreFragment moreFragment, EditText edtPrefix, EditText edtSystem, EditText edtPartner, EditText edtClient) {
        this.moreFragment = moreFragment;
        this.edtPrefix = edtPrefix;
        this.edtSystem = edtSystem;
        this.edtPartner = edtPartner;
        this.edtClient = edtClient;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MoreFragment moreFragment = this.moreFragment;
        EditText edtPrefix = this.edtPrefix;
        EditText edtSystem = this.edtSystem;
        EditText edtPartner = this.edtPartner;
        EditText edtClient = this.edtClient;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(moreFragment, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(edtPrefix, "edtPrefix");
        // Each field is null-checked just before its own validation call, so a later field is only
        // touched once every earlier one has passed.
        if (moreFragment.validateInput(edtPrefix)) {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(edtSystem, "edtSystem");
            if (moreFragment.validateInput(edtSystem)) {
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(edtPartner, "edtPartner");
                if (moreFragment.validateInput(edtPartner)) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(edtClient, "edtClient");
                    if (moreFragment.validateInput(edtClient)) {
                        LayoutBinding layoutBinding = moreFragment.binding;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(layoutBinding);
                        // 0 is View.VISIBLE; the bar stays up until the status observer sets it to
                        // GONE.
                        layoutBinding.progressBar.setVisibility(0);
                        // The field text is passed exactly as typed, with no trimming or other
                        // change here.
                        String prefix = edtPrefix.getText().toString();
                        String system = edtSystem.getText().toString();
                        String partner = edtPartner.getText().toString();
                        String client = edtClient.getText().toString();
                        timber.log.Timber.d("Validating license");
                        // If the fragment is no longer attached to an activity, getActivity
                        // returns null and MIST.valid receives a null application.
                        Activity activity = moreFragment.getActivity();
                        MIST.INSTANCE.valid(activity == null ? null : activity.getApplication(), prefix, system, partner, client);
                    }
                }
            }
        }
    }
}

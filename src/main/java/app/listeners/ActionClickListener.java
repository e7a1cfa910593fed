/*
 * Single click listener that carries one of four behaviours, chosen by a kind code fixed in the
 * constructor: sending a contact email from MoreFragment, opening a chat link for a phone number
 * in a given app package, clearing the first wizard page's four license fields, or finishing the
 * wizard. Each constructor stores the object the behaviour acts on in owner and its extra input in
 * argument, and onClick casts both back to the types that kind's constructor took. The fields are
 * final, so an instance never switches behaviour.
 */
package app.listeners;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import bindings.LayoutBinding;
import bindings.WizardBinding;

import com.alsadex.nubeprint.R;
import com.alsadex.ui.TabsActivity;
import com.alsadex.ui.more.MoreFragment;
import com.alsadex.ui.notificationdetail.NotificationDetailActivity;
import com.alsadex.ui.wizard.WizardFirstFragment;
import com.alsadex.ui.wizard.WizardSecondFragment;
import com.alsadex.utils.Networking;
import com.google.android.material.snackbar.Snackbar;

import app.storage.ConfigStore;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Branch selector: 0 for the MoreFragment email action, 1 for the chat link, 2 for clearing
     * the wizard fields, 3 for finishing the wizard; the switch reaches 3 through its default
     * branch.
     */
    public final int kind;
    public final Object owner;
    public final Object argument;

    public ActionClickListener(String str, NotificationDetailActivity notificationDetailActivity) {
        this.kind = 1;
        this.owner = str;
        this.argument = notificationDetailActivity;
    }

    @Override
    public void onClick(View view) {
        int currentKind = this.kind;
        // Shared empty string: it is the fallback preference value in kind 0, the text that
        // replaces each plus sign in kind 1 and the text written into each field in kind 2.
        String str = "";
        Object argument = this.argument;
        Object owner = this.owner;
        switch (currentKind) {
            case 0:
                MoreFragment moreFragment = (MoreFragment) owner;
                UiModeManager uiModeManager = (UiModeManager) argument;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(moreFragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uiModeManager, "$uiModeManager");
                // Without internet the branch shows a snackbar instead, and only while the
                // fragment is attached; with internet it reads the contact address from the
                // preferences file and falls back to a fixed built-in address when the stored
                // value is missing or empty.
                if (Networking.INSTANCE.connectedToInternet(moreFragment.getContext())) {
                    Context context = moreFragment.getContext();
                    SharedPreferences preferences = context == null ? null : context.getSharedPreferences("Preferences.POCKET_CONF", 0);
                    String string = preferences == null ? null : preferences.getString("POCKET_CONTACT", str);
                    if (string != null) {
                        str = string;
                    }
                    if (str.length() == 0) {
                        str = "https://www.printcloud.example/data-privacy-en/";
                    }
                    // 4 is UI_MODE_TYPE_TELEVISION. There the toast tells that no chooser is
                    // launched.
                    if (uiModeManager.getCurrentModeType() == 4 && moreFragment.isAdded()) {
                        Toast.makeText(moreFragment.getContext(), "This function is not available on Android TV", 0).show();
                        return;
                    }
                    // The address goes into a mailto URI with empty subject and body, so a stored
                    // value a@b gives mailto:a@b?subject=&body=; the chooser is only started while
                    // the fragment is attached, because a detached fragment cannot start
                    // activities.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    StringBuilder sb = new StringBuilder();
                    sb.append("mailto:");
                    sb.append(str);
                    sb.append("?subject=&body=");
                    intent.setData(Uri.parse(sb.toString()));
                    if (moreFragment.isAdded()) {
                        moreFragment.startActivity(Intent.createChooser(intent, moreFragment.getString(R.string.send_us_email)));
                        return;
                    }
                    return;
                } else if (moreFragment.isAdded()) {
                    LayoutBinding layoutBinding = moreFragment.binding;
                    // checkNotNull throws if the view binding has already been cleared, so the
                    // snackbar needs a live view.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(layoutBinding);
                    Snackbar.make(layoutBinding.anchorView, moreFragment.getString(R.string.internet_not_available), 0).show();
                    return;
                } else {
                    return;
                }
            case 1:
                String packageName = (String) owner;
                NotificationDetailActivity notificationDetailActivity = (NotificationDetailActivity) argument;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(packageName, "$packagename");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(notificationDetailActivity, "this$0");
                // Strips every '+' from the stored phone number before appending it to the chat
                // link base, so +34 600 becomes 34 600; setPackage then limits the VIEW intent to
                // the app named by packageName.
                Uri uri = Uri.parse(kotlin.jvm.internal.Intrinsics.stringPlus("https://wa.me/", NotificationDetailActivity.getPhoneNumber().replace("+", str)));
                Intent viewIntent = new Intent("android.intent.action.VIEW", uri);
                viewIntent.setPackage(packageName);
                notificationDetailActivity.startActivity(viewIntent);
                return;
            case 2:
                WizardFirstFragment wizardFirstFragment = (WizardFirstFragment) owner;
                EditText editText = (EditText) argument;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(wizardFirstFragment, "this$0");
                // Clears prefix, system, partner and client in that order, re-reading and
                // null-checking the binding for each, then moves focus to the EditText given at
                // construction.
                WizardBinding prefixBinding = wizardFirstFragment.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(prefixBinding);
                prefixBinding.edtPrefix.setText(str);
                WizardBinding systemBinding = wizardFirstFragment.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(systemBinding);
                systemBinding.edtSystem.setText(str);
                WizardBinding partnerBinding = wizardFirstFragment.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(partnerBinding);
                partnerBinding.edtPartner.setText(str);
                WizardBinding clientBinding = wizardFirstFragment.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(clientBinding);
                clientBinding.edtClient.setText(str);
                editText.requestFocus();
                return;
            default:
                WizardSecondFragment wizardSecondFragment = (WizardSecondFragment) owner;
                View targetView = (View) argument;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(wizardSecondFragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(targetView, "$view");
                // Records that the wizard is complete before opening TabsActivity, then finishes
                // the hosting activity so Back does not return to the wizard.
                ConfigStore.put("wizardComplete", true);
                wizardSecondFragment.startActivity(new Intent(targetView.getContext(), TabsActivity.class));
                wizardSecondFragment.requireActivity().finish();
                return;
        }
    }

    public ActionClickListener(MoreFragment moreFragment, UiModeManager uiModeManager) {
        this.kind = 0;
        this.owner = moreFragment;
        this.argument = uiModeManager;
    }

    public ActionClickListener(WizardFirstFragment wizardFirstFragment, EditText editText) {
        this.kind = 2;
        this.owner = wizardFirstFragment;
        this.argument = editText;
    }

    public ActionClickListener(WizardSecondFragment wizardSecondFragment, View view) {
        this.kind = 3;
        this.owner = wizardSecondFragment;
        this.argument = view;
    }
}

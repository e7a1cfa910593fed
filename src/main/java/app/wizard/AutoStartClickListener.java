/*
 * Handles a dialog button by opening the auto-start management screen in the security center app,
 * addressed by an explicit component. If the launch throws, the click is not passed on. The
 * handler logs the stack trace and shows a short toast with the not-installed message.
 */
package app.wizard;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.alsadex.nubeprint.R;
import com.alsadex.ui.wizard.WizardSecondFragment;

public final class AutoStartClickListener implements DialogInterface.OnClickListener {
    public final WizardSecondFragment fragment;
    public final Context ctx;

    public AutoStartClickListener(String miui, String autoStartManagementActivity, WizardSecondFragment fragment, Context ctx) {
        this.fragment = fragment;
        this.ctx = ctx;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.miui.securitycenter",
                "com.miui.permcenter.autostart.AutoStartManagementActivity"));
        // Any exception from the launch is caught here, including the one raised when no activity
        // matches the component.
        try {
            fragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(ctx, R.string.miui_not_installed, 0).show();
        }
    }
}

package app.ui.listeners;

import android.content.Intent;

import com.alsadex.ui.SplashActivity;
import com.alsadex.ui.TabsActivity;
import com.alsadex.ui.wizard.WizardActivity;

public final class SplashRunnable implements Runnable {
    public final SplashActivity activity;
    public final boolean wantsTabs;

    public SplashRunnable(boolean wantsTabs, SplashActivity splashActivity) {
        this.wantsTabs = wantsTabs;
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        boolean wantsTabs = this.wantsTabs;
        SplashActivity activity = this.activity;
        if (wantsTabs) {
            activity.startActivity(new Intent(activity, TabsActivity.class));
        } else {
            activity.startActivity(new Intent(activity, WizardActivity.class));
        }
        activity.finish();
    }
}

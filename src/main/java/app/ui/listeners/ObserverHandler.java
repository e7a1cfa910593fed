package app.ui.listeners;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.alsadex.db.Status;
import com.alsadex.nubeprint.R;
import com.alsadex.ui.TabsActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

import androidx.lifecycle.Observer;

public final class ObserverHandler implements Observer<Object> {
    public final int kind;
    public final TabsActivity activity;
    public final BottomNavigationView navView;

    public ObserverHandler(BottomNavigationView navigationView, TabsActivity tabsActivity, int kind) {
        this.kind = kind;
        this.navView = navigationView;
        this.activity = tabsActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                BottomNavigationView navigationView = this.navView;
                TabsActivity tabsActivity = this.activity;
                Status status = (Status) obj;
                if (status != null) {
                    if (status.getUnreadNotifications()) {
                        navigationView.getMenu().getItem(1).setIcon(R.drawable.bell_ring);
                    } else {
                        navigationView.getMenu().getItem(1).setIcon(R.drawable.ic_notifications_black_24dp);
                    }
                    if (status.getAppOutdated()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(tabsActivity, R.style.MyDialogTheme);
                        String message = tabsActivity.getString(R.string.outdated_version);
                        builder.setMessage(message);
                        builder.setPositiveButton(tabsActivity.getString(R.string.outdated_action), new DialogClickListener(tabsActivity));
                        builder.show();
                        return;
                    }
                    return;
                }
                return;
            default:
                BottomNavigationView titleNavView = this.navView;
                Activity activity = this.activity;
                List list = (List) obj;
                if (list == null || list.isEmpty()) {
                    return;
                }
                titleNavView.getMenu().getItem(0).setTitle(activity.getString(R.string.title_printers) + " (" + list.size() + ")");
                return;
        }
    }
}

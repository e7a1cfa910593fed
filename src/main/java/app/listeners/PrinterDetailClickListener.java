/*
 * Handles taps on the printer detail screen, choosing by mode: 0 goes back, 1 opens the partner
 * domain, and any other value opens the partner support address. Both link modes require internet
 * first. They then read their address from the Preferences.POCKET_CONF shared preferences and show
 * an option-unavailable Snackbar when the address is empty or missing. Otherwise the address is
 * passed through Misc.Companion.formatUrl and opened with ACTION_VIEW.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alsadex.nubeprint.R;
import com.alsadex.ui.printerdetail.PrinterDetailActivity;
import com.alsadex.utils.Misc;
import com.alsadex.utils.Networking;
import com.google.android.material.snackbar.Snackbar;

public final class PrinterDetailClickListener implements View.OnClickListener {
  public final int mode;
  public final PrinterDetailActivity activity;

  public PrinterDetailClickListener(PrinterDetailActivity printerDetailActivity, int mode) {
    this.mode = mode;
    this.activity = printerDetailActivity;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    switch (mode) {
      case 0:
        // Uses the activity's own back handling rather than closing it directly.
        activity.onBackPressed();
        return;
      case 1: {
        if (!Networking.INSTANCE.connectedToInternet(activity)) {
          Snackbar.make(activity.binding.container, activity.getString(R.string.internet_not_available), 0).show();
        } else {
          // Mode 0 is MODE_PRIVATE, and a missing key yields the empty default.
          String domain = activity.getSharedPreferences("Preferences.POCKET_CONF", 0)
              .getString("PARTNER_DOMAIN", "");
          // Normalising a null result to empty keeps the equals call below from throwing.
          if (domain == null) {
            domain = "";
          }
          if (domain.equals("")) {
            Snackbar.make(activity.binding.container, activity.getString(R.string.option_not_available), 0).show();
          } else {
            activity.startActivity(new Intent("android.intent.action.VIEW",
                Uri.parse(Misc.Companion.formatUrl(domain))));
          }
        }
        return;
      }
      default: {
        if (!Networking.INSTANCE.connectedToInternet(activity)) {
          Snackbar.make(activity.binding.container, activity.getString(R.string.internet_not_available), 0).show();
        } else {
          // Same lookup and checks as mode 1, but for the PARTNER_SUPPORT key.
          String support = activity.getSharedPreferences("Preferences.POCKET_CONF", 0)
              .getString("PARTNER_SUPPORT", "");
          if (support == null) {
            support = "";
          }
          if (support.equals("")) {
            Snackbar.make(activity.binding.container, activity.getString(R.string.option_not_available), 0).show();
          } else {
            activity.startActivity(new Intent("android.intent.action.VIEW",
                Uri.parse(Misc.Companion.formatUrl(support))));
          }
        }
        return;
      }
    }
  }
}

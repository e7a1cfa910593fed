/*
 * Handles taps on printer actions in the detail screen, with the branch fixed by the mode given at
 * construction. Mode 0 opens a cloud panel page for the printer in the in-app BrowserActivity.
 * Mode 1 opens the printer's own IP address with ACTION_VIEW. Any other value shows a three-item
 * options dialog. The first two modes check the network first and show a Snackbar instead of
 * opening anything when the check fails.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.alsadex.db.Printer;
import com.alsadex.nubeprint.R;
import com.alsadex.ui.browser.BrowserActivity;
import com.alsadex.ui.printerdetail.PrinterDetailActivity;
import com.alsadex.utils.Networking;
import com.google.android.material.snackbar.Snackbar;

import app.storage.ConfigStore;

public final class PrinterActionListener implements View.OnClickListener {
  public final int mode;
  public final PrinterDetailActivity activity;
  public final Printer printer;

  public PrinterActionListener(PrinterDetailActivity printerDetailActivity, Printer printer, int mode) {
    this.mode = mode;
    this.activity = printerDetailActivity;
    this.printer = printer;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    // The catch covers the checked exception that getPackageInfo can throw. It passes that
    // exception on unchanged through sneakyThrow, so onClick needs no throws clause.
    try {
      switch (mode) {
        case 0: {
          if (!Networking.INSTANCE.connectedToInternet(activity)) {
            // The duration 0 is Snackbar.LENGTH_LONG.
            Snackbar.make(activity.binding.container, activity.getString(R.string.internet_not_available), 0).show();
          } else if (!printer.getCloudEnabled()) {
            // A printer without cloud enabled gets this notice even when the device is online.
            Snackbar.make(activity.binding.container, activity.getString(R.string.option_not_available), 0).show();
          } else {
            String defaultValue = activity.getString(R.string.default_reg_value);
            String versionName = activity.getPackageManager()
                .getPackageInfo(activity.getPackageName(), 0).versionName;
            // versionName can be null, in which case the literal text unknown is sent as the
            // version.
            String version = versionName == null ? "unknown" : versionName;
            // The prefix has its own resource default, while system, partner and client share
            // default_reg_value. For example, with prefix P, system S, partner T and client C, the
            // account below becomes P-S-T-C.
            String prefix = ConfigStore.get("key_prefix", activity.getString(R.string.config_prefix));
            String system = ConfigStore.get("key_system", defaultValue);
            String partner = ConfigStore.get("key_partner", defaultValue);
            String client = ConfigStore.get("key_client", defaultValue);
            String account = prefix + "-" + system + "-" + partner + "-" + client;
            String url = "https://cloudpanel.example/panel/cloud/mnbp?search=" + printer.getSerial()
                + "&account=" + account + "&cpmversion=" + version;
            Intent intent = new Intent(activity, BrowserActivity.class);
            intent.putExtra("url", url);
            // The browser title uses the custom name unless it equals the empty string, and
            // otherwise falls back to the model.
            intent.putExtra("title",
                !"".equals(printer.getCustomName()) ? printer.getCustomName() : printer.getModel());
            activity.startActivity(intent);
          }
          return;
        }
        case 1: {
          // Reaching the printer's own address needs a LAN connection rather than internet access.
          if (!Networking.INSTANCE.connectedToLan(activity)) {
            Snackbar.make(activity.binding.container, activity.getString(R.string.need_wifi), 0).show();
          } else {
            activity.startActivity(new Intent("android.intent.action.VIEW",
                Uri.parse("http://" + printer.getIp())));
          }
          return;
        }
        default: {
          CharSequence[] items = new CharSequence[3];
          items[0] = activity.getString(R.string.custom_name);
          items[1] = activity.getString(R.string.share);
          items[2] = activity.getString(R.string.ignore_printer);
          AlertDialog.Builder builder = new AlertDialog.Builder(activity);
          String model = printer.getModel();
          builder.setTitle(model);
          // Item taps go to PrinterDialogClickListener in mode 0 with this printer, and Cancel
          // uses the shared PrinterDialogListener.CANCEL.
          PrinterDialogClickListener optionsListener = new PrinterDialogClickListener(activity, printer, 0);
          builder.setItems(items, optionsListener);
          builder.setNegativeButton(R.string.cancel, PrinterDialogListener.CANCEL);
          builder.show();
          return;
        }
      }
    } catch (Throwable throwable) {
      // sneakyThrow itself always throws, so this throw never runs; it only ends the path for
      // Java's flow rules.
      throw sneakyThrow(throwable);
    }
  }

  // Rethrows any throwable, checked ones included, without wrapping it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased at runtime, so no ClassCastException occurs and the
    // original throwable propagates as it is.
    throw (T) thrown;
  }
}

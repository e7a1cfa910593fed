/*
 * A dialog button listener with two shared instances, CANCEL and CONFIRM, that differ only in
 * mode. Both branches cancel the dialog, so every instance behaves the same.
 */
package app.listeners;

import android.content.DialogInterface;

import com.alsadex.ui.printers.PrintersFragment;

public final class PrinterDialogListener implements DialogInterface.OnClickListener {
  /**
   * PrinterActionListener installs this instance as the negative button of its printer options
   * dialog.
   */
  public static final PrinterDialogListener CANCEL = new PrinterDialogListener(0);
  public static final PrinterDialogListener CONFIRM = new PrinterDialogListener(1);
  public final int mode;

  public PrinterDialogListener(int mode) {
    this.mode = mode;
  }

  @Override // android.content.DialogInterface.OnClickListener
  public final void onClick(DialogInterface dialogInterface, int which) {
    switch (mode) {
      case 0:
        dialogInterface.cancel();
        return;
      default:
        dialogInterface.cancel();
        return;
    }
  }
}

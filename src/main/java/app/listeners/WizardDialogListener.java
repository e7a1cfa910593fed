/*
 * Supplies reusable dialog click listeners that dismiss the dialog by cancelling it whenever a
 * button is pressed.
 */
package app.listeners;

import android.content.DialogInterface;

/**
 * Both branches cancel the dialog, so CANCEL and CONFIRM behave the same here.
 */
public final class WizardDialogListener implements DialogInterface.OnClickListener {
  public static final WizardDialogListener CANCEL = new WizardDialogListener(0);
  public static final WizardDialogListener CONFIRM = new WizardDialogListener(1);
  /**
   * Set once in the constructor; onClick reads it only to pick a branch.
   */
  public final int mode;

  public WizardDialogListener(int mode) {
    this.mode = mode;
  }

  @Override // android.content.DialogInterface.OnClickListener
  public final void onClick(DialogInterface dialogInterface, int which) {
    // The which argument is never read, so every button index gets the same handling.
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

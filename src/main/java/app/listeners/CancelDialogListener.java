/*
 * Cancels the dialog whose button was clicked. Two shared instances exist, one per kind, and both
 * branches of onClick make the same cancel call, so the kind does not change what happens.
 */
package app.listeners;

import android.content.DialogInterface;

import com.alsadex.ui.printers.PrintersFragment;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener MORE_FRAGMENT = new CancelDialogListener(0);
    public static final CancelDialogListener PRINTERS = new CancelDialogListener(1);
    public final int kind;

    public CancelDialogListener(int i) {
        this.kind = i;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        int currentKind = this.kind;
        if (currentKind == 0) {
            dialogInterface.cancel();
            return;
        }
        dialogInterface.cancel();
    }
}

/*
 * Cancels the dialog whose button was clicked, through one of two shared instances. Kind 0 first
 * checks the dialog argument with checkNotNullParameter, which throws on null; kind 1 cancels
 * without that check.
 */
package app.listeners;

import android.content.DialogInterface;


public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener MORE_FRAGMENT = new DismissDialogListener(0);
    public static final DismissDialogListener PRINTER_DETAIL = new DismissDialogListener(1);
    public final int kind;

    public DismissDialogListener(int i) {
        this.kind = i;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        int currentKind = this.kind;
        if (currentKind == 0) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
            dialogInterface.cancel();
            return;
        }
        dialogInterface.cancel();
    }
}

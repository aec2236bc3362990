/*
 * Calls AdHolder.onAdDialogDismissed whenever the dialog it is attached to is dismissed.
 */
package app.ads;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        AdHolder.onAdDialogDismissed();
    }
}

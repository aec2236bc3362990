/*
 * Forwards any dismissal to AdHolder.onLoadingDialogDismissed, ignoring which dialog fired it.
 */
package app.ads;

import android.content.DialogInterface;

public final class DialogDismissListener2 implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        AdHolder.onLoadingDialogDismissed();
    }
}

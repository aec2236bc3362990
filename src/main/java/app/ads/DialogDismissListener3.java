/*
 * Behaves the same as DialogDismissListener2: each dismissal calls
 * AdHolder.onLoadingDialogDismissed.
 */
package app.ads;

import android.content.DialogInterface;

public final class DialogDismissListener3 implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        AdHolder.onLoadingDialogDismissed();
    }
}

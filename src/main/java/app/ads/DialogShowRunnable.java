/*
 * Runnable that dismisses AdHolder.dialog if it exists and is showing, then shows
 * AdHolder.adDialog for the stored activity.
 */
package app.ads;

import static app.ads.AdHolder.adDialog;
import static app.ads.AdHolder.dialog;

import android.app.Activity;

public final class DialogShowRunnable implements Runnable {

    public final Activity activity;

    public DialogShowRunnable(Activity activity) {
        this.activity = activity;
    }


    @Override
    public final void run() {
        // The null check lets this run before any dialog was ever created.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        adDialog.show(activity);
    }
}

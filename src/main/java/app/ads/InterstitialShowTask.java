/*
 * Runnable that closes AdHolder's current dialog if it is showing, then shows
 * AdHolder.interstitialAd over the given activity.
 */
package app.ads;

import android.app.Activity;

public final class InterstitialShowTask implements Runnable {
    public final Activity activity;

    public InterstitialShowTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (AdHolder.currentDialog != null && AdHolder.currentDialog.isShowing())
            AdHolder.currentDialog.dismiss();
        AdHolder.interstitialAd.show(activity);
    }
}

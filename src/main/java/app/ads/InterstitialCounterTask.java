/*
 * Closes any showing AdHolder dialog, advances the shared house-interstitial counter and passes 1,
 * 3 or 2 to showHouseInterstitial for remainders 1, 2 and 0 mod 3.
 */
package app.ads;

import android.util.Log;

public final class InterstitialCounterTask implements Runnable {
    @Override
    public void run() {
        if (AdHolder.currentDialog != null && AdHolder.currentDialog.isShowing())
            AdHolder.currentDialog.dismiss();
        AdConfig.houseInterstitialCounter++;
        Log.e("ggggg", " qureka inter " + AdConfig.houseInterstitialCounter);
        // Example: a counter of 4 becomes 5, 5 % 3 is 2, so 3 is passed.
        if (AdConfig.houseInterstitialCounter % 3 == 0) {
            AdHolder.showHouseInterstitial(2);
        } else if (AdConfig.houseInterstitialCounter % 3 == 1) {
            AdHolder.showHouseInterstitial(1);
        } else {
            AdHolder.showHouseInterstitial(3);
        }
    }
}

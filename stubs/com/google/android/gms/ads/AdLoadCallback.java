/* Stand-in for the Google Mobile Ads SDK: the answer to a full-screen ad's load (see MobileAds). */
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    /** Answers a load on the main thread: no fill, or, with MobileAds.fillForTests, the ad. */
    public final void answer(AdT filled) {
        boolean fill = MobileAds.fillForTests;
        MobileAds.answer(() -> {
            if (fill) {
                onAdLoaded(filled);
            } else {
                onAdFailedToLoad(MobileAds.noFill());
            }
        });
    }
}

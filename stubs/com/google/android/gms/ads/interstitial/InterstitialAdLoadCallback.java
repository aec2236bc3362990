/* Stand-in for the Google Mobile Ads SDK: the answer to an interstitial's load (see AdLoadCallback). */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}

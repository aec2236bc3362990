/* Stand-in for the Google Mobile Ads SDK: the AdMob adapter that network extras are keyed by. */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}

/* Stand-in for the Google Mobile Ads SDK: the initialization result (see MobileAds). */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}

/* Stand-in for the Google Mobile Ads SDK: a native ad's media (see NativeAd). */
package com.google.android.gms.ads;

public interface MediaContent {
    VideoController getVideoController();

    boolean hasVideoContent();
}

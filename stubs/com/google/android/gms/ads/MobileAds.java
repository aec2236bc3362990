/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads), which no registry here serves.
 * With no ad server every load answers on the main thread with no fill (code 3), so the app's own
 * fallback chains run. fillForTests, set only by a test, makes loads succeed with an empty ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static boolean fillForTests = false;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        answer(() -> listener.onInitializationComplete(new InitializationStatus() {}));
    }

    /** Runs a load's answer on the main thread, as the SDK does. */
    public static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** The error every load gets while there is no ad server. */
    public static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }
}

/*
 * When a native ad arrives, it is written to AdHolder.interNativeAd, overwriting the previous
 * value, and a success line is logged.
 */
package app.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;

public final class InterNativeAdSetterAlt implements NativeAd.OnNativeAdLoadedListener {

    @Override
    public final void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
        AdHolder.interNativeAd = nativeAd;
        Log.e("AllInterOnClick2", "Admob Native Inter Loaded successfully");
    }
}

/*
 * Failure listener that starts a second load: when the watched ad fails, it requests a small
 * native ad through an AdLoader for the same container. The "ads_pers" preference chooses between
 * two listener pairs. At 0 it sends a plain request with SmallNativeAdLoadListener and
 * SmallNativeAdFailListener. At any other value it sends a request carrying npa=1 with the "2"
 * variants. Success and later failure then belong to those listeners, and closing only calls the
 * base class.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public final class NativeBannerLoader extends AdListener {

    public final Activity activity;
    public final FrameLayout container;
    public final ImageView imageView;

    public NativeBannerLoader(Activity activity, FrameLayout container, ImageView imageView) {
        this.activity = activity;
        this.container = container;
        this.imageView = imageView;
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        Log.e("AMNATIVE", "onAdFailedToLoad:1 " + loadAdError);
        int adsPersonalized;
        SharedPreferences prefs = activity.getSharedPreferences("AdsPref", Context.MODE_PRIVATE);
        // Read at failure time with a default of 0, so a missing preference counts as
        // personalized.
        adsPersonalized = prefs.getInt("ads_pers", 0);
        if (adsPersonalized == 0) {
            // forNativeAd receives the loaded ad, and withAdListener receives this request's
            // failure.
            AdLoader adLoader = new AdLoader.Builder(activity, "ADMOB_NATIVE_AD_UNIT_ID")
                    .forNativeAd(new SmallNativeAdLoadListener(activity, container, imageView))
                    .withAdListener(new SmallNativeAdFailListener(imageView, activity, container))
                    .build();

            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            // Non-personalized ads requested
            Bundle extras = new Bundle();
            // The npa extra reaches the request through AdMobAdapter as a network extras bundle.
            extras.putString("npa", "1");
            AdLoader adLoader = new AdLoader.Builder(activity, "ADMOB_NATIVE_AD_UNIT_ID")
                    .forNativeAd(new SmallNativeAdLoadListener2(activity, container, imageView))
                    .withAdListener(new SmallNativeAdFailListener2(imageView, activity, container))
                    .build();

            adLoader.loadAd(new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build());
        }
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
    }
}

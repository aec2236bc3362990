/*
 * Shows a loaded native ad by inflating the full native layout, filling it through AdLoaderHelper,
 * clearing the container, hiding the image view and adding the ad. It matches NativeAdInflater
 * except for the ":2" log suffix.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import setup.admin.router.wifi.password.generator.R;

public final class NativeAdInflaterAlt implements NativeAd.OnNativeAdLoadedListener {

    public final Activity activity;
    public final FrameLayout container;
    public final ImageView imageView;

    public NativeAdInflaterAlt(Activity activity, FrameLayout container, ImageView imageView) {
        this.activity = activity;
        this.container = container;
        this.imageView = imageView;
    }

    @Override
    public final void onNativeAdLoaded(@NonNull NativeAd unifiedNativeAd) {
        Log.e("AMNATIVE", "onUnifiedNativeAdLoaded:2 " + unifiedNativeAd);
        // Inflated detached from any parent, so the container's layout params take effect once it
        // is added.
        NativeAdView adView = (NativeAdView) LayoutInflater.from(activity).inflate(R.layout.ads_layout_native_ad, null);
        AdLoaderHelper.populateNativeAdView(unifiedNativeAd, adView);
        container.removeAllViews();
        imageView.setVisibility(View.GONE);
        container.addView(adView);
    }
}

/*
 * Displays a loaded small native ad. It inflates the small native layout, binds the ad through
 * SmallAdHelper, replaces all container content with it and hides the image view. Binding finishes
 * before the view is attached.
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

public final class SmallNativeAdInflater implements NativeAd.OnNativeAdLoadedListener {

    public final Activity activity;
    public final FrameLayout container;
    public final ImageView imageView;

    public SmallNativeAdInflater(Activity activity, FrameLayout container, ImageView imageView) {
        this.activity = activity;
        this.container = container;
        this.imageView = imageView;
    }

    @Override
    public final void onNativeAdLoaded(@NonNull NativeAd unifiedNativeAd) {
        Log.e("AMNATIVE", "onUnifiedNativeAdLoaded:1 " + unifiedNativeAd);
        // The null parent means the root's layout_* attributes are ignored and the container's
        // default params apply.
        NativeAdView adView = (NativeAdView) LayoutInflater.from(activity).inflate(R.layout.ads_small_native_ad, null);
        SmallAdHelper.populateNativeAdView(unifiedNativeAd, adView);
        container.removeAllViews();
        imageView.setVisibility(View.GONE);
        container.addView(adView);
    }
}

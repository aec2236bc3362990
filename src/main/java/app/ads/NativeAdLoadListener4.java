/*
 * Puts a loaded native ad on screen. It inflates ads_layout_native_ad, has AdLoaderHelper populate
 * it from the ad, empties the container, hides the placeholder image and adds the populated view.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import setup.admin.router.wifi.password.generator.R;

public final class NativeAdLoadListener4 implements NativeAd.OnNativeAdLoadedListener {
    public final Activity activity;
    public final FrameLayout layout;
    public final ImageView imageView;

    public NativeAdLoadListener4(Activity activity, FrameLayout layout, ImageView imageView) {
        this.activity = activity;
        this.layout = layout;
        this.imageView = imageView;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        Log.e("AMNATIVE", "onUnifiedNativeAdLoaded:2 " + nativeAd);

        // Inflating without a parent skips the root's layout params. The container applies its
        // default params when the view is added below.
        NativeAdView nativeAdView = (NativeAdView) LayoutInflater.from(activity).inflate(R.layout.ads_layout_native_ad, null);
        AdLoaderHelper.populateNativeAdView(nativeAd, nativeAdView);
        // Clearing before adding means any earlier ad or placeholder view is replaced, not kept
        // alongside the new one.
        layout.removeAllViews();
        imageView.setVisibility(View.GONE);
        layout.addView(nativeAdView);

    }
}

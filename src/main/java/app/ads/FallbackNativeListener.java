/*
 * Second failure listener that feeds AdLoaderHelper's fallback banner. It logs with a ":2" suffix
 * and, when fallbackEnabled is "on", hides the image view and rotates through three banner
 * fallback ids. It uses the same static fallbackIndex as FallbackBannerListener, so a failure in
 * either listener changes which id the other picks next.
 */
package app.ads;

import static app.ads.AdConfig.bannerFallbackId1;
import static app.ads.AdConfig.bannerFallbackId2;
import static app.ads.AdConfig.bannerFallbackId3;
import static app.ads.AdConfig.fallbackEnabled;
import static app.ads.AdConfig.fallbackIndex;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class FallbackNativeListener extends AdListener {
    public final ImageView imageView;
    public final Activity activity;
    public final FrameLayout container;

    public FallbackNativeListener(ImageView imageView, Activity activity, FrameLayout container) {
        this.imageView = imageView;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        Log.e("AMNATIVE", "onAdFailedToLoad:2 " + loadAdError);
        if (fallbackEnabled.equals("on")) {
            imageView.setVisibility(View.GONE);
            // For example, if the other listener has already raised the counter to 2, this makes
            // it 3, and 3 % 3 == 0 selects bannerFallbackId1.
            fallbackIndex++;
            if (fallbackIndex % 3 == 0) {
                AdLoaderHelper.showFallbackBanner(activity, container, bannerFallbackId1);
            } else if (fallbackIndex % 3 == 1) {
                AdLoaderHelper.showFallbackBanner(activity, container, bannerFallbackId2);
            } else {
                AdLoaderHelper.showFallbackBanner(activity, container, bannerFallbackId3);
            }
        }
    }
}

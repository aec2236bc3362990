/*
 * Failure listener for a banner chain. It logs the error, and only when AdConfig.fallbackEnabled
 * is "on" it hides the image view and asks AdLoaderHelper to show a fallback banner. It cycles
 * through three banner fallback ids using the static fallbackIndex. That counter is also advanced
 * by FallbackNativeListener, so both listeners move one shared rotation forward.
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

public final class FallbackBannerListener extends AdListener {

    public final ImageView imageView;
    public final Activity activity;
    public final FrameLayout container;

    public FallbackBannerListener(ImageView imageView, Activity activity, FrameLayout container) {
        this.imageView = imageView;
        this.activity = activity;
        this.container = container;
    }


    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // The ":1" suffix separates this log line from FallbackNativeListener's ":2".
        Log.e("AMNATIVE", "onAdFailedToLoad:1 " + loadAdError);
        if (fallbackEnabled.equals("on")) {
            imageView.setVisibility(View.GONE);
            // Increment runs before the pick. If the counter starts at 0, the first failure uses
            // bannerFallbackId2, the second bannerFallbackId3, and the third bannerFallbackId1.
            fallbackIndex++;
            // A negative counter after overflow yields remainders -1 or -2, which both take the
            // last branch.
            if (fallbackIndex % 3 == 0) {
                AdLoaderHelper.showFallbackBanner(activity, container, bannerFallbackId1);
            } else if (fallbackIndex % 3 == 1) {
                AdLoaderHelper.showFallbackBanner(activity, container, bannerFallbackId2);
            } else {
                AdLoaderHelper.showFallbackBanner(activity, container, bannerFallbackId3);
            }
        }
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
    }
}

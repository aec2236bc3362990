/*
 * Receives the outcome of the static Ad Manager banner in BannerAdLoader. On success it hides the
 * image view. On failure, with fallbackEnabled "on", it hides the image view and appends a promo
 * small banner chosen by rotating a counter shared across listeners. With the flag off, a failure
 * does nothing beyond the base callback.
 */
package app.ads;

import static app.ads.AdConfig.fallbackEnabled;
import static app.ads.AdConfig.smallFallbackId1;
import static app.ads.AdConfig.smallFallbackId2;
import static app.ads.AdConfig.smallFallbackId3;
import static app.ads.AdConfig.smallFallbackIndex;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class BannerFallbackListenerB extends AdListener {
    public final ImageView imageView;
    public final Activity activity;
    public final FrameLayout container;

    public BannerFallbackListenerB(ImageView imageView, Activity activity, FrameLayout container) {
        this.imageView = imageView;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        if (fallbackEnabled.equals("on")) {
            // Increment happens before selection; for example, a counter at 4 becomes 5, 5 % 3 is
            // 2, and smallFallbackId3 is used.
            smallFallbackIndex++;
            imageView.setVisibility(View.GONE);
            // Counter values past int overflow are negative, and negative remainders other than 0
            // reach the final else.
            if (smallFallbackIndex % 3 == 0) {
                BannerAdLoader.inflateQurekaSmallBanner(activity, container, smallFallbackId1);
            } else if (smallFallbackIndex % 3 == 1) {
                BannerAdLoader.inflateQurekaSmallBanner(activity, container, smallFallbackId2);
            } else {
                BannerAdLoader.inflateQurekaSmallBanner(activity, container, smallFallbackId3);
            }
        }
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        imageView.setVisibility(View.GONE);
    }
}

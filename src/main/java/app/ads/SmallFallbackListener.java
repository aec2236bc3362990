/*
 * Failure listener for the small native chain. It logs the error, and when fallbackEnabled is "on"
 * it hides the image view and has SmallAdHelper show a small fallback banner, rotating through
 * three ids. The rotation uses the static smallFallbackIndex, which BannerFallbackListenerAlt and
 * BannerFallbackListenerB also advance. Failures from banner chains therefore shift which small
 * fallback id is chosen here.
 */
package app.ads;

import static app.ads.AdConfig.fallbackEnabled;
import static app.ads.AdConfig.smallFallbackId1;
import static app.ads.AdConfig.smallFallbackId2;
import static app.ads.AdConfig.smallFallbackId3;
import static app.ads.AdConfig.smallFallbackIndex;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class SmallFallbackListener extends AdListener {
    public final ImageView imageView;
    public final Activity activity;
    public final FrameLayout container;

    public SmallFallbackListener(ImageView imageView, Activity activity, FrameLayout container) {
        this.imageView = imageView;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        Log.e("AMNATIVE", "onAdFailedToLoad:2 " + loadAdError);
        if (fallbackEnabled.equals("on")) {
            imageView.setVisibility(View.GONE);
            // Example: a shared counter at 0 becomes 1, and 1 % 3 == 1 selects smallFallbackId2.
            smallFallbackIndex++;
            // Once the counter overflows to negative, remainders -1 and -2 go to the final else.
            if (smallFallbackIndex % 3 == 0) {
                SmallAdHelper.showSmallFallbackBanner(activity, container, smallFallbackId1);
            } else if (smallFallbackIndex % 3 == 1) {
                SmallAdHelper.showSmallFallbackBanner(activity, container, smallFallbackId2);
            } else {
                SmallAdHelper.showSmallFallbackBanner(activity, container, smallFallbackId3);
            }
        }
    }
}

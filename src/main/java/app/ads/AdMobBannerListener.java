/*
 * Handles a failed banner load by moving to the next ad source for the same activity, container
 * and placeholder image, so the retry fills the same slot. Close events only pass through to the
 * base listener.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdMobBannerListener extends AdListener {
    public final Activity activity;
    public final FrameLayout layout;
    public final ImageView imageView;

    public AdMobBannerListener(Activity activity, FrameLayout layout, ImageView imageView) {
        this.activity = activity;
        this.layout = layout;
        this.imageView = imageView;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("AMNATIVE", "onAdFailedToLoad:1 " + loadAdError);

        // The match is exact and case-sensitive. Only "on" picks the alternate loader, and any
        // other value, including "On" or an empty string, takes the standard path.
        if (AdConfig.alternateAdStatus.equals("on")) {

            AdLoaderHelper.loadAlternateAd(activity, layout, imageView);

        } else {

            AdLoaderHelper.loadStandardAd(activity, layout, imageView);

        }

    }

}

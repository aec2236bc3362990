/*
 * Handles the result of a fallback ad load. Success hides the placeholder image. Failure, when
 * AdConfig.houseAdStatus is "on", also hides it and fills the container with one of three house
 * native ads. AdMobBannerLoadListener attaches this listener to its medium-rectangle banner.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class NativeAdFallbackListener extends AdListener {
    public final ImageView imageView;
    public final Activity activity;
    public final FrameLayout layout;

    public NativeAdFallbackListener(ImageView imageView, Activity activity, FrameLayout layout) {
        this.imageView = imageView;
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        if (AdConfig.houseAdStatus.equals("on")) {

            imageView.setVisibility(View.GONE);

            // The increment runs before the remainder test. For example, a counter at 2 becomes 3,
            // 3 % 3 is 0, and nativeHouseAdFirst is shown.
            AdConfig.houseNativeCounter++;
            if (AdConfig.houseNativeCounter % 3 == 0) {

                AdLoaderHelper.showHouseNativeAd(activity, layout, AdConfig.nativeHouseAdFirst);


            } else if (AdConfig.houseNativeCounter % 3 == 1) {
                AdLoaderHelper.showHouseNativeAd(activity, layout, AdConfig.nativeHouseAdSecond);

            } else {

                AdLoaderHelper.showHouseNativeAd(activity, layout, AdConfig.nativeHouseAdThird);

            }

        }


    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        imageView.setVisibility(View.GONE);
    }
}

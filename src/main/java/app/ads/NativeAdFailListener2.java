/*
 * On a failed native load, falls back to one of three house native ads when AdConfig.houseAdStatus
 * is "on". Otherwise it only logs the error. The shared houseNativeCounter advances on each
 * fallback, so successive failures rotate through the three ads.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class NativeAdFailListener2 extends AdListener {
    public final ImageView imageView;
    public final Activity activity;
    public final FrameLayout layout;

    public NativeAdFailListener2(ImageView imageView, Activity activity, FrameLayout layout) {
        this.imageView = imageView;
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("AMNATIVE", "onAdFailedToLoad:2 " + loadAdError);
        if (AdConfig.houseAdStatus.equals("on")) {

            imageView.setVisibility(View.GONE);
            AdConfig.houseNativeCounter++;

            // After the increment, a counter of 1 shows the second ad, 2 the third and 3 the
            // first. NativeAdFallbackListener advances the same counter, so failures from either
            // listener move one shared rotation.
            if (AdConfig.houseNativeCounter % 3 == 0) {

                AdLoaderHelper.showHouseNativeAd(activity, layout, AdConfig.nativeHouseAdFirst);

            } else if (AdConfig.houseNativeCounter % 3 == 1) {

                AdLoaderHelper.showHouseNativeAd(activity, layout, AdConfig.nativeHouseAdSecond);

            } else {

                AdLoaderHelper.showHouseNativeAd(activity, layout, AdConfig.nativeHouseAdThird);

            }

        }


    }

}

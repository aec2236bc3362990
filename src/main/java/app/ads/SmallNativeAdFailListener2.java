/*
 * Provides the same fallback as SmallNativeAdFailListener for a failed small native load. With
 * AdConfig.houseAdStatus "on" it hides the placeholder and shows a small house ad through
 * SmallAdHelper. With any other value, nothing beyond the log happens.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class SmallNativeAdFailListener2 extends AdListener {
    public final ImageView imageView;
    public final Activity activity;
    public final FrameLayout layout;

    public SmallNativeAdFailListener2(ImageView imageView, Activity activity, FrameLayout layout) {
        this.imageView = imageView;
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("AMNATIVE", "onAdFailedToLoad:2 " + loadAdError);
        if (AdConfig.houseAdStatus.equals("on")) {

            imageView.setVisibility(View.GONE);
            // The counter is shared with SmallNativeAdFailListener, so failures from both
            // listeners advance one sequence. For example, a count of 6 gives remainder 0 and
            // smallHouseAdFirst.
            AdConfig.smallHouseNativeCounter++;

            if (AdConfig.smallHouseNativeCounter % 3 == 0) {

                SmallAdHelper.showHouseNativeAd(activity, layout, AdConfig.smallHouseAdFirst);

            } else if (AdConfig.smallHouseNativeCounter % 3 == 1) {

                SmallAdHelper.showHouseNativeAd(activity, layout, AdConfig.smallHouseAdSecond);

            } else {

                SmallAdHelper.showHouseNativeAd(activity, layout, AdConfig.smallHouseAdThird);

            }

        }


    }

}

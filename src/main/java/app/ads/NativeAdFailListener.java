/*
 * Handles a failed native ad load by hiding the placeholder image and retrying through
 * AdLoaderHelper. It uses the alternate loader when AdConfig.alternateAdStatus equals "on" and the
 * standard loader for any other value. The retry reuses the same activity, container and image.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class NativeAdFailListener extends AdListener {
    public final ImageView imageView;
    public final Activity activity;
    public final FrameLayout layout;

    public NativeAdFailListener(ImageView imageView, Activity activity, FrameLayout layout) {
        this.imageView = imageView;
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("AMNATIVE", "onAdFailedToLoad:2 " + loadAdError);

        imageView.setVisibility(View.GONE);
        if (AdConfig.alternateAdStatus.equals("on")) {

            AdLoaderHelper.loadAlternateAd(activity, layout, imageView);

        } else {

            AdLoaderHelper.loadStandardAd(activity, layout, imageView);

        }

    }

}

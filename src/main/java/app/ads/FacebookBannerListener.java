/*
 * Listens to a Facebook Audience Network banner. A load error hands the same activity, container
 * and placeholder image to BannerAdLoader.loadAdManagerBanner as the next ad source. A successful
 * load hides the placeholder. Click and impression events are ignored.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public final class FacebookBannerListener implements AdListener {
    public final Activity activity;
    public final BannerAdLoader adHelper;
    public final FrameLayout layout;
    public final ImageView imageView;

    public FacebookBannerListener(BannerAdLoader bannerLoader, Activity activity, FrameLayout layout, ImageView imageView) {
        this.adHelper = bannerLoader;
        this.activity = activity;
        this.layout = layout;
        this.imageView = imageView;
    }

    @Override
    public void onError(Ad ad, AdError adError) {

        Log.e("bbbbb", "fail fb");
        BannerAdLoader.loadAdManagerBanner(adHelper, activity, layout, imageView);

    }

    @Override
    public void onAdLoaded(Ad ad) {

        // The visibility check means repeated load events change nothing once the placeholder is
        // already hidden.
        if (imageView.getVisibility() == View.VISIBLE) {
            imageView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}

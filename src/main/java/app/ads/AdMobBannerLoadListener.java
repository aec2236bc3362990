/*
 * Reacts to a failed load by putting a medium-rectangle banner into the same container, and to a
 * successful load by hiding the placeholder image. The new banner's request follows the stored
 * "ads_pers" choice. Its own load results go to NativeAdFallbackListener, which can fall back to a
 * house native ad.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;

public final class AdMobBannerLoadListener extends AdListener {
    public final Activity activity;
    public final AdLoaderHelper loaderHelper;
    public final FrameLayout layout;
    public final ImageView imageView;

    public AdMobBannerLoadListener(AdLoaderHelper loaderHelper, Activity activity, FrameLayout layout, ImageView imageView) {
        this.loaderHelper = loaderHelper;
        this.activity = activity;
        this.layout = layout;
        this.imageView = imageView;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);

        // 0 = personalized ads, otherwise non-personalized ("npa")
        AdLoaderHelper.adsPersonalization = activity.getSharedPreferences("AdsPref", Context.MODE_PRIVATE).getInt("ads_pers", 0);
        BaseAdView adView = new AdView(activity);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

        try {
            // Clearing the container first removes whatever views it held, so only the new banner
            // sits in it. An exception here is printed and the ad load still goes ahead.
            layout.removeAllViews();
            layout.addView(adView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AdSize adSize = AdSize.MEDIUM_RECTANGLE;
        adView.setAdSize(adSize);

        AdRequest adRequestBanner;
        // With no stored value the default 0 is read, so a user who never answered the consent
        // form gets a plain request with no extras.
        if (AdLoaderHelper.adsPersonalization == 0) {
            adRequestBanner = new AdRequest.Builder().build();
        } else {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequestBanner = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        }
        adView.loadAd(adRequestBanner);
        adView.setAdListener(new NativeAdFallbackListener(imageView, activity, layout));
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        imageView.setVisibility(View.GONE);
    }
}

/*
 * An ad listener that, when the ad it watches fails to load, starts a native ad request aimed at
 * the same container. The stored "ads_pers" choice decides the request. 0 gives a plain request
 * handled by NativeAdInflater and FallbackBannerListener. Any other value adds the "npa" extra and
 * uses NativeAdInflaterAlt and FallbackNativeListener. Each handler receives the same activity,
 * container and placeholder image.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public final class NativeBannerLoadTask extends AdListener {
    public final Activity activity;
    public final FrameLayout layout;
    public final ImageView imageView;

    public NativeBannerLoadTask(Activity activity, FrameLayout layout, ImageView imageView) {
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

        SharedPreferences prefs = activity.getSharedPreferences("AdsPref", Context.MODE_PRIVATE);
        // Reading the preference on each failure picks up a choice saved after this listener was
        // created. The value is also written to the shared static
        // AdLoaderHelper.adsPersonalization, which other code reads.
        AdLoaderHelper.adsPersonalization = prefs.getInt("ads_pers", 0);

        if (AdLoaderHelper.adsPersonalization == 0) {

            AdLoader.Builder builder = new AdLoader.Builder(activity, "YOUR_NATIVE_AD_UNIT_ID");
            builder.forNativeAd(new NativeAdInflater(activity, layout, imageView))
                    .withAdListener(new FallbackBannerListener(imageView, activity, layout))
                    .build().loadAd(new AdRequest.Builder().build());

        } else {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            AdLoader.Builder builder = new AdLoader.Builder(activity, "YOUR_NATIVE_AD_UNIT_ID");
            builder.forNativeAd(new NativeAdInflaterAlt(activity, layout, imageView))
                    .withAdListener(new FallbackNativeListener(imageView, activity, layout))
                    .build().loadAd(new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build());
        }


    }


}

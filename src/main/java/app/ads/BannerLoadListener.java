/*
 * Relay listener: when an ad fails, it hands the same activity, container and image view to
 * AdLoaderHelper. The Facebook banner loader is used when AdConfig.facebookEnabled is "on", and
 * the AdMob banner loader otherwise. A successful load only hides the image view.
 */
package app.ads;

import static app.ads.AdConfig.facebookEnabled;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class BannerLoadListener extends AdListener {
    public final Activity activity;
    public final FrameLayout container;
    public final ImageView imageView;

    public BannerLoadListener(Activity activity, FrameLayout container, ImageView imageView) {
        this.activity = activity;
        this.container = container;
        this.imageView = imageView;
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // Any value other than exactly "on", including different case, takes the AdMob branch.
        if (facebookEnabled.equals("on")) {
            AdLoaderHelper.loadFacebookBanner(activity, container, imageView);
        } else {
            AdLoaderHelper.loadAdMobBanner(activity, container,  imageView);
        }
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        imageView.setVisibility(View.GONE);
    }

}

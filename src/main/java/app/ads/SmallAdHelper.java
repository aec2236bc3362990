package app.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * The small native ad's steps: filling ads_small_native_ad and the small house and fallback
 * creatives.
 */
public final class SmallAdHelper {
    public static void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        AdLoaderHelper.populateNativeAdView(nativeAd, adView);
    }

    public static void showHouseNativeAd(Activity activity, FrameLayout layout, String creative) {
        AdLoaderHelper.showHouseNativeAd(activity, layout, creative);
    }

    /** The small Qureka banner in place of the container's content. */
    public static void showSmallFallbackBanner(Activity activity, FrameLayout container, String creative) {
        container.removeAllViews();
        BannerAdLoader.inflateQurekaSmallBanner(activity, container, creative);
    }
}

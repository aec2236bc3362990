package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import setup.admin.router.wifi.password.generator.R;

/**
 * Starts a screen's ads in its MainContainer and holds the steps that the listeners fall back to:
 * native requests, the AdMob and Facebook banners, and the house and fallback creatives.
 */
public final class AdLoaderHelper {
    /** ads_pers from AdsPref as last read: 0 personalized, anything else non-personalized. */
    public static int adsPersonalization = 0;

    /**
     * The first request is a medium-rectangle Ad Manager banner; AdMobBannerLoadListener takes
     * its failure on to the AdMob banner and then the house native ads.
     */
    public AdLoaderHelper(Activity activity, FrameLayout layout, ImageView imageView) {
        AdManagerAdView adView = new AdManagerAdView(activity);
        adView.setAdUnitId(AdConfig.adManagerBannerUnitId);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        showBanner(layout, adView, new AdManagerAdRequest.Builder(), new AdMobBannerLoadListener(this, activity, layout, imageView));
    }

    /**
     * Builds the request with the npa extra when ads_pers asks for non-personalized ads.
     */
    public static AdRequest request(Context context, AdRequest.Builder builder) {
        adsPersonalization = context.getSharedPreferences("AdsPref", Context.MODE_PRIVATE).getInt("ads_pers", 0);
        if (adsPersonalization != 0) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        return builder.build();
    }

    /**
     * Replaces the container's content with the banner and loads it. The listener is set before
     * the load, so the first answer reaches it.
     */
    public static void showBanner(FrameLayout container, BaseAdView adView, AdRequest.Builder builder, AdListener listener) {
        container.removeAllViews();
        container.addView(adView);
        adView.setAdListener(listener);
        adView.loadAd(request(container.getContext(), builder));
    }

    /**
     * A screen's banner in its MainContainer, when online: Ad Manager first, then
     * BannerLoadListener's steps.
     */
    public static void loadBanner(Activity activity) {
        if (!AdConfig.isOnline(activity)) {
            return;
        }
        FrameLayout container = activity.findViewById(R.id.MainContainer);
        ImageView imageView = activity.findViewById(R.id.img_square);
        AdManagerAdView adView = new AdManagerAdView(activity);
        adView.setAdUnitId(AdConfig.adManagerBannerUnitId);
        adView.setAdSize(AdSize.BANNER);
        showBanner(container, adView, new AdManagerAdRequest.Builder(), new BannerLoadListener(activity, container, imageView));
    }

    /** AdMob banner whose failure starts a native request (NativeBannerLoadTask). */
    public static void loadAdMobBanner(Activity activity, FrameLayout container, ImageView imageView) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adView.setAdSize(AdSize.BANNER);
        showBanner(container, adView, new AdRequest.Builder(), new NativeBannerLoadTask(activity, container, imageView));
    }

    /** Facebook banner; its failure goes on to the AdMob banner. */
    public static void loadFacebookBanner(Activity activity, FrameLayout container, ImageView imageView) {
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity, "FACEBOOK_BANNER_PLACEMENT_ID", com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                Log.e("bbbbb", "fail fb");
                loadAdMobBanner(activity, container, imageView);
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                imageView.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
            }
        }).build());
    }

    /** Native request on the AdMob unit. */
    public static void loadStandardAd(Activity activity, FrameLayout layout, ImageView imageView) {
        Log.e("AMNATIVE", "standard native request");
        loadNativeAd(activity, layout, imageView, "YOUR_NATIVE_AD_UNIT_ID", new AdRequest.Builder());
    }

    /** Native request on the Ad Manager unit. */
    public static void loadAlternateAd(Activity activity, FrameLayout layout, ImageView imageView) {
        Log.e("AMNATIVE", "alternate native request");
        loadNativeAd(activity, layout, imageView, AdConfig.adManagerNativeId, new AdManagerAdRequest.Builder());
    }

    /**
     * ads_pers picks the loaded listener: NativeAdLoadListener3 for personalized ads,
     * NativeAdLoadListener4 otherwise. A failure goes to the house native ads.
     */
    public static void loadNativeAd(Activity activity, FrameLayout layout, ImageView imageView, String adUnitId, AdRequest.Builder builder) {
        AdRequest request = request(activity, builder);
        NativeAd.OnNativeAdLoadedListener loadedListener = adsPersonalization == 0
                ? new NativeAdLoadListener3(activity, layout, imageView)
                : new NativeAdLoadListener4(activity, layout, imageView);
        new AdLoader.Builder(activity, adUnitId).forNativeAd(loadedListener)
                .withAdListener(new NativeAdFailListener2(imageView, activity, layout)).build().loadAd(request);
    }

    /**
     * Fills the views that the layout has (the small layout has no media view). A view whose
     * value the ad lacks is hidden.
     */
    public static void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        setText(adView.getHeadlineView(), nativeAd.getHeadline());
        setText(adView.getBodyView(), nativeAd.getBody());
        setText(adView.getCallToActionView(), nativeAd.getCallToAction());
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        MediaContent mediaContent = nativeAd.getMediaContent();
        if (mediaView != null && mediaContent != null) {
            adView.setMediaView(mediaView);
            mediaView.setMediaContent(mediaContent);
            if (mediaContent.hasVideoContent()) {
                mediaContent.getVideoController().setVideoLifecycleCallbacks(new VideoEndCallback());
            }
        }
        adView.setNativeAd(nativeAd);
    }

    public static void setText(View view, String value) {
        if (value == null) {
            view.setVisibility(View.GONE);
        } else {
            ((TextView) view).setText(value);
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void showHouseNativeAd(Activity activity, FrameLayout container, String creative) {
        showCreative(activity, container, creative, AdConfig.houseAdLink);
    }

    public static void showFallbackBanner(Activity activity, FrameLayout container, String creative) {
        showCreative(activity, container, creative, AdConfig.qurekaLink);
    }

    /**
     * Shows the creative in place of the container's content, with the placeholder drawable while
     * it loads or when it fails; a tap opens the link.
     */
    public static void showCreative(Activity activity, FrameLayout container, String creative, String link) {
        ImageView creativeView = new ImageView(activity);
        creativeView.setAdjustViewBounds(true);
        container.removeAllViews();
        container.addView(creativeView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (!activity.isFinishing()) {
            Glide.with(activity).load(creative).apply(new RequestOptions().placeholder(R.drawable.ads_qureka_small_bnr1)
                    .error(R.drawable.ads_qureka_small_bnr1)).into(creativeView);
        }
        creativeView.setOnClickListener(v -> AdConfig.openLink(activity, link));
    }
}

/*
 * Puts a banner into the given container as soon as the loader is constructed.
 * AdConfig.adViewEnabled picks either an AdMob AdView chain or an Ad Manager chain. Every step
 * reads the "ads_pers" preference: 0 builds a plain request, and any other value adds an "npa"="1"
 * extras bundle through AdMobAdapter. On failure, the AdView chain moves to a Facebook banner or
 * to the static Ad Manager method. The instance Ad Manager method falls back to an AdView watched
 * by BannerFallbackListenerAlt. The public fields hold whatever the last step wrote, and each
 * successful load hides the passed ImageView.
 */
package app.ads;

import static app.ads.AdConfig.adManagerBannerUnitId;
import static app.ads.AdConfig.adViewEnabled;
import static app.ads.AdConfig.facebookEnabled;
import static app.ads.AdConfig.openQureka;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import setup.admin.router.wifi.password.generator.R;

public final class BannerAdLoader {

    /**
     * The most recent AdMob banner view, set by loadAdViewBanner and by the Ad Manager failure
     * fallback; the Facebook branch uses a local of the same name and leaves this field untouched.
     */
    public AdView adView;

    /**
     * Request from the latest load step; its declared type AdRequest also holds an
     * AdManagerAdRequest, which is a subclass.
     */
    public AdRequest adRequest;
    /**
     * Copy of the "ads_pers" preference read at the start of each load step (default 0); 0 sends a
     * plain request, and any other value asks for non-personalized ads.
     */
    public int adsPersonalized;

    /**
     * Starts loading at once. Any exception thrown synchronously by either path is logged by
     * message and swallowed, so construction never fails even if no view was added.
     */
    public BannerAdLoader(final Activity activity, final FrameLayout container, final ImageView imageView) {
        try {
            if (adViewEnabled.equals("on")) {
                loadAdViewBanner(activity, container, imageView);
            } else {
                loadAdManagerBannerInstance(activity, container, imageView);
            }
        } catch (Exception e) {
            Log.e("eeee", " " + e.getMessage());
        }
    }

    /**
     * Static twin of loadAdManagerBannerInstance that writes into the given loader's fields. The
     * AdView failure branch calls it when Facebook is off, and its failure goes to
     * BannerFallbackListenerB rather than back to an AdView.
     */
    public static void loadAdManagerBanner(final BannerAdLoader bannerAdLoader, Activity activity, FrameLayout container, ImageView imageView) {

        SharedPreferences prefs = activity.getSharedPreferences("AdsPref", Context.MODE_PRIVATE);
        bannerAdLoader.adsPersonalized = prefs.getInt("ads_pers", 0);
        AdManagerAdView adManagerAdView;

        adManagerAdView = new AdManagerAdView(activity);
        adManagerAdView.setAdUnitId(adManagerBannerUnitId);
        try {
            // Clearing first leaves this ad view as the only child. A failure here is only
            // printed, and the load still proceeds.
            container.removeAllViews();
            container.addView(adManagerAdView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Width comes from the container, or from the screen if the container is not yet laid out.
        AdSize adSize = bannerAdLoader.getAdSize(activity, container);

        adManagerAdView.setAdSize(adSize);

        // 0 means personalized; for example, a stored 1 takes the else branch and attaches npa=1.
        if (bannerAdLoader.adsPersonalized == 0) {
            bannerAdLoader.adRequest = new AdManagerAdRequest.Builder().build();
        } else {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            bannerAdLoader.adRequest = new AdManagerAdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        }
        adManagerAdView.loadAd(bannerAdLoader.adRequest);

        adManagerAdView.setAdListener(new BannerFallbackListenerB(imageView, activity, container));

    }

    /**
     * Converts the available width from pixels to dp and asks the SDK for an anchored adaptive
     * banner in the current orientation. For example, a 1080 px container at density 2.625 gives
     * 411.43, truncated to 411 dp.
     */
    public final AdSize getAdSize(Activity activity, FrameLayout container) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = container.getWidth();
        // Container not laid out yet: use the screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The int cast truncates and does not round.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * Inflates a promo small-banner layout and appends it to the container without clearing what
     * is already there. adId is the GIF source Glide loads into the image, and a click calls the
     * statically imported open routine with the activity.
     */
    public static void inflateQurekaSmallBanner(Activity activity, FrameLayout container, String adId) {
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.ads_qureka_small_banner, container, false);

        container.addView(relativeLayout);
        RelativeLayout rlContainer = relativeLayout.findViewById(R.id.rlContainer);
        ImageView imgNative = relativeLayout.findViewById(R.id.imgNative);
        // Glide is skipped while the activity is finishing, so the image keeps only what the
        // layout defines.
        if (!activity.isFinishing())
            Glide.with(activity).asGif().load(adId).apply(new RequestOptions().placeholder(R.drawable.ads_qureka_small_bnr1).
                    error(R.drawable.ads_qureka_small_bnr1).diskCacheStrategy(DiskCacheStrategy.DATA)).into(imgNative);

        rlContainer.setOnClickListener(v -> openQureka(activity));
    }

    /**
     * Instance Ad Manager path, run when adViewEnabled is not "on". It matches the static method,
     * but failure retries with an AdMob AdView instead of going straight to a promo banner.
     */
    public final void loadAdManagerBannerInstance(Activity activity, FrameLayout container, ImageView imageView) {

        SharedPreferences prefs = activity.getSharedPreferences("AdsPref", Context.MODE_PRIVATE);
        adsPersonalized = prefs.getInt("ads_pers", 0);
        AdManagerAdView adManagerAdView;

        adManagerAdView = new AdManagerAdView(activity);
        adManagerAdView.setAdUnitId(adManagerBannerUnitId);
        try {
            container.removeAllViews();
            container.addView(adManagerAdView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AdSize adSize = getAdSize(activity, container);

        adManagerAdView.setAdSize(adSize);

        if (adsPersonalized == 0) {
            adRequest = new AdManagerAdRequest.Builder().build();
        } else {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdManagerAdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        }
        adManagerAdView.loadAd(adRequest);

        adManagerAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // The preference is read again at failure time, so a value changed since the first
                // request applies to the retry.
                SharedPreferences prefs = activity.getSharedPreferences("AdsPref", Context.MODE_PRIVATE);
                adsPersonalized = prefs.getInt("ads_pers", 0);
                adView = new AdView(activity);
                adView.setAdUnitId("ADMOB_BANNER_AD_UNIT_ID");
                try {
                    container.removeAllViews();
                    container.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AdSize adSize = getAdSize(activity, container);
                adView.setAdSize(adSize);

                if (adsPersonalized == 0) {
                    // The retry uses a plain AdRequest, not an AdManagerAdRequest, because it
                    // loads into an AdMob AdView.
                    adRequest = new AdRequest.Builder().build();
                } else {
                    Bundle extras = new Bundle();
                    extras.putString("npa", "1");
                    adRequest = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();
                }
                adView.loadAd(adRequest);

                // Further failure or success of the retry goes to BannerFallbackListenerAlt, which
                // may show a promo banner.
                adView.setAdListener(new BannerFallbackListenerAlt(imageView, activity, container));
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                imageView.setVisibility(View.GONE);
            }
        });


    }

    /**
     * AdView-first path. On failure it tries Facebook when facebookEnabled is "on", otherwise the
     * static Ad Manager method with this loader.
     */
    public final void loadAdViewBanner(Activity activity, FrameLayout container, ImageView imageView) {
        SharedPreferences prefs = activity.getSharedPreferences("AdsPref", Context.MODE_PRIVATE);
        adsPersonalized = prefs.getInt("ads_pers", 0);
        adView = new AdView(activity);
        adView.setAdUnitId("ADMOB_BANNER_AD_UNIT_ID");
        try {
            container.removeAllViews();
            container.addView(adView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AdSize adSize = getAdSize(activity, container);
        adView.setAdSize(adSize);

        if (adsPersonalized == 0) {
            adRequest = new AdRequest.Builder().build();
        } else {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        }
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.e("bbbbb", "fail admob");
                if (facebookEnabled.equals("on")) {
                    // Local variable that shadows the adView field, sized as a fixed 50 dp high
                    // Facebook banner.
                    com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity, "FACEBOOK_BANNER_PLACEMENT_ID", com.facebook.ads.AdSize.BANNER_HEIGHT_50);

                    FacebookBannerListener adListener = new FacebookBannerListener(BannerAdLoader.this, activity, container, imageView);
                    // Added without removing the failed AdMob view, so the container holds both.
                    container.addView(adView);
                    // The Facebook SDK takes its listener through the load config builder rather
                    // than a setter.
                    adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
                } else {
                    // Passing this loader lets the static method overwrite adsPersonalized and
                    // adRequest here.
                    loadAdManagerBanner(BannerAdLoader.this, activity, container, imageView);
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                imageView.setVisibility(View.GONE);
            }
        });
    }
}

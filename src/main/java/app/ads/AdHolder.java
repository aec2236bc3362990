package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import setup.admin.router.wifi.password.generator.R;

/**
 * Holds the full-screen ads between screens: two interstitials and two native ads shown as a
 * dialog, with the house interstitials as the last resort.
 */
public final class AdHolder {
    public static Activity currentActivity;
    /** The short loading dialog shown before a full-screen ad. */
    public static Dialog currentDialog;
    /** The full-screen dialog of a native or house interstitial ad. */
    public static Dialog dialog;
    public static final AdDialog adDialog = new AdDialog();
    public static InterstitialAd interstitialAd;
    public static InterstitialAd secondInterstitialAd;
    public static NativeAd interNativeAd;
    public static NativeAd interNativeAdAlt;

    public static void loadFirstAd() {
        loadInterstitial("YOUR_INTERSTITIAL_AD_UNIT_ID", false);
    }

    public static void loadSecondAd() {
        loadInterstitial("YOUR_SECOND_INTERSTITIAL_AD_UNIT_ID", true);
    }

    /** Once shown and dismissed, an interstitial is replaced by a new load. */
    public static void loadInterstitial(String adUnitId, boolean second) {
        AdRequest request = AdLoaderHelper.request(currentActivity, new AdRequest.Builder());
        InterstitialAd.load(currentActivity, adUnitId, request, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        if (second) {
                            secondInterstitialAd = null;
                            loadSecondAd();
                        } else {
                            interstitialAd = null;
                            loadFirstAd();
                        }
                    }
                });
                if (second) {
                    secondInterstitialAd = ad;
                } else {
                    interstitialAd = ad;
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e("eeeee", "interstitial " + adUnitId + ": " + loadAdError.getMessage());
            }
        });
    }

    /** Native ads for the ad dialog, into interNativeAd and interNativeAdAlt. */
    public static void loadNativeAd() {
        AdRequest request = AdLoaderHelper.request(currentActivity, new AdRequest.Builder());
        new AdLoader.Builder(currentActivity, "YOUR_NATIVE_INTER_AD_UNIT_ID").forNativeAd(new InterNativeAdSetter())
                .withAdListener(new AdFailureLogger()).build().loadAd(request);
        new AdLoader.Builder(currentActivity, "YOUR_SECOND_NATIVE_INTER_AD_UNIT_ID").forNativeAd(new InterNativeAdSetterB())
                .withAdListener(new AdFailureLogger()).build().loadAd(request);
    }

    /**
     * Shows the first ad that is ready, behind a short loading dialog: the first interstitial, the
     * second, the native ad dialog, then, with houseAdStatus on, a house interstitial.
     */
    public static void load(Activity activity) {
        currentActivity = activity;
        Runnable show;
        if (interstitialAd != null) {
            show = new ShowInterstitialTask(activity);
        } else if (secondInterstitialAd != null) {
            show = new ShowAdTask(activity);
        } else if (interNativeAd != null) {
            show = new ShowDialogTask();
        } else if (interNativeAdAlt != null) {
            show = new DialogShowRunnable(activity);
        } else if (AdConfig.houseAdStatus.equals("on")) {
            show = new InterstitialCounterTask();
        } else {
            return;
        }
        ProgressDialog loading = new ProgressDialog(activity);
        loading.setMessage("Please wait...");
        loading.setCancelable(false);
        loading.setOnDismissListener(new DialogDismissListener2());
        currentDialog = loading;
        loading.show();
        new Handler(Looper.getMainLooper()).postDelayed(show, 1000);
    }

    public static void onLoadingDialogDismissed() {
        currentDialog = null;
    }

    /** The shown native ad is used up: load the native ads again. */
    public static void onAdDialogDismissed() {
        loadNativeAd();
    }

    /** House interstitials 1 to 3 show the first, second and third house creative. */
    public static void showHouseInterstitial(int number) {
        String creative = number == 1 ? AdConfig.nativeHouseAdFirst
                : number == 2 ? AdConfig.nativeHouseAdSecond : AdConfig.nativeHouseAdThird;
        Activity activity = currentActivity;
        ImageView creativeView = new ImageView(activity);
        Glide.with(activity).load(creative).apply(new RequestOptions().placeholder(R.drawable.ads_qureka_small_bnr1)
                .error(R.drawable.ads_qureka_small_bnr1)).into(creativeView);
        Dialog houseDialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        houseDialog.setContentView(creativeView);
        creativeView.setOnClickListener(v -> {
            AdConfig.openHouseAd(activity);
            houseDialog.dismiss();
        });
        dialog = houseDialog;
        houseDialog.show();
    }

    /** The native ad dialog: the held native ad, full screen, over the given activity. */
    public static final class AdDialog {
        public void show() {
            show(currentActivity);
        }

        public void show(Activity activity) {
            if (currentDialog != null && currentDialog.isShowing()) {
                currentDialog.dismiss();
            }
            NativeAd nativeAd = interNativeAd != null ? interNativeAd : interNativeAdAlt;
            if (nativeAd == interNativeAd) {
                interNativeAd = null;
            } else {
                interNativeAdAlt = null;
            }
            NativeAdView adView = (NativeAdView) LayoutInflater.from(activity).inflate(R.layout.ads_layout_native_ad, null);
            AdLoaderHelper.populateNativeAdView(nativeAd, adView);
            dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setContentView(adView);
            dialog.setOnDismissListener(new DialogDismissListener());
            dialog.show();
        }
    }
}

package app.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

/**
 * Ad settings shared by every screen. The remote values arrive through DatabaseValueListener; until
 * then, and for any key the remote database lacks, the values below stand. Every flag is compared
 * with equals("on"), so none may be null.
 */
public final class AdConfig {
    public static String adRequestFlag = "off";
    public static String nativeAdFlag = "off";
    public static String lottieFlag = "off";
    /** Shows the game entries: the start screen's game area and the menus' game item. */
    public static String gameFlag = "off";
    public static String adMobStatus = "off";
    public static String alternateAdStatus = "off";
    public static String houseAdStatus = "off";
    public static String fallbackEnabled = "off";
    public static String facebookEnabled = "off";
    public static String adViewEnabled = "off";

    public static final String APP_OPEN_AD_UNIT_ID_FALLBACK = "YOUR_APP_OPEN_FALLBACK_AD_UNIT_ID";
    public static String adManagerBannerUnitId = "YOUR_AD_MANAGER_BANNER_AD_UNIT_ID";
    public static String adManagerNativeId = "YOUR_AD_MANAGER_NATIVE_AD_UNIT_ID";

    // House and fallback creatives: image addresses, set from the remote settings.
    public static String bannerFallbackId1 = "";
    public static String bannerFallbackId2 = "";
    public static String bannerFallbackId3 = "";
    public static String smallFallbackId1 = "";
    public static String smallFallbackId2 = "";
    public static String smallFallbackId3 = "";
    public static String nativeHouseAdFirst = "";
    public static String nativeHouseAdSecond = "";
    public static String nativeHouseAdThird = "";
    public static String smallHouseAdFirst = "";
    public static String smallHouseAdSecond = "";
    public static String smallHouseAdThird = "";

    // Addresses that the quiz, game, house ad and Qureka banner open.
    public static String quizLink = "https://www.example.com/";
    public static String gameLink = "https://www.example.com/";
    public static String houseAdLink = "https://www.example.com/";
    public static String qurekaLink = "https://www.example.com/";

    // Rotation counters shared by the fallback and house ad listeners.
    public static int fallbackIndex = 0;
    public static int smallFallbackIndex = 0;
    public static int houseNativeCounter = 0;
    public static int smallHouseNativeCounter = 0;
    public static int houseInterstitialCounter = 0;

    /**
     * A network that is connected or still connecting counts as online.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public static void shareApp(Activity activity) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, storeLink(activity));
        start(activity, Intent.createChooser(share, null));
    }

    public static void rateApp(Activity activity) {
        openLink(activity, storeLink(activity));
    }

    public static void openQuiz(Activity activity) {
        openLink(activity, quizLink);
    }

    public static void openGame(Activity activity) {
        openLink(activity, gameLink);
    }

    public static void openHouseAd(Activity activity) {
        openLink(activity, houseAdLink);
    }

    public static void openQureka(Activity activity) {
        openLink(activity, qurekaLink);
    }

    public static String storeLink(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    public static void openLink(Activity activity, String link) {
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    /**
     * With no app to take the intent, the failure is only logged.
     */
    public static void start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("AdConfig", "No app to open " + intent, e);
        }
    }
}

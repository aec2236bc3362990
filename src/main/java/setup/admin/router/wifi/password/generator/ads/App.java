/*
 * Application class that starts the ad SDKs, Firebase and OneSignal when the process is created,
 * runs a one-time read of the Firebase database root when online, and then builds the app-open ad
 * manager. AppOpenManager tracks the front activity through activity lifecycle callbacks and
 * listens for process ON_START through ProcessLifecycleOwner. Each time the app comes to the
 * foreground it tries to show a cached app-open ad; with none cached, it reports finished at once
 * and starts a load. A failed primary load falls back to a second ad unit from AdConfig, and a
 * dismissed or failed ad clears the cache and loads the next one.
 */
package setup.admin.router.wifi.password.generator.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.onesignal.OneSignal;

import app.ads.AdConfig;
import app.ads.DatabaseValueListener;

import java.util.Date;

public class App extends MultiDexApplication {
    /**
     * Static so onMoveToForeground can reach the single manager; it stays null until the last step
     * of onCreate.
     */
    public static AppOpenManager appOpenManager;
    /**
     * Holds the last started or resumed activity, set and cleared by AppOpenManager's callbacks;
     * it is the activity an app-open ad is shown over.
     */
    public Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        MobileAds.initialize(this, new AdInitListener());
        AudienceNetworkAds.initialize(this);
        FirebaseApp.initializeApp(this);
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");

        // The database read only happens with a connection; offline, no listener is attached at
        // all.
        if (AdConfig.isOnline(this)){
            FirebaseDatabase database = FirebaseDatabase.getInstance();
            DatabaseReference myRef = database.getReference("");
            try {
                // A single-value listener gets one snapshot and is then removed by Firebase, so
                // later database changes are not delivered to DatabaseValueListener.
                myRef.addListenerForSingleValueEvent(new DatabaseValueListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Built after the SDK initialize calls above; its constructor registers it for both
        // activity callbacks and the process lifecycle, so ON_START events reach it from here on.
        appOpenManager = new AppOpenManager(this);
    }

    /**
     * Downloads the URL into Glide's disk cache, keeping both source and transformed data, without
     * showing it anywhere; a later Glide load of the same URL can then be served from cache.
     */
    public final void loadImage(String value) {
        //Here we will download the image using Glide
        Glide.with(this).load(value).diskCacheStrategy(DiskCacheStrategy.ALL).into(new PreloadTarget());
    }

    /**
     * Told when the app-open flow is done with the screen: at once when no ad is ready, or after a
     * shown ad is dismissed or fails to show.
     */
    public interface AdFinishCallback {
        void onFinished();
    }


    /**
     * Inner class, so its callbacks can read and write App's currentActivity and use App.this as
     * the context for ad loads.
     */
    public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
        public AppOpenAd appOpenAd = null;
        /**
         * Callback for the fallback ad unit's load, given this manager as its constructor
         * argument.
         */
        public AppOpenLoadCallback fallbackLoadCallback;
        /**
         * Set just before show and cleared on dismiss or failure to show; while true,
         * showAdIfAvailable returns without calling its callback.
         */
        public boolean isShowingAd = false;
        /**
         * Keeps loadAd from starting a second primary load; both load callbacks clear it.
         */
        public boolean isLoadingAd = false;
        /**
         * Milliseconds since the epoch at which the primary ad arrived; isAdAvailable compares it
         * with the current time.
         */
        public long loadTime = 0;

        public AppOpenManager(App app) {
            app.registerActivityLifecycleCallbacks(this);
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        }

        /**
         * Runs on process ON_START, when the first activity starts after all of them had stopped,
         * and offers the cached ad over currentActivity.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onStart() {

            showAdIfAvailable(currentActivity, new EmptyAdCallback());
            Log.d("AppOpenManager", "onStart");
        }

        /**
         * Also bound to ON_START, so each foreground entry calls showAdIfAvailable twice, onStart
         * first; if the first call began showing, this one returns at the isShowingAd check, and
         * if no ad was ready, the load is already in flight, so this call only logs and reports
         * finished.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onMoveToForeground() {
            if (appOpenManager != null) {
                appOpenManager.showAdIfAvailable(currentActivity, new EmptyAdCallback());
            }
        }

        /**
         * Starts one primary load unless one is in flight or a fresh ad is cached; the result
         * arrives later in the callback below, so appOpenAd is still null when this returns.
         */
        public void loadAd() {
            if (isLoadingAd || isAdAvailable()) {
                return;
            }

            isLoadingAd = true;
            AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull AppOpenAd openAd) {
                    appOpenAd = openAd;
                    isLoadingAd = false;
                    // Timestamps arrival rather than the request, so the availability window
                    // starts when the ad is actually usable.
                    loadTime = (new Date()).getTime();
                    Log.d("AppOpenManager", "onAdLoaded.");
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    isLoadingAd = false;
                    Log.d("AppOpenManager", "onAdFailedToLoad: " + loadAdError.getMessage());
                    // The fallback unit is only requested when nothing usable is cached; it uses
                    // an AdManagerAdRequest, and its result goes to fallbackLoadCallback instead
                    // of this callback.
                    if (!isAdAvailable())
                    {
                        fallbackLoadCallback = new AppOpenLoadCallback(AppOpenManager.this);
                        AppOpenAd.load(App.this, AdConfig.APP_OPEN_AD_UNIT_ID_FALLBACK, new AdManagerAdRequest.Builder().build(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, fallbackLoadCallback);
                    }
                }
            };

            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(App.this, "YOUR_APP_OPEN_AD_UNIT_ID", request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        }

        // An ad counts as available for four hours after loading
        public boolean isAdAvailable() {
            // Four hours is 4 × 3,600,000 ms = 14,400,000 ms; an ad loaded at 09:00:00 is
            // available until 12:59:59.999 and expired from 13:00:00, and a null ad is never
            // available, whatever loadTime holds.
            return appOpenAd != null && (new Date()).getTime() - loadTime < 14400000L;
        }

        /**
         * Has three outcomes: if an ad is already showing, it returns without calling back; if no
         * fresh ad exists, it calls back at once and starts a load; otherwise the callback waits
         * until the ad is dismissed or fails to show.
         */
        public void showAdIfAvailable(@NonNull Activity activity, @NonNull AdFinishCallback callback) {
            if (isShowingAd) {
                Log.d("AppOpenManager", "The app open ad is already showing.");
                return;
            }

            if (!isAdAvailable()) {
                Log.d("AppOpenManager", "The app open ad is not ready yet.");
                callback.onFinished();
                loadAd();
                return;
            }
            Log.d("AppOpenManager", "Will show ad.");
            // Installed before show, so either way the ad ends, the cache is cleared, the showing
            // gate reopens, the caller is told and the next ad is preloaded; each loaded ad is
            // shown at most once.
            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    appOpenAd = null;
                    isShowingAd = false;
                    Log.d("AppOpenManager", "onAdDismissedFullScreenContent.");
                    callback.onFinished();
                    loadAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    // Called when fullscreen content failed to show.
                    appOpenAd = null;
                    isShowingAd = false;
                    Log.d("AppOpenManager", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                    callback.onFinished();
                    loadAd();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    Log.d("AppOpenManager", "onAdShowedFullScreenContent.");
                }
            });
            isShowingAd = true;
            // The ad is only shown while the process is at least STARTED, so it is not put over an
            // app that has gone to the background.
            if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                appOpenAd.show(activity);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Cleared on any activity's destroy, so the manager keeps no destroyed activity; the
            // next start or resume sets it again.
            currentActivity = null;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Resume and start both record the activity, so the reference follows whichever
            // activity came to the front last.
            currentActivity = activity;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            currentActivity = activity;
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }
    }
}

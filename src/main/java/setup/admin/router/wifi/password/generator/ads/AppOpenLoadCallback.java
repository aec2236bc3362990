/*
 * Receives the result of an app open ad request: a failure is only logged, while a success stores
 * the ad and its load time on the App.AppOpenManager given at construction.
 */
package setup.admin.router.wifi.password.generator.ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/** Load callback that hands a loaded app open ad and its load time to the manager. */
public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {



    public final App.AppOpenManager manager;

    public AppOpenLoadCallback(App.AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Log.e("vvvvv", "adx app open fail " + loadAdError.getMessage());
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        super.onAdLoaded(ad);
        Log.e("vvvvv", "adx app open loaded ");
        manager.appOpenAd = ad;
        // Epoch milliseconds, taken when the ad arrives rather than when it was requested.
        manager.loadTime = (new Date()).getTime();
    }

}

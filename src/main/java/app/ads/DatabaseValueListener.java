/*
 * Turns each snapshot of the remote ad settings into AdConfig's static fields, then hands every
 * creative address to App for loading. Each key goes through value(), which falls back to the
 * field's current value, so a snapshot holding only some keys changes only those fields and later
 * snapshots build on earlier ones. The ad classes read AdConfig when their code runs, so new
 * values reach a screen on its next ad load, not on ads already showing.
 */
package app.ads;

import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import setup.admin.router.wifi.password.generator.ads.App;

/**
 * Copies the remote ad settings into AdConfig, field by field under the same names, and preloads
 * the house and fallback creatives. A key the database lacks keeps the current value.
 */
public final class DatabaseValueListener implements ValueEventListener {
    /**
     * The App whose loadImage receives each creative address once a snapshot has been applied.
     */
    public final App app;

    public DatabaseValueListener(App app) {
        this.app = app;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // Example: a snapshot with adRequestFlag set to "on" and no nativeAdFlag key sets
        // adRequestFlag to "on" and leaves nativeAdFlag as it was, "off" before any snapshot
        // arrives.
        AdConfig.adRequestFlag = value(snapshot, "adRequestFlag", AdConfig.adRequestFlag);
        AdConfig.nativeAdFlag = value(snapshot, "nativeAdFlag", AdConfig.nativeAdFlag);
        AdConfig.lottieFlag = value(snapshot, "lottieFlag", AdConfig.lottieFlag);
        AdConfig.gameFlag = value(snapshot, "gameFlag", AdConfig.gameFlag);
        AdConfig.adMobStatus = value(snapshot, "adMobStatus", AdConfig.adMobStatus);
        AdConfig.alternateAdStatus = value(snapshot, "alternateAdStatus", AdConfig.alternateAdStatus);
        AdConfig.houseAdStatus = value(snapshot, "houseAdStatus", AdConfig.houseAdStatus);
        AdConfig.fallbackEnabled = value(snapshot, "fallbackEnabled", AdConfig.fallbackEnabled);
        AdConfig.facebookEnabled = value(snapshot, "facebookEnabled", AdConfig.facebookEnabled);
        AdConfig.adViewEnabled = value(snapshot, "adViewEnabled", AdConfig.adViewEnabled);
        // AdLoaderHelper reads these unit ids each time it builds an Ad Manager banner or native
        // request, so only later loads use the new ids.
        AdConfig.adManagerBannerUnitId = value(snapshot, "adManagerBannerUnitId", AdConfig.adManagerBannerUnitId);
        AdConfig.adManagerNativeId = value(snapshot, "adManagerNativeId", AdConfig.adManagerNativeId);
        AdConfig.bannerFallbackId1 = value(snapshot, "bannerFallbackId1", AdConfig.bannerFallbackId1);
        AdConfig.bannerFallbackId2 = value(snapshot, "bannerFallbackId2", AdConfig.bannerFallbackId2);
        AdConfig.bannerFallbackId3 = value(snapshot, "bannerFallbackId3", AdConfig.bannerFallbackId3);
        AdConfig.smallFallbackId1 = value(snapshot, "smallFallbackId1", AdConfig.smallFallbackId1);
        AdConfig.smallFallbackId2 = value(snapshot, "smallFallbackId2", AdConfig.smallFallbackId2);
        AdConfig.smallFallbackId3 = value(snapshot, "smallFallbackId3", AdConfig.smallFallbackId3);
        AdConfig.nativeHouseAdFirst = value(snapshot, "nativeHouseAdFirst", AdConfig.nativeHouseAdFirst);
        AdConfig.nativeHouseAdSecond = value(snapshot, "nativeHouseAdSecond", AdConfig.nativeHouseAdSecond);
        AdConfig.nativeHouseAdThird = value(snapshot, "nativeHouseAdThird", AdConfig.nativeHouseAdThird);
        AdConfig.smallHouseAdFirst = value(snapshot, "smallHouseAdFirst", AdConfig.smallHouseAdFirst);
        AdConfig.smallHouseAdSecond = value(snapshot, "smallHouseAdSecond", AdConfig.smallHouseAdSecond);
        AdConfig.smallHouseAdThird = value(snapshot, "smallHouseAdThird", AdConfig.smallHouseAdThird);
        AdConfig.quizLink = value(snapshot, "quizLink", AdConfig.quizLink);
        AdConfig.gameLink = value(snapshot, "gameLink", AdConfig.gameLink);
        AdConfig.houseAdLink = value(snapshot, "houseAdLink", AdConfig.houseAdLink);
        AdConfig.qurekaLink = value(snapshot, "qurekaLink", AdConfig.qurekaLink);

        // Built after every assignment above, so it holds the new addresses and not the old ones:
        // first the three banner and three small fallbacks, then the three native and three small
        // house creatives.
        String[] creatives = {AdConfig.bannerFallbackId1, AdConfig.bannerFallbackId2, AdConfig.bannerFallbackId3,
                AdConfig.smallFallbackId1, AdConfig.smallFallbackId2, AdConfig.smallFallbackId3,
                AdConfig.nativeHouseAdFirst, AdConfig.nativeHouseAdSecond, AdConfig.nativeHouseAdThird,
                AdConfig.smallHouseAdFirst, AdConfig.smallHouseAdSecond, AdConfig.smallHouseAdThird};
        // One loadImage call per address, all twelve, in the array's order.
        for (String creative : creatives) {
            app.loadImage(creative);
        }
    }

    /**
     * Gives the child's string when the key exists in the snapshot and current otherwise; for
     * example, with no quizLink key the present quizLink comes back unchanged.
     */
    public static String value(DataSnapshot snapshot, String key, String current) {
        DataSnapshot child = snapshot.child(key);
        return child.exists() ? child.getValue(String.class) : current;
    }

    /**
     * AdConfig keeps the values it has.
     */
    @Override
    public void onCancelled(DatabaseError error) {
        // Only logged. No field is reset, so the screens go on using the defaults or the last
        // snapshot's values.
        Log.e("firebase", "Remote ad settings not read: " + error.getMessage());
    }
}

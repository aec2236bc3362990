/*
 * Robolectric tests of the ad chains across screens. Each test builds activities, lets queued work
 * run through TestSupport.idle or advance, then reads AdConfig counters and AdHolder fields to see
 * which source filled a slot. These are static fields shared by all tests, so setUp resets the
 * switches and empties the loaded-ad slots before each test. Tests read a counter before acting
 * and compare against that reading plus one, never against a fixed number.
 */
package setup.admin.router.wifi.password.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.ads.AdConfig;
import app.ads.AdHolder;
import setup.admin.router.wifi.password.generator.ads.StartActivity;

@RunWith(RobolectricTestRunner.class)
public class AdChainsTest {
    @Rule
    public final TestSupport.Host host = new TestSupport.Host();

    @Before
    public void setUp() {
        // Replaces the AsyncTask executor with one that drops every task, so no AsyncTask queued
        // by the screens runs in these tests.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        TestSupport.setOnline(true);
        TestSupport.setWifi(false);
        // Stores the ads_pers value that the consent form's positive button writes, so each test
        // starts with that choice already recorded.
        TestSupport.adsPref().edit().putInt("ads_pers", 0).commit();
        AdConfig.houseAdStatus = "on";
        AdConfig.fallbackEnabled = "on";
        AdConfig.facebookEnabled = "off";
        AdConfig.adViewEnabled = "off";
        // Emptying the four loaded-ad slots makes each test start with nothing loaded, which the
        // house-interstitial test relies on.
        AdHolder.interstitialAd = null;
        AdHolder.secondInterstitialAd = null;
        AdHolder.interNativeAd = null;
        AdHolder.interNativeAdAlt = null;
    }

    @Test
    public void theStartScreenOnlineEndsWithAHouseCreativeInItsContainer() {
        AdConfig.adRequestFlag = "on";
        AdConfig.nativeAdFlag = "on";
        AdConfig.houseAdLink = "https://house.example/";
        // The counter is static and keeps its value between tests, so the expected value is taken
        // from this reading.
        int houseNative = AdConfig.houseNativeCounter;
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        TestSupport.idle();
        assertSame(start, AdHolder.currentActivity);
        assertEquals(View.VISIBLE, start.nativeAdContainer.getVisibility());
        assertEquals(houseNative + 1, AdConfig.houseNativeCounter);
        assertEquals(View.GONE, start.squareImage.getVisibility());
        // With the house native shown, the square image is hidden and the main container holds one
        // child, and a click on it must open houseAdLink.
        assertEquals(1, start.mainContainer.getChildCount());
        start.mainContainer.getChildAt(0).performClick();
        assertEquals("https://house.example/", TestSupport.nextStarted(start).getDataString());
    }

    @Test
    public void theWifiScreensNativeFailureFollowsAlternateAdStatus() {
        AdConfig.adMobStatus = "on";
        // Runs the native failure path once for each alternateAdStatus value; the AMNATIVE log
        // shows which request was made, and in both rounds the house native is counted and an
        // ImageView fills the container.
        for (String alternate : new String[]{"on", "off"}) {
            AdConfig.alternateAdStatus = alternate;
            // Logs are cleared each round, so a match can only come from this round's screen.
            ShadowLog.clear();
            int houseNative = AdConfig.houseNativeCounter;
            WifiInfoActivity screen = Robolectric.buildActivity(WifiInfoActivity.class).setup().get();
            TestSupport.idle();
            String request = alternate.equals("on") ? "alternate native request" : "standard native request";
            assertTrue(ShadowLog.getLogsForTag("AMNATIVE").stream().anyMatch(log -> log.msg.equals(request)));
            assertEquals(houseNative + 1, AdConfig.houseNativeCounter);
            assertTrue(screen.adContainer.getChildAt(0) instanceof ImageView);
        }

        // With loads filled, the container holds a NativeAdView whose headline view is GONE, and
        // the square image is GONE as well.
        MobileAds.fillForTests = true;
        WifiInfoActivity screen = Robolectric.buildActivity(WifiInfoActivity.class).setup().get();
        TestSupport.idle();
        NativeAdView adView = (NativeAdView) screen.adContainer.getChildAt(0);
        assertEquals(View.GONE, adView.getHeadlineView().getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.img_square).getVisibility());
    }

    @Test
    public void theFallbackRotationsAdvanceTheirCounters() {
        // Building MainActivity advances smallFallbackIndex by one, and a RelativeLayout ends up
        // as the container's last child.
        int smallFallback = AdConfig.smallFallbackIndex;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle();
        assertEquals(smallFallback + 1, AdConfig.smallFallbackIndex);
        FrameLayout container = main.findViewById(R.id.MainContainer);
        assertTrue(container.getChildAt(container.getChildCount() - 1) instanceof RelativeLayout);

        // Two generator screens are built, one for each facebookEnabled value, and each advances
        // fallbackIndex once: a start of 5 ends at 7.
        int fallback = AdConfig.fallbackIndex;
        for (String facebook : new String[]{"off", "on"}) {
            AdConfig.facebookEnabled = facebook;
            PasswordGeneratorActivity generator = Robolectric.buildActivity(PasswordGeneratorActivity.class).setup().get();
            TestSupport.idle();
            assertTrue(((FrameLayout) generator.findViewById(R.id.MainContainer)).getChildAt(0) instanceof ImageView);
        }
        assertEquals(fallback + 2, AdConfig.fallbackIndex);

        // With adMobStatus off, the Wi-Fi screen takes the small house native, so
        // smallHouseNativeCounter rises by one and houseNativeCounter does not change.
        AdConfig.adMobStatus = "off";
        int smallHouse = AdConfig.smallHouseNativeCounter;
        int house = AdConfig.houseNativeCounter;
        Robolectric.buildActivity(WifiInfoActivity.class).setup();
        TestSupport.idle();
        assertEquals(smallHouse + 1, AdConfig.smallHouseNativeCounter);
        assertEquals(house, AdConfig.houseNativeCounter);
    }

    @Test
    public void withNothingLoadedAdHolderShowsTheHouseInterstitial() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int counter = AdConfig.houseInterstitialCounter;
        // With every slot empty, load shows currentDialog at once; one second later currentDialog
        // is cleared, the house interstitial counter has risen by one and AdHolder.dialog is
        // showing.
        AdHolder.load(activity);
        assertTrue(AdHolder.currentDialog.isShowing());
        TestSupport.advance(1000);
        assertEquals(counter + 1, AdConfig.houseInterstitialCounter);
        assertTrue(AdHolder.dialog.isShowing());
        assertNull(AdHolder.currentDialog);

        // With houseAdStatus off and the dialog dismissed, load with nothing loaded opens no
        // currentDialog.
        AdConfig.houseAdStatus = "off";
        AdHolder.dialog.dismiss();
        AdHolder.load(activity);
        assertNull(AdHolder.currentDialog);
    }

    @Test
    public void loadedFullScreenAdsAreShownInTurnAndLoadedAgain() {
        // The house ad is off here, so every dialog in this test comes from a loaded ad.
        AdConfig.houseAdStatus = "off";
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdHolder.currentActivity = activity;
        MobileAds.fillForTests = true;
        AdHolder.loadFirstAd();
        AdHolder.loadSecondAd();
        AdHolder.loadNativeAd();
        TestSupport.idle();
        InterstitialAd first = AdHolder.interstitialAd;
        assertNotNull(AdHolder.secondInterstitialAd);
        NativeAd nativeAd = AdHolder.interNativeAd;
        assertNotNull(AdHolder.interNativeAdAlt);

        // Loading while the first interstitial is ready shows it, and with fills on a different ad
        // takes its slot within a second.
        AdHolder.load(activity);
        TestSupport.advance(1000);
        assertNotSame(first, AdHolder.interstitialAd);
        assertNotNull(AdHolder.interstitialAd);

        // With fills off, each load uses the next filled slot and its reload fails, leaving it
        // null: first interstitialAd, then secondInterstitialAd.
        MobileAds.fillForTests = false;
        AdHolder.load(activity);
        TestSupport.advance(1000);
        assertNull(AdHolder.interstitialAd);
        AdHolder.load(activity);
        TestSupport.advance(1000);
        assertNull(AdHolder.secondInterstitialAd);

        // Once both interstitials are gone the native ads are used, shown in AdHolder.dialog
        // rather than currentDialog; interNativeAd empties first, then interNativeAdAlt.
        AdHolder.load(activity);
        TestSupport.advance(1000);
        assertTrue(AdHolder.dialog.isShowing());
        assertFalse(AdHolder.currentDialog != null && AdHolder.currentDialog.isShowing());
        assertNull(AdHolder.interNativeAd);
        assertNotSame(nativeAd, AdHolder.interNativeAdAlt);
        AdHolder.load(activity);
        TestSupport.advance(1000);
        assertTrue(AdHolder.dialog.isShowing());
        assertNull(AdHolder.interNativeAdAlt);
        AdHolder.dialog.dismiss();
        // With all four slots empty and houseAdStatus off, load opens no dialog.
        AdHolder.load(activity);
        assertNull(AdHolder.currentDialog);
    }
}

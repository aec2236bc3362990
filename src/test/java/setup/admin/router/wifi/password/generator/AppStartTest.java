/*
 * Robolectric tests of the launch sequence: the App application and its AppOpenManager, the
 * SplashActivity consent form and its countdown to StartActivity, and the app-open ad's loading,
 * fallback and expiry. Timing is checked by advancing the clock to just before and just after each
 * deadline. Started activities are read with TestSupport.nextStarted.
 */
package setup.admin.router.wifi.password.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import setup.admin.router.wifi.password.generator.ads.App;
import setup.admin.router.wifi.password.generator.ads.SplashActivity;
import setup.admin.router.wifi.password.generator.ads.StartActivity;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Rule
    public final TestSupport.Host host = new TestSupport.Host();

    @Test
    public void offlineTheSplashOpensTheStartScreenAfterThreeSeconds() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertNotNull(App.appOpenManager);
        TestSupport.setOnline(false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Offline, the splash waits three seconds: nothing has started at 2.9 s, and StartActivity
        // has started by 3.1 s.
        TestSupport.advance(2900);
        assertNull(TestSupport.nextStarted());
        TestSupport.advance(200);
        assertEquals(StartActivity.class.getName(), TestSupport.nextStarted());
    }

    @Test
    public void onlineTheConsentFormKeepsTheChoiceBeforeTheCountdown() {
        TestSupport.setOnline(true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestSupport.idle();
        // Online, a consent form appears once queued work runs; its negative button stores
        // ads_pers as 1.
        AlertDialog form = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        form.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        assertEquals(1, TestSupport.adsPref().getInt("ads_pers", -1));
        // The countdown runs about five seconds after the answer: nothing has started at 4.9 s,
        // and StartActivity has started by 5.1 s.
        TestSupport.advance(4900);
        assertNull(TestSupport.nextStarted());
        TestSupport.advance(200);
        assertEquals(StartActivity.class.getName(), TestSupport.nextStarted());
    }

    @Test
    public void aCountdownThatEndsInTheBackgroundStillOpensTheStartScreen() {
        TestSupport.setOnline(true);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        TestSupport.idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Pausing and stopping the splash drops the process below STARTED, yet the start screen
        // still opens once 1 s + 4.1 s = 5.1 s have passed.
        splash.pause().stop();
        TestSupport.advance(1000);
        assertFalse(ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED));
        assertNull(TestSupport.nextStarted());
        TestSupport.advance(4100);
        assertEquals(StartActivity.class.getName(), TestSupport.nextStarted());
    }

    @Test
    public void aReadyAppOpenAdIsShownOnStartAndBeforeTheStartScreen() {
        TestSupport.setOnline(true);
        App.AppOpenManager manager = App.appOpenManager;
        TestSupport.idle();
        MobileAds.fillForTests = true;
        // With fills on, loadAd fills manager.appOpenAd before any activity has started.
        manager.loadAd();
        TestSupport.idle();
        AppOpenAd loaded = manager.appOpenAd;
        assertNotNull(loaded);

        // The first started activity moves the process to ON_START, which shows the ad; another loads.
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestSupport.idle();
        // The ad was shown on process start and a new one loaded in its place, so the field now
        // holds a different ad.
        assertNotSame(loaded, manager.appOpenAd);
        assertTrue(manager.isAdAvailable());
        // Fills are turned off so nothing replaces the ad shown before the start screen: once
        // StartActivity opens, appOpenAd is null and isShowingAd is false.
        MobileAds.fillForTests = false;

        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        // The positive button stores ads_pers as 0.
        assertEquals(0, TestSupport.adsPref().getInt("ads_pers", -1));
        assertNull(TestSupport.nextStarted());
        TestSupport.advance(5100);
        assertEquals(StartActivity.class.getName(), TestSupport.nextStarted());
        assertFalse(manager.isShowingAd);
        assertNull(manager.appOpenAd);
    }

    @Test
    public void aFailedAppOpenLoadTriesTheFallbackUnitAndAnAdLastsFourHours() {
        App.AppOpenManager manager = App.appOpenManager;
        TestSupport.idle();
        // Clearing the fallback callback lets the test see that the failed load created a new one.
        manager.fallbackLoadCallback = null;
        manager.loadAd();
        // isLoadingAd is true while the request is pending and false after it fails; the failure
        // sets fallbackLoadCallback and leaves no ad available.
        assertTrue(manager.isLoadingAd);
        TestSupport.idle();
        assertFalse(manager.isLoadingAd);
        assertNotNull(manager.fallbackLoadCallback);
        assertFalse(manager.isAdAvailable());

        MobileAds.fillForTests = true;
        manager.loadAd();
        TestSupport.idle();
        assertTrue(manager.isAdAvailable());
        // Backdating loadTime by four hours plus one millisecond puts it one millisecond past the
        // limit of 4 × 3600 × 1000 = 14,400,000 ms, so the ad counts as expired.
        manager.loadTime = System.currentTimeMillis() - 4 * 3600 * 1000L - 1;
        assertFalse(manager.isAdAvailable());
    }
}

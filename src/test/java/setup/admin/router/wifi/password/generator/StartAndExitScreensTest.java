/*
 * Robolectric tests that drive the start, exit and privacy screens by clicking their views and
 * toolbar menu items. Each test sets the network through TestSupport, builds a screen and then
 * checks the intents it started, the toasts and dialogs it showed, or the consent choice kept in
 * preferences. AdConfig's static flags and links are set before a screen is built. A changed flag
 * is checked on a freshly built screen. TestSupport.idle() runs work the screens posted to the
 * main looper before the result is read.
 */
package setup.admin.router.wifi.password.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ads.AdConfig;
import setup.admin.router.wifi.password.generator.ads.ExitActivity;
import setup.admin.router.wifi.password.generator.ads.StartActivity;
import setup.admin.router.wifi.password.generator.ads.WebActivity;

@RunWith(RobolectricTestRunner.class)
public class StartAndExitScreensTest {
    /**
     * Each test gets a reset process-level setup, with the startup provider run for this test. The
     * fill flag of the ad stubs is cleared afterwards.
     */
    @Rule
    public final TestSupport.Host host = new TestSupport.Host();

    @Test
    public void offlineTheStartRowsOpenTheHubAndShareButNotThePrivacyPage() {
        // Offline means no active network at all, so any check of the active network sees null.
        TestSupport.setOnline(false);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.startButton.performClick();
        // nextStarted takes intents off the activity's queue one at a time and in order. Each
        // click's intent must be read before the next click is checked.
        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted(start).getComponent().getClassName());
        start.shareButton.performClick();
        Intent share = TestSupport.nextStarted(start);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT. The store link travels as that
        // inner intent's text.
        Intent shared = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(AdConfig.storeLink(start), shared.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(AdConfig.storeLink(start).endsWith("id=setup.admin.router.wifi.password.generator"));
        start.privacyButton.performClick();
        // Null means the privacy row started nothing offline. The toast below is its only answer.
        assertNull(TestSupport.nextStarted(start));
        assertEquals("Please Enable Internet Connection.", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
        // clickMenuItem gives true when the item was handled. The toolbar's share item opens the
        // same chooser as the share row.
        assertTrue(shadowOf(start).clickMenuItem(R.id.share));
        assertEquals(Intent.ACTION_CHOOSER, TestSupport.nextStarted(start).getAction());
    }

    @Test
    public void onlineThePrivacyPlayRowsAndGameMenuFollowTheFlags() {
        TestSupport.setOnline(true);
        AdConfig.lottieFlag = "on";
        AdConfig.gameFlag = "on";
        AdConfig.quizLink = "https://quiz.example/";
        AdConfig.gameLink = "https://game.example/";
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Runs what the screen posted to the main looper, so visibility and menu items are read
        // after that work is done.
        TestSupport.idle();
        assertEquals(View.VISIBLE, start.lottieContainer.getVisibility());
        assertNotNull(menu(start).findItem(R.id.game));
        start.privacyButton.performClick();
        assertEquals(WebActivity.class.getName(), TestSupport.nextStarted(start).getComponent().getClassName());
        start.playLayout2.performClick();
        // playLayout2 opens quizLink and playLayout3 opens gameLink, each as the started intent's
        // data string.
        assertEquals("https://quiz.example/", TestSupport.nextStarted(start).getDataString());
        start.playLayout3.performClick();
        assertEquals("https://game.example/", TestSupport.nextStarted(start).getDataString());

        // lottieFlag stays "on", yet the container turns GONE and the game item goes. So both
        // depend on gameFlag being "on". The consent item stays either way.
        AdConfig.gameFlag = "off";
        start = Robolectric.buildActivity(StartActivity.class).setup().get();
        TestSupport.idle();
        assertEquals(View.GONE, start.lottieContainer.getVisibility());
        assertNull(menu(start).findItem(R.id.game));
        assertNotNull(menu(start).findItem(R.id.change_consent));
    }

    /**
     * The items live on the Toolbar with id toolbar, so its menu is read rather than an options
     * menu.
     */
    private static Menu menu(Activity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    @Test
    public void backAsksForTheNotificationPermissionOnceThenOpensTheExitScreen() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Without POST_NOTIFICATIONS granted, the first back press only shows the permission
        // prompt and starts nothing.
        start.onBackPressed();
        assertNull(TestSupport.nextStarted(start));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // Allowing asks the system for POST_NOTIFICATIONS and closes the prompt. The next back
        // press then goes straight to the exit screen.
        prompt.findViewById(R.id.btnAllowPermission).performClick();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(start).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(prompt.isShowing());
        start.onBackPressed();
        assertEquals(ExitActivity.class.getName(), TestSupport.nextStarted(start).getComponent().getClassName());

        // Granted on the application, so a newly built screen sees it and its first back press
        // opens the exit screen.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.onBackPressed();
        assertEquals(ExitActivity.class.getName(), TestSupport.nextStarted(start).getComponent().getClassName());
    }

    @Test
    public void changeConsentFromTheMenuKeepsTheNewChoice() {
        TestSupport.setOnline(true);
        // Seeds ads_pers with 0. Choosing non-personalized in the form must turn it into 1.
        TestSupport.adsPref().edit().putInt("ads_pers", 0).commit();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertTrue(shadowOf(start).clickMenuItem(R.id.change_consent));
        // The stub's consent update is posted to the main looper. Idling runs it and opens the
        // form.
        TestSupport.idle();
        AlertDialog form = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // In the ConsentForm stub the negative button is "Non-personalized ads".
        form.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        assertEquals(1, TestSupport.adsPref().getInt("ads_pers", -1));

        TestSupport.setOnline(false);
        assertTrue(shadowOf(start).clickMenuItem(R.id.change_consent));
        // Offline, the menu item only toasts and starts no update.
        assertEquals("Please Enable Internet Connection.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedConsentUpdateClosesTheWaitDialogAndSaysWhy() {
        // The same failure path is checked on both screens that offer the consent item.
        for (Class<? extends Activity> screen : List.of(ExitActivity.class, WebActivity.class)) {
            TestSupport.setOnline(true);
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            assertTrue(shadowOf(activity).clickMenuItem(R.id.change_consent));
            Dialog wait = ShadowDialog.getLatestDialog();
            assertTrue(wait.isShowing());
            // The network drops after the click but before the looper runs. The stub checks the
            // connection only when its posted task runs, so the update fails with "No network
            // connection", which the screen shows as a toast.
            TestSupport.setOnline(false);
            TestSupport.idle();
            assertFalse(wait.isShowing());
            assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void thePrivacyPageLoadsTheAssetPageAndHandsOtherSchemesToTheSystem() {
        WebActivity web = Robolectric.buildActivity(WebActivity.class).setup().get();
        assertEquals("file:///android_asset/privacy.html", shadowOf(web.privacyWebView).getLastLoadedUrl());
        WebViewClient client = shadowOf(web.privacyWebView).getWebViewClient();
        WebView view = web.privacyWebView;
        // A false return keeps an https page inside the WebView. Other schemes return true and are
        // handed to an activity as intent data.
        assertFalse(client.shouldOverrideUrlLoading(view, "https://example.com/"));
        assertTrue(client.shouldOverrideUrlLoading(view, "mailto:someone@example.com"));
        assertEquals("mailto:someone@example.com", TestSupport.nextStarted(web).getDataString());
        // With checkActivities(true), Robolectric throws when no activity resolves a started
        // intent. So the "nohandler:" call checks that the client still returns true instead of
        // failing.
        shadowOf(web.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(view, "nohandler:page"));
        // The error's description is what the toast shows.
        client.onReceivedError(view, -2, "net::ERR_NAME_NOT_RESOLVED", "https://example.com/");
        assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
        client.onPageFinished(view, "file:///android_asset/privacy.html");
        // Finishing a page closes the progress dialog.
        assertFalse(web.progressDialog.isShowing());
    }

    @Test
    public void offlineTheExitScreensRateDialogAndButtons() {
        TestSupport.setOnline(false);
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // The rate dialog is already showing once the exit screen is set up.
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.lin_rate_yes).performClick();
        // This offline toast has no trailing period, unlike the start screen's.
        assertEquals("Please Enable Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.nextStarted(exit));
        assertFalse(rate.isShowing());
        // noButton only finishes the exit screen.
        exit.noButton.performClick();
        assertTrue(exit.isFinishing());

        exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.lin_rate_no).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        exit.yesButton.performClick();
        // yesButton sends the user to the home screen through a CATEGORY_HOME intent and finishes
        // the exit screen.
        assertTrue(TestSupport.nextStarted(exit).hasCategory(Intent.CATEGORY_HOME));
        assertTrue(exit.isFinishing());
    }

    @Test
    public void onlineTheExitScreensRateDialogOpensTheHouseAd() {
        TestSupport.setOnline(true);
        AdConfig.houseAdLink = "https://house.example/";
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.lin_rate_yes).performClick();
        // Online, "yes" in the rate dialog opens houseAdLink and closes the dialog.
        assertEquals("https://house.example/", TestSupport.nextStarted(exit).getDataString());
        assertFalse(rate.isShowing());
        exit.rateLayout.performClick();
        // The rate row opens the store link, not the house ad.
        assertEquals(AdConfig.storeLink(exit), TestSupport.nextStarted(exit).getDataString());
    }
}

/*
 * Robolectric tests of AdConfig. They check that remote values reach its static fields when the
 * app starts online, that isOnline follows the state of the active network, and that the link
 * helpers start view intents. The remote database is read from the test resource remote-ads.json.
 * A system property points it there before any test in the class runs and is cleared after all of
 * them.
 */
package setup.admin.router.wifi.password.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

import app.ads.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {
    @Rule
    public final TestSupport.Host host = new TestSupport.Host();

    /** The Firebase stand-in reads this file as the remote database when App starts. */
    @BeforeClass
    public static void pointTheRemoteDatabaseAtATestFile() throws Exception {
        // The property is set once for the whole class, before any test's application is created,
        // since App reads the file when it starts.
        System.setProperty("firebase.database.file", new File(AdConfigTest.class.getResource("/remote-ads.json").toURI()).getPath());
    }

    @AfterClass
    public static void clearTheRemoteDatabase() {
        System.clearProperty("firebase.database.file");
    }

    @Test
    public void theRemoteValuesReachAdConfigWhenTheAppStartsOnline() {
        // Fields are first set to values other than the remote ones, so equality after idling
        // shows the remote copy ran.
        AdConfig.adRequestFlag = "off";
        AdConfig.gameFlag = "kept";
        String nativeId = AdConfig.adManagerNativeId;
        // Idling lets the remote read queued at app start complete; gameFlag keeping "kept" and
        // adManagerNativeId keeping its earlier value show that these two fields are not
        // overwritten.
        TestSupport.idle();
        assertEquals("on", AdConfig.adRequestFlag);
        assertEquals("on", AdConfig.houseAdStatus);
        assertEquals("https://quiz.example/", AdConfig.quizLink);
        assertEquals("house-first.png", AdConfig.nativeHouseAdFirst);
        assertEquals("kept", AdConfig.gameFlag);
        assertEquals(nativeId, AdConfig.adManagerNativeId);
    }

    @Test
    public void aConnectedOrConnectingNetworkCountsAsOnline() {
        Context context = TestSupport.context();
        TestSupport.setOnline(false);
        assertFalse(AdConfig.isOnline(context));
        TestSupport.setOnline(true);
        assertTrue(AdConfig.isOnline(context));
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A CONNECTING Wi-Fi network counts as online, and a DISCONNECTED one as offline.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        assertTrue(AdConfig.isOnline(context));
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(AdConfig.isOnline(context));
    }

    @Test
    public void rateOpensTheStorePageAndNoLinkThrowsWithoutAnAppToTakeIt() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdConfig.rateApp(activity);
        Intent rate = TestSupport.nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The store link ends with the app's package name as the id parameter.
        assertEquals("https://play.google.com/store/apps/details?id=setup.admin.router.wifi.password.generator", rate.getDataString());

        // With checkActivities on, Robolectric throws when no activity resolves an intent;
        // openQuiz and shareApp still return normally and leave no started intent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        AdConfig.openQuiz(activity);
        AdConfig.shareApp(activity);
        assertNull(TestSupport.nextStarted(activity));
    }
}

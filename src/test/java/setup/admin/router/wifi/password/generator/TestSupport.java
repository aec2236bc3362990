/*
 * Static helpers the tests call around building activities. setOnline and setWifi change the
 * shadow ConnectivityManager that the screens and the consent stub read. idle and advance run
 * main-looper work. adsPref opens the "AdsPref" preferences, and the two nextStarted methods take
 * started intents off a queue. Host runs before each test to reset process-wide singletons, and
 * after it to detach the app-open observer and clear the ads fill flag.
 */
package setup.admin.router.wifi.password.generator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import com.google.android.gms.ads.MobileAds;

import org.junit.rules.ExternalResource;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import setup.admin.router.wifi.password.generator.ads.App;

/** What the tests share: the host's part that Robolectric leaves out, the network, the clock. */
final class TestSupport {
    /**
     * A fresh process for each test: Robolectric keeps static state between tests and creates no
     * content provider, so the host's part is done here. androidx.startup's provider starts
     * ProcessLifecycleOwner for this test's App, from no started activity.
     */
    static final class Host extends ExternalResource {
        @Override
        protected void before() throws Exception {
            // Clearing the singleton makes androidx.startup forget what an earlier test
            // initialized, so the provider below initializes again.
            ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
            Object owner = ProcessLifecycleOwner.get();
            // Zero counters and "already sent" pause and stop describe a process with no started
            // activity. The first activity of this test then drives the owner's events afresh.
            ReflectionHelpers.setField(owner, "startedCounter", 0);
            ReflectionHelpers.setField(owner, "resumedCounter", 0);
            ReflectionHelpers.setField(owner, "pauseSent", true);
            ReflectionHelpers.setField(owner, "stopSent", true);
            LifecycleRegistry registry = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
            // setCurrentState walks the registry back down to CREATED, sending the matching events
            // to observers.
            if (registry.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                registry.setCurrentState(Lifecycle.State.CREATED);
            }
            // The authority is the application id plus ".androidx-startup", the one the provider
            // answers to.
            Robolectric.setupContentProvider(InitializationProvider.class, "setup.admin.router.wifi.password.generator.androidx-startup");
        }

        @Override
        protected void after() {
            // ProcessLifecycleOwner outlives the test, so this test's observer is removed or it
            // would see the next test's events.
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(App.appOpenManager);
            MobileAds.fillForTests = false;
        }
    }

    static void setOnline(boolean online) {
        ConnectivityManager connectivity = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Online is an active, connected mobile network. Offline is no active network, which the
        // consent stub treats as no connection.
        shadowOf(connectivity).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    static void setWifi(boolean connected) {
        ConnectivityManager connectivity = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the Wi-Fi entry changes, not the active network. Online state is set separately
        // through setOnline.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    static void advance(long millis) {
        // Moves the paused looper's clock forward by millis and runs every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences adsPref() {
        return context().getSharedPreferences("AdsPref", Context.MODE_PRIVATE);
    }

    /** The class name of the next activity that the app started, or null. */
    static String nextStarted() {
        // Reads the application's queue, so it also sees starts that went through the application
        // context. Intents without a component give null.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /** The next activity that this activity started, or null. */
    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}

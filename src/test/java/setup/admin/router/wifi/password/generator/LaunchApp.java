package setup.admin.router.wifi.password.generator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app as Android does (README: mvn -B -q test -Dtest=LaunchApp), outside the test
 * suite: Robolectric creates App and the manifest's launcher activity, and this follows the screens
 * the app opens, printing each; a consent form is answered as a user would, with its first option.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Rule
    public final TestSupport.Host host = new TestSupport.Host();

    @Test
    public void launch() {
        System.out.println("App: " + RuntimeEnvironment.getApplication().getClass().getName());
        Intent next = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (int screens = 0; next != null && screens < 5; screens++) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass(next), next).setup();
            System.out.println("Screen: " + controller.get().getClass().getSimpleName());
            for (int second = 0; second < 10 && (next = TestSupport.nextStarted(controller.get())) == null; second++) {
                AlertDialog form = (AlertDialog) ShadowAlertDialog.getLatestDialog();
                if (form != null && form.isShowing()) {
                    System.out.println("Consent form: " + form.getButton(AlertDialog.BUTTON_POSITIVE).getText());
                    form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                }
                TestSupport.advance(1000);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}

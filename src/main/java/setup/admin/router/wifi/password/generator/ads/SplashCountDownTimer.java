package setup.admin.router.wifi.password.generator.ads;

import android.app.Application;
import android.os.CountDownTimer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

/** Countdown shown with the splash screen that shows the app open ad when it finishes. */
public final class SplashCountDownTimer extends CountDownTimer {
    public final SplashActivity splashActivity;

    /**
     * initialTime is in milliseconds. The 1000 ms tick interval has no effect because onTick is
     * empty.
     */
    public SplashCountDownTimer(SplashActivity activity, long initialTime) {
        super(initialTime, 1000L);
        splashActivity = activity;
    }

    @Override
    public void onFinish() {
        Application application = splashActivity.getApplication();

        // If the application is not an instance of App, open the start activity.
        if (!(application instanceof App)) {
            splashActivity.openStartActivity();
        }
        // Show the app open ad.
        else if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)
                && !splashActivity.isFinishing()) {
            App.AdFinishCallback callback = new App.AdFinishCallback() {
                @Override
                public void onFinished() { splashActivity.openStartActivity(); }
            };
            App.AppOpenManager manager = App.appOpenManager;
            // If appOpenManager is null, no ad is shown and the callback never runs, so
            // StartActivity is not opened on this path.
            if (manager != null) {
                manager.showAdIfAvailable(splashActivity, callback);
            }
        }
        // Finished while the app is in the background: no ad is shown, and StartActivity opens
        // over the splash, so it is there when the user comes back.
        else if (!splashActivity.isFinishing()) {
            splashActivity.openStartActivity();
        }
    }

    // Don't need this as we don't use the timer value.
    @Override
    public void onTick(long millisUntilFinished) {}
}

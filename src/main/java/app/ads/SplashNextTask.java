/*
 * Runnable whose only action is calling openStartActivity on the SplashActivity it was built with.
 */
package app.ads;

import setup.admin.router.wifi.password.generator.ads.SplashActivity;

public final class SplashNextTask implements Runnable {
    public final SplashActivity splashActivity;

    public SplashNextTask(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        splashActivity.openStartActivity();
    }
}

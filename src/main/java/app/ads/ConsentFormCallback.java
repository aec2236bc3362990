/*
 * Drives the consent form shown from SplashActivity: the form is displayed as soon as it loads.
 * When it closes, the choice is saved under "ads_pers" (0 for personalized, 1 for any other
 * status) and then the splash countdown starts. A form error is only logged, so this listener does
 * not start the countdown in that case.
 */
package app.ads;

import android.util.Log;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;

import setup.admin.router.wifi.password.generator.ads.SplashActivity;

public final class ConsentFormCallback extends ConsentFormListener {
    public final SplashActivity activity;
    public ConsentFormCallback(SplashActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onConsentFormLoaded() {
        activity.consentForm.show();
    }

    @Override
    public void onConsentFormOpened() {
    }

    @Override
    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
        if (consentStatus.equals(ConsentStatus.PERSONALIZED)) {
            activity.prefsEditor.putInt("ads_pers", 0);
            // commit() writes synchronously, so the stored value is already in place when
            // startCountdown runs.
            activity.prefsEditor.commit();
            SplashActivity.startCountdown(activity);

        } else  {
            activity.prefsEditor.putInt("ads_pers", 1);
            activity.prefsEditor.commit();
            SplashActivity.startCountdown(activity);
        }
    }

    @Override
    public void onConsentFormError(String errorDescription) {
        Log.e("Splash", "Error loading consent form: " + errorDescription);
    }
}

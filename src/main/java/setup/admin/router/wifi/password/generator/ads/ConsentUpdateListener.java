/*
 * Routes the splash screen once consent information is refreshed. In the EEA or an unknown
 * location, UNKNOWN builds and loads a consent form, while PERSONALIZED and NON_PERSONALIZED store
 * ads_pers as 0 and 1 and start the countdown. Elsewhere ads_pers 0 is stored and the countdown
 * starts, and a failed update starts it without storing anything.
 */
package setup.admin.router.wifi.password.generator.ads;

import android.util.Log;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.net.MalformedURLException;
import java.net.URL;

import app.ads.ConsentFormCallback;

import setup.admin.router.wifi.password.generator.R;

/**
 * Listens to the update of the consent information.
 *
 */
public final class ConsentUpdateListener implements ConsentInfoUpdateListener {
    public final SplashActivity splashActivity;

    public ConsentUpdateListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        // Location is checked before status, so outside the EEA the status is ignored and
        // personalized ads are stored.
        if (ConsentInformation.getInstance(splashActivity.getBaseContext()).isRequestLocationInEeaOrUnknown()) {
            switch (consentStatus) {

                // If UNKNOWN - display the consent form.
                case UNKNOWN: {
                    // Stays null if the privacy_link string is not a valid URL, and the form is
                    // then built with a null URL.
                    URL privacyUrl = null;
                    try {
                        privacyUrl = new URL(splashActivity.getString(R.string.privacy_link));
                    } catch (MalformedURLException e) {
                        Log.e("splash", "Error processing privacy policy url", e);
                    }

                    splashActivity.consentForm = new ConsentForm.Builder(splashActivity, privacyUrl)
                            .withListener(new ConsentFormCallback(splashActivity))
                            .withPersonalizedAdsOption()
                            .withNonPersonalizedAdsOption().build();
                    // No countdown starts on this path, unlike every other case.
                    splashActivity.consentForm.load();

                    break;
                }


                // If PERSONALIZED or NON_PERSONALIZED store the choice and start the countdown.
                case PERSONALIZED:
                    // commit writes synchronously, so the choice is stored before the countdown
                    // starts.
                    splashActivity.prefsEditor.putInt("ads_pers", 0);
                    splashActivity.prefsEditor.commit();

                    SplashActivity.startCountdown(this.splashActivity);
                    break;
                case NON_PERSONALIZED:
                    splashActivity.prefsEditor.putInt("ads_pers", 1);
                    splashActivity.prefsEditor.commit();
                    SplashActivity.startCountdown(this.splashActivity);
                    break;
            }
            // Reached for every status in the region, so the non-EEA default below never
            // overwrites the choice.
            return;
        }
        Log.d("ggggg", "Not in EU, displaying personalized ads");
        this.splashActivity.prefsEditor.putInt("ads_pers", 0);
        this.splashActivity.prefsEditor.commit();
        SplashActivity.startCountdown(this.splashActivity);
    }

    @Override
    public void onFailedToUpdateConsentInfo(String error) {
        SplashActivity.startCountdown(this.splashActivity);
    }
}

/*
 * Loads and shows a consent form for a plain Context and stores the result in the "AdsPref"
 * preferences as "ads_pers", 0 for personalized and 1 otherwise. Unlike ConsentFormCallback,
 * closing the form only saves the value and starts nothing else. The editor is created once in the
 * constructor and reused for every commit.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;

import java.net.MalformedURLException;
import java.net.URL;

import setup.admin.router.wifi.password.generator.R;

public final class ConsentManager {
    public Context context;
    public ConsentForm consentForm;
    public SharedPreferences.Editor prefsEditor;

    public ConsentManager(Context context) {
        this.context = context;
        this.prefsEditor = context.getSharedPreferences("AdsPref", Context.MODE_PRIVATE).edit();

    }

    public final void loadConsentForm() {
        // If the privacy link string is not a valid URL, the exception is logged and the builder
        // receives null.
        URL privacyUrl = null;
        try {
            privacyUrl = new URL(context.getString(R.string.privacy_link));
        } catch (
                MalformedURLException e) {
            Log.e("Concent Class", "Error processing privacy policy url", e);
        }

        consentForm =
                new ConsentForm.Builder(context, privacyUrl)
                        .withListener(new ConsentFormListener() {
                            @Override
                            public void onConsentFormLoaded() {
                                // consentForm is assigned before load() is called, so the field is
                                // already set when this callback fires.
                                consentForm.show();
                            }

                            @Override
                            public void onConsentFormOpened() {
                            }

                            @Override
                            public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                                // Any status other than PERSONALIZED, such as NON_PERSONALIZED or
                                // UNKNOWN, stores 1.
                                if (consentStatus.equals(ConsentStatus.PERSONALIZED)) {

                                    prefsEditor.putInt("ads_pers", 0);
                                    prefsEditor.commit();

                                } else {

                                    prefsEditor.putInt("ads_pers", 1);
                                    prefsEditor.commit();

                                }
                            }

                            @Override
                            public void onConsentFormError(String errorDescription) {
                                Log.e("Concent Class", "Error loading consent form: " + errorDescription);
                            }
                        })
                        .withPersonalizedAdsOption()
                        .withNonPersonalizedAdsOption()
                        .build();

        consentForm.load();
    }
}

/*
 * Launch screen that picks its next step from connectivity: online, it asks the consent SDK for a
 * consent-info update and hands the answer to ConsentUpdateListener; offline, or when the check
 * throws, it posts SplashNextTask after three seconds. startCountdown runs a five-second
 * SplashCountDownTimer for a given splash, and openStartActivity moves on to StartActivity.
 */
package setup.admin.router.wifi.password.generator.ads;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;

import app.ads.SplashNextTask;

import setup.admin.router.wifi.password.generator.R;

public class SplashActivity extends AppCompatActivity {

    /**
     * Passed as the SharedPreferences mode; 0 equals Context.MODE_PRIVATE, so the file belongs to
     * this app only.
     */
    public static final int defaultFlag = 0;
    /**
     * Editor on the AdsPref file, opened in onCreate; changes made through it are only stored once
     * commit or apply is called.
     */
    public SharedPreferences.Editor prefsEditor;
    public ConsentForm consentForm;

    @Override
    public void onBackPressed(){
        // Back ends the app outright: the task goes to the background, the activity finishes and
        // the process is killed, so no earlier screen is shown.
        moveTaskToBack(true);
        finish();
        Process.killProcess(Process.myPid());
        System.exit(0);
        super.onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ads_activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // get a reference to the SharedPreferences and edit it
        prefsEditor = getApplicationContext().getSharedPreferences("AdsPref", defaultFlag).edit();
        // Stays false if the lookup throws or there is no ConnectivityManager, which sends the
        // splash down the offline path.
        boolean connection = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            NetworkInfo networkInfo = null;
            if (connectivityManager != null) {
                networkInfo = connectivityManager.getActiveNetworkInfo();
            }
            connection = networkInfo != null && networkInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (connection) {
            String pubId = "YOUR_PUBLISHER_ID";
            ConsentInformation consentInformation = ConsentInformation.getInstance(this);
            String[] publisherIds = {pubId};
            consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentUpdateListener(this));
        } else {
            // The Handler uses the current thread's looper, the main one inside onCreate, so
            // SplashNextTask runs on the UI thread after 3000 ms.
            new Handler().postDelayed(new SplashNextTask(this), 3000);
        }
    }

    /**
     * Each call makes and starts a new 5000 ms SplashCountDownTimer bound to the given splash.
     */
    public static void startCountdown(SplashActivity ctx) {
        final int splashDuration = 5000;
        SplashCountDownTimer cdtimer = new SplashCountDownTimer(ctx, splashDuration);
        cdtimer.start();
    }

    /**
     * Starts StartActivity without finishing the splash itself.
     */
    public void openStartActivity() {
        Intent startIntent = new Intent(SplashActivity.this, StartActivity.class);
        startActivity(startIntent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

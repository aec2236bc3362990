/*
 * Shows the page from the privacy_link string in a WebView under a toolbar. A progress dialog
 * opens before loading and closes on the first finished page. The WebViewClient keeps http and
 * https navigation inside the view, passes any other scheme to AdConfig.start as an ACTION_VIEW
 * intent, and toasts load errors. The menu repeats StartActivity's items, with rate, game, quiz
 * and the consent re-check gated on being online and share left ungated.
 */
package setup.admin.router.wifi.password.generator.ads;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import app.ads.AdConfig;
import app.ads.ConsentManager;

import setup.admin.router.wifi.password.generator.R;

public class WebActivity extends AppCompatActivity {

    /**
     * Found in onCreate, and its settings and client are set before loadUrl.
     */
    public WebView privacyWebView;
    /**
     * Kept as a field so the WebViewClient can dismiss it.
     */
    public ProgressDialog progressDialog;
    /**
     * Created in onCreate and used only by change_consent to load the consent form.
     */
    public ConsentManager consentHelper;

    @Override
    public final void onBackPressed() {
        // finish() runs after the default back handling, closing the screen.
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ads_activity_web);
        consentHelper = new ConsentManager(this);

        Toolbar mActionBarToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mActionBarToolbar);

        // Up is shown, but the home button is not separately enabled here, unlike StartActivity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().show();


        privacyWebView = findViewById(R.id.wvPrivacyPolicy);

        // Shown before the load; later page finishes, as after redirects or link clicks, find it
        // already dismissed.
        progressDialog = ProgressDialog.show(WebActivity.this, "Please Wait...", "Privacy Policy Loading...");

        WebSettings webSettings = privacyWebView.getSettings();
        // Zoom controls, JavaScript and script-opened windows are all switched on for the loaded
        // page.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        privacyWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // isShowing guards against a second dismiss when the callback fires again.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            // Returning false for http and https keeps those pages inside the WebView. Any other
            // scheme is handed to the system as an ACTION_VIEW intent; with no app to take it,
            // the link does nothing.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                } else {
                    // Otherwise allow the OS to handle it
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    // AdConfig.start is handed the intent, and returning true tells the WebView
                    // not to load the URL itself.
                    AdConfig.start(WebActivity.this, intent);
                    return true;
                }
            }

            // This is the error callback with an int code; each error's description shows as a
            // short toast, and the progress dialog is left to onPageFinished.
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                Toast.makeText(WebActivity.this, description, Toast.LENGTH_SHORT).show();
            }
        });

        // Loading starts after the client is attached, so the first page already goes through the
        // handlers above.
        privacyWebView.loadUrl(getResources().getString(R.string.privacy_link));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        // Same gameFlag switch as StartActivity, where only "on" inflates the game menu.
        if (AdConfig.gameFlag.equals("on")) {
            getMenuInflater().inflate(R.menu.menu_main_game, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_main, menu);
        }


        return true;
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // Home goes through onBackPressed, which here always closes the screen.
                onBackPressed();
                return true;
            case R.id.rate:
                if (AdConfig.isOnline(this)) {
                    AdConfig.rateApp(WebActivity.this);
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "Please Enable Internet Connection.", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return true;
            // Share runs without an online check, as in StartActivity.
            case R.id.share:
                AdConfig.shareApp(WebActivity.this);
                return true;
            case R.id.game:
                if (AdConfig.isOnline(this)) {
                    AdConfig.openGame(WebActivity.this);
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "Please Enable Internet Connection.", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return true;
            case R.id.quiz:
                if (AdConfig.isOnline(this)) {
                    AdConfig.openQuiz(WebActivity.this);
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "Please Enable Internet Connection.", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return true;
            // Same re-check as in StartActivity: the wait dialog is dismissed on success or
            // failure, and the form loads only when the request is in the EEA or an unknown
            // location.
            case R.id.change_consent:
                if (AdConfig.isOnline(this)) {
                    final ProgressDialog dialog = new ProgressDialog(this);
                    dialog.setMessage("Please wait...");
                    // Shown until one of the listener callbacks runs, after this method has
                    // already returned true.
                    dialog.show();

                    String[] publisherIds = {"pub-0000000000000000"};
                    ConsentInformation consentInformation = ConsentInformation.getInstance(this);
                    consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
                        @Override
                        public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                            // User's consent status successfully updated.
                            if (ConsentInformation.getInstance(getApplicationContext()).
                                    isRequestLocationInEeaOrUnknown()) {
                                dialog.dismiss();
                                consentHelper.loadConsentForm();
                            } else {
                                dialog.dismiss();

                                Toast toast = Toast.makeText(getApplicationContext(), "You are not in EEA Country", Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        }

                        @Override
                        public void onFailedToUpdateConsentInfo(String errorDescription) {
                            // User's consent status failed to update.
                            dialog.dismiss();
                            // The SDK's error text is shown unchanged, without centering.
                            Toast.makeText(getApplicationContext(), errorDescription, Toast.LENGTH_LONG).show();
                        }

                    });
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "Please Enable Internet Connection.", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return true;
        }

        // Other ids fall through to the superclass.
        return super.onOptionsItemSelected(item);
    }
}

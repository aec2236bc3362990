/*
 * Screen with yes/no exit buttons, rate and share rows and, when online, a native ad area filled
 * by AdLoaderHelper; on creation it also pops up a rate dialog whose buttons have their own
 * listeners. "Yes", the back key and the toolbar up arrow all send the user to the home screen and
 * finish every activity in the task, while "No" finishes only this screen. The options menu,
 * chosen by AdConfig.gameFlag, offers share, rate, game, quiz and consent entries; the
 * network-dependent ones check connectivity first and show a centered toast when offline.
 */
package setup.admin.router.wifi.password.generator.ads;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ads.AdConfig;
import app.ads.AdLoaderHelper;
import app.ads.ConsentManager;
import app.ads.DialogDismissClickListener;
import app.ads.ExitDialogClickListener;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import setup.admin.router.wifi.password.generator.R;

public class ExitActivity extends AppCompatActivity {

    /**
     * Views from ads_thankyou_activity, bound in onCreate.
     */
    public LinearLayout noButton, yesButton, rateLayout, shareLayout;
    /**
     * Looked up only when online, so these stay null on an offline launch.
     */
    public FrameLayout mainContainer, nativeAdContainer;
    public ImageView squareImage;
    /**
     * Created with this activity and used later, from the consent-update callback, to load the
     * consent form.
     */
    public ConsentManager consentManager;

    /**
     * Launches the home screen and then finishAffinity closes this activity and those below it in
     * the task, so back never returns to earlier screens; super is not called.
     */
    @Override
    public void onBackPressed() {
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startActivity(startMain);
        finishAffinity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ads_thankyou_activity);
        Window window = this.getWindow();
        // setStatusBarColor only takes effect while the window draws the system bar backgrounds
        // itself, so this flag comes first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(this.getResources().getColor(R.color.ads_text_grey));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Not null here because the toolbar was just installed as the action bar; the up arrow it
        // enables arrives as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().show();

        consentManager = new ConsentManager(this);
        noButton = findViewById(R.id.btn_no);
        yesButton = findViewById(R.id.btn_yes);
        rateLayout = findViewById(R.id.lin_rate);
        shareLayout = findViewById(R.id.lin_share);

        // Offline, the native ad container keeps its layout visibility and no AdLoaderHelper is
        // created.
        if (AdConfig.isOnline(this)) {
            nativeAdContainer = findViewById(R.id.native_add);
            mainContainer = findViewById(R.id.MainContainer);
            squareImage = findViewById(R.id.img_square);

            nativeAdContainer.setVisibility(View.VISIBLE);
            // The helper is built only for its side effects and not kept; it receives the host
            // activity, the container and the square image.
            new AdLoaderHelper(this, mainContainer, squareImage);
        }

        // The rate dialog is shown on every creation of this screen, whether online or not.
        final Dialog dialog = new Dialog(this, R.style.PopupDialog);
        dialog.setContentView(R.layout.ads_rate_dialog);
        // A transparent window, so only the dialog layout's own background is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        LinearLayout rateYesButton = dialog.findViewById(R.id.lin_rate_yes);
        LinearLayout rateNoButton = dialog.findViewById(R.id.lin_rate_no);

        // "No" just dismisses the dialog; "yes" goes to ExitDialogClickListener, which gets both
        // this activity and the dialog.
        rateNoButton.setOnClickListener(new DialogDismissClickListener(dialog));
        rateYesButton.setOnClickListener(new ExitDialogClickListener(this, dialog));
        dialog.show();

        // Does the same as the back key: home screen first, then every activity in the task is
        // finished.
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startActivity(startMain);
                finishAffinity();
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes only this screen, returning to whatever activity is below it.
                finish();
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing runs without a connectivity check, unlike rating.
                AdConfig.shareApp(ExitActivity.this);
            }
        });

        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This row checks connectivity with isNetworkAvailable, while the menu's rate item
                // uses AdConfig.isOnline; both guard the same rateApp call.
                if (isNetworkAvailable()) {
                    AdConfig.rateApp(ExitActivity.this);
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "Please Enable Internet Connection", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if (AdConfig.gameFlag.equals("on")) {
            getMenuInflater().inflate(R.menu.menu_main_game, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_main, menu);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The toolbar up arrow is treated exactly like the back key.
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.share:
                AdConfig.shareApp(this);
                return true;

            case R.id.rate:
                // Rate, game, quiz and consent all share the pattern: act only when
                // AdConfig.isOnline is true, otherwise show a centered long toast.
                if (AdConfig.isOnline(this)) {
                    AdConfig.rateApp(this);
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "Please Enable Internet Connection.", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return true;
            case R.id.game:
                if (AdConfig.isOnline(this)) {
                    AdConfig.openGame(this);
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "Please Enable Internet Connection.", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return true;

            case R.id.quiz:
                if (AdConfig.isOnline(this)) {
                    AdConfig.openQuiz(this);
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "Please Enable Internet Connection.", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return true;
            case R.id.change_consent:
                if (AdConfig.isOnline(this)) {
                    // Shown before the asynchronous request so the user sees progress;
                    // onOptionsItemSelected returns true long before the answer arrives.
                    final ProgressDialog progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage("Please wait...");
                    progressDialog.show();
                    String pubId = "YOUR_PUBLISHER_ID";
                    // The progress dialog is dismissed in both branches of the success callback,
                    // and on failure, where the error is shown.
                    ConsentInformation consentInformation = ConsentInformation.getInstance(this);
                    String[] publisherIds = {pubId};
                    consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
                        @Override
                        public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                            // Fetches the shared ConsentInformation again through the application
                            // context; after the update, EEA or unknown locations get
                            // ConsentManager's form and everyone else a toast.
                            ConsentInformation consentInformation = ConsentInformation.getInstance(getApplicationContext());
                            if (consentInformation.isRequestLocationInEeaOrUnknown()) {
                                progressDialog.dismiss();
                                consentManager.loadConsentForm();
                            } else {
                                progressDialog.dismiss();
                                Toast toast = Toast.makeText(getApplicationContext(), "You are not in EEA Country", Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        }

                        @Override
                        public void onFailedToUpdateConsentInfo(String errorDescription) {
                            progressDialog.dismiss();
                            // The error text comes straight from the consent SDK and, unlike the
                            // other toasts, is not centered.
                            Toast.makeText(getApplicationContext(), errorDescription, Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "Please Enable Internet Connection.", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return true;


            default:
                // Ids not handled above, if any, go to AppCompat's default handling.
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * True while the active network is connected or still connecting, so a link being set up
     * counts as online; with no active network it returns false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

}

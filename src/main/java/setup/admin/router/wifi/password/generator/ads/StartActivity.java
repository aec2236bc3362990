/*
 * Home screen of the ads package. onCreate sets up the toolbar, a blinking start button and
 * listeners for start, share, privacy and three play tiles. Only when online does it register
 * itself with AdHolder and request the first and second ads, and, by string flags in AdConfig, a
 * native ad and the visibility of the native and lottie containers. Back opens ExitActivity,
 * except the first time notifications are missing, when it shows a permission dialog instead; a
 * full grant replays back. The change_consent menu item refreshes consent status and, in the EEA
 * or an unknown location, loads a form through ConsentManager.
 */
package setup.admin.router.wifi.password.generator.ads;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import app.ads.AdConfig;
import app.ads.AdHolder;
import app.ads.AdLoaderHelper;
import app.ads.ConsentManager;

import setup.admin.router.wifi.password.generator.MainActivity;
import setup.admin.router.wifi.password.generator.R;

public class StartActivity extends AppCompatActivity {


    /**
     * Built in onCreate and used only by the change_consent path to load the consent form.
     */
    public ConsentManager consentHelper;
    public LinearLayout startButton;
    public LinearLayout lottieContainer;
    public LinearLayout shareButton;


    public LinearLayout privacyButton;
    /**
     * Built at most once per activity instance, since permissionShown closes that branch right
     * after it is shown.
     */
    public Dialog permissionDialog;
    /**
     * Only POST_NOTIFICATIONS is checked, and only on TIRAMISU or newer, so on older devices it
     * never counts as missing.
     */
    public String[] permissions = {Manifest.permission.POST_NOTIFICATIONS};
    /**
     * Becomes true the first time back hits the missing-permission branch, even before the user
     * answers, so from then on back opens ExitActivity whatever the grant. It is a plain field, so
     * recreation resets it.
     */
    public boolean permissionShown = false;
    public LinearLayout playLayout1;
    public LinearLayout playLayout2;
    public LinearLayout playLayout3;


    public FrameLayout nativeAdContainer;
    public FrameLayout mainContainer;
    public ImageView squareImage;

    @Override
    public final void onBackPressed() {
        // With nothing missing, which is always the case below TIRAMISU, back goes straight to
        // ExitActivity.
        if (!hasMissingPermissions(permissions)) {
            Intent intent_exit = new Intent(StartActivity.this, ExitActivity.class);
            // If ExitActivity is already in the task, CLEAR_TOP removes the activities above it.
            intent_exit.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent_exit);

        } else {
            if (permissionShown) {
                Intent intent_exit = new Intent(StartActivity.this, ExitActivity.class);
                intent_exit.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent_exit);
            } else {
                if (hasMissingPermissions(permissions)) {
                    permissionDialog = new Dialog(this);
                    permissionDialog.setContentView(R.layout.ads_dialog_permission);

                    Window window = permissionDialog.getWindow();
                    // Width matches the screen and height wraps the layout, and the window
                    // background is made transparent.
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    // Not cancelable, so back or an outside tap can't close it, and only the allow
                    // button does.
                    permissionDialog.setCancelable(false);

                    // findViewById on the dialog works because setContentView ran first.
                    View btnAllowPermission = permissionDialog.findViewById(R.id.btnAllowPermission);

                    btnAllowPermission.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The request uses code 101 and runs only on TIRAMISU or newer, the
                            // same condition as hasMissingPermissions. The dialog is dismissed on
                            // every version.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                requestPermissions(permissions, 101);
                            }
                            permissionDialog.dismiss();
                        }
                    });

                    permissionDialog.show();
                }
                // Example: the first back press with notifications denied shows the dialog, and a
                // second press, granted or not, opens ExitActivity.
                permissionShown = true;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ads_start_activity);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The status bar color only takes effect because the line above enables drawing the system
        // bar background.
        window.setStatusBarColor(getResources().getColor(R.color.ads_text_grey));


        Toolbar mActionBarToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mActionBarToolbar);

        // The support action bar is non-null here only because the toolbar was installed just
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().show();

        consentHelper = new ConsentManager(this);

        startButton = findViewById(R.id.btn_start);
        lottieContainer = findViewById(R.id.lottieContainer);


        shareButton = findViewById(R.id.share);
        privacyButton = findViewById(R.id.privacy);


        Animation startAnimation = AnimationUtils.loadAnimation(this,R.anim.blink_anim);
        startButton.startAnimation(startAnimation);


        playLayout1 = findViewById(R.id.lin_play1);
        playLayout2 = findViewById(R.id.lin_play2);
        playLayout3 = findViewById(R.id.lin_play3);



        // Offline, no ads are requested, the three ad views below are never looked up, and the
        // lottie container keeps the visibility from the layout.
        if (AdConfig.isOnline(this)) {
            Log.e("ggggg", " RequestAd");


            // Assigned before any load call, so AdHolder already holds this activity when they
            // run.
            AdHolder.currentActivity = this; // Store the current activity

            Log.e("ggggg", " req flag");
            AdHolder.loadFirstAd(); // Load the first ad
            AdHolder.loadSecondAd(); // Load the second ad


            // Only the exact string "on" enables a flag, and any other value, including a
            // different case, counts as off.
            if (AdConfig.adRequestFlag.equals("on")) {
                AdHolder.loadNativeAd();



            }

            nativeAdContainer = findViewById(R.id.native_add);
            mainContainer = findViewById(R.id.MainContainer);
            squareImage = findViewById(R.id.img_square);


            if (AdConfig.nativeAdFlag.equals("on")) {
                nativeAdContainer.setVisibility(View.VISIBLE);
                // The helper receives the container and image view, and no reference to it is
                // kept.
                new AdLoaderHelper(this, mainContainer, squareImage);
            } else {

                nativeAdContainer.setVisibility(View.GONE);
            }


            // The lottie container shows only when both lottieFlag and gameFlag are "on", and the
            // other three combinations hide it.
            if (AdConfig.lottieFlag.equals("on")) {
                if (AdConfig.gameFlag.equals("on")) {
                    lottieContainer.setVisibility(View.VISIBLE);

                } else {
                    lottieContainer.setVisibility(View.GONE);
                }
            } else {
                lottieContainer.setVisibility(View.GONE);
            }


        }


        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Start has no online check and no ad step here; it goes straight to MainActivity.
                Intent mainActivity = new Intent(StartActivity.this, MainActivity.class);
                mainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mainActivity);
            }
        });


        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Share has no online check, here or in the menu.
                AdConfig.shareApp(StartActivity.this);
            }
        });


        privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The privacy page is online-only, and offline the user gets a centered toast
                // instead of WebActivity.
                if (AdConfig.isOnline(StartActivity.this)) {
                    Intent privacy = new Intent(StartActivity.this, WebActivity.class);
                    privacy.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(privacy);
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "Please Enable Internet Connection.", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });


        // The first two tiles both open the quiz and the third opens the game, all without the
        // online check the menu items make.
        playLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdConfig.openQuiz(StartActivity.this);

            }
        });


        playLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdConfig.openQuiz(StartActivity.this);
            }
        });


        playLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdConfig.openGame(StartActivity.this);

            }
        });


    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {


        // The gameFlag check picks between two menu resources, and only "on" gets the game
        // variant.
        if(AdConfig.gameFlag.equals("on"))
        {
            getMenuInflater().inflate(R.menu.menu_main_game, menu);
        }
        else
        {
            getMenuInflater().inflate(R.menu.menu_main, menu);
        }

        return true;
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // Home goes through onBackPressed, so it may show the permission dialog rather
                // than leave.
                onBackPressed();
                return true;
            case R.id.rate:
                if (AdConfig.isOnline(this)) {
                    AdConfig.rateApp(StartActivity.this);
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "Please Enable Internet Connection.", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return true;
            // Share is the one menu item here with no online check.
            case R.id.share:


                    AdConfig.shareApp(StartActivity.this);


                return true;
            case R.id.game:
                if (AdConfig.isOnline(this)) {
                    AdConfig.openGame(StartActivity.this);
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "Please Enable Internet Connection.", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return true;
            case R.id.quiz:
                if (AdConfig.isOnline(this)) {
                    AdConfig.openQuiz(StartActivity.this);
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "Please Enable Internet Connection.", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return true;
            // Consent status is queried again. The form loads only when the request location is in
            // the EEA or unknown; otherwise a toast says so. Both branches, and a failed update,
            // dismiss the progress dialog.
            case R.id.change_consent:
                if (AdConfig.isOnline(this)) {
                    // The dialog stays up until one of the two listener callbacks runs.
                    final ProgressDialog dialog = new ProgressDialog(this);
                    dialog.setMessage("Please wait...");
                    dialog.show();

                    String[] publisherIds = {"pub-0000000000000000"};
                    ConsentInformation consentInformation = ConsentInformation.getInstance(this);
                    // The listener runs later, after onOptionsItemSelected has already returned
                    // true.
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

                                // Outside the EEA no form is loaded and nothing is changed here.
                                Toast toast = Toast.makeText(getApplicationContext(), "You are not in EEA Country", Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        }

                        @Override
                        public void onFailedToUpdateConsentInfo(String errorDescription) {
                            // User's consent status failed to update.
                            dialog.dismiss();
                            // The SDK's error text is shown as is, without the centering the other
                            // toasts use.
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
        // Ids not matched above go to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty grantResults, which Android delivers when the request is interrupted, is
        // ignored like any other code.
        if (requestCode == 101 && grantResults.length > 0) {
            boolean allPermissionsGranted = true;
            // Stops at the first denial; for example, {GRANTED, DENIED} gives false after the
            // second element.
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    allPermissionsGranted = false;
                    break;
                }
            }

            // A full grant replays back, and since hasMissingPermissions is now false,
            // ExitActivity opens. On any denial the user stays on this screen.
            if (allPermissionsGranted) {
                onBackPressed();
            }
        }
    }

    /**
     * Returns true at the first denied permission, and only on TIRAMISU or newer. An empty array or
     * an older SDK gives false.
     */
    public final boolean hasMissingPermissions(String[] permissions) {
        // The SDK test sits inside the loop, so below TIRAMISU every element is passed over and
        // false is returned.
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
                return true;
            }
        }
        return false;
    }
}

package setup.admin.router.wifi.password.generator;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdConfig;
import app.ads.BannerAdLoader;

/**
 * The hub that the start screen opens: Wi-Fi info, the password generator, saved passwords and
 * routers' default logins.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setUpToolbar(this);
        if (AdConfig.isOnline(this)) {
            new BannerAdLoader(this, findViewById(R.id.MainContainer), findViewById(R.id.img_square));
        }
        open(R.id.btn_wifi_info, WifiInfoActivity.class);
        open(R.id.btn_generator, PasswordGeneratorActivity.class);
        open(R.id.btn_saved, SavedPasswordsActivity.class);
        open(R.id.btn_routers, RouterPasswordsActivity.class);
    }

    public void open(int buttonId, Class<?> screen) {
        findViewById(buttonId).setOnClickListener(view -> startActivity(new Intent(this, screen)));
    }

    /**
     * The layout's toolbar as the screen's action bar, with the up arrow.
     */
    public static void setUpToolbar(AppCompatActivity activity) {
        activity.setSupportActionBar(activity.findViewById(R.id.toolbar));
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}

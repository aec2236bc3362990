/*
 * Shows the passwords stored in PasswordDatabase in a ListView, after setting up the shared
 * toolbar and the banner.
 */
package setup.admin.router.wifi.password.generator;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdLoaderHelper;
import app.passwords.SavedPasswordAdapter;
import data.PasswordDatabase;

/**
 * Lists the saved passwords, each to copy or delete.
 */
public class SavedPasswordsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_passwords);
        MainActivity.setUpToolbar(this);
        AdLoaderHelper.loadBanner(this);
        // The adapter gets this database instance along with the list read from it, so its row
        // actions can write back; a deletion still holds when the screen is reopened.
        PasswordDatabase database = new PasswordDatabase(this);
        ((ListView) findViewById(R.id.lstSaved)).setAdapter(new SavedPasswordAdapter(this, database.getSavedPasswords(), database));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}

/*
 * Builds the screen where a typed length yields a random password. Each character is drawn from
 * CHARACTERS with RandomSource.DEFAULT, and the newest password is listed first by
 * GeneratedPasswordAdapter. onCreate must run before generate, because it sets up the input, the
 * adapter and the shared db that the adapter saves into.
 */
package setup.admin.router.wifi.password.generator;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.ads.AdLoaderHelper;
import app.passwords.GeneratedPasswordAdapter;
import app.random.RandomSource;
import data.PasswordDatabase;

/**
 * Generates passwords of the length the user sets; each one joins the top of the list, where it
 * can be copied or saved.
 */
public class PasswordGeneratorActivity extends AppCompatActivity {
    /**
     * 76 characters: 26 upper case, 26 lower case, 10 digits and 14 symbols, so the valid indexes
     * are 0 to 75.
     */
    public static final String CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789!@#$%^&*()-_=+";
    /** The database that GeneratedPasswordAdapter saves into. */
    public static PasswordDatabase db;
    public final ArrayList<String> passwords = new ArrayList<>();
    public GeneratedPasswordAdapter adapter;
    public EditText lengthInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_generator);
        MainActivity.setUpToolbar(this);
        AdLoaderHelper.loadBanner(this);
        // Static and replaced on every onCreate, so the adapter saves through the database of the
        // screen created last.
        db = new PasswordDatabase(this);
        lengthInput = findViewById(R.id.edtLength);
        adapter = new GeneratedPasswordAdapter(this, passwords);
        ((ListView) findViewById(R.id.lstPasswords)).setAdapter(adapter);
        findViewById(R.id.btnGenerate).setOnClickListener(view -> generate());
    }

    /**
     * An empty or non-numeric length generates nothing and is told with a toast.
     */
    public void generate() {
        int length;
        try {
            // trim lets surrounding spaces through, so "12 " gives 12. A zero or negative number
            // parses, makes the loop below run no times, and adds an empty string.
            length = Integer.parseInt(lengthInput.getText().toString().trim());
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Please enter the password length", Toast.LENGTH_SHORT).show();
            return;
        }
        // Index 0 puts the new password at the top; notifyDataSetChanged makes the list redraw
        // with it.
        passwords.add(0, generatePassword(length));
        adapter.notifyDataSetChanged();
    }

    public static String generatePassword(int length) {
        StringBuilder password = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // floorMod keeps the index in 0 to 75 even when nextBits is negative. For example, -1
            // maps to 75, which is '+'. Plain % would give -1 there, and charAt would throw.
            password.append(CHARACTERS.charAt(Math.floorMod(RandomSource.DEFAULT.nextBits(), CHARACTERS.length())));
        }
        return password.toString();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts as back; returning true marks the event handled.
        onBackPressed();
        return true;
    }
}

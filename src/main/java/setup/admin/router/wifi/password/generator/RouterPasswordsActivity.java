/*
 * Shows a searchable list of router default logins. onCreate reads every row of the routers.csv
 * asset into RouterInfo objects and hands them to a SearchablePasswordAdapter on the RecyclerView.
 * It then registers the activity as the TextWatcher of both the brand and the type field. Any edit
 * to either field reaches afterTextChanged, which passes the current text of both fields to the
 * adapter's filter, so the two criteria are applied together.
 */
package setup.admin.router.wifi.password.generator;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import app.ads.AdLoaderHelper;
import app.passwords.SearchablePasswordAdapter;
import routers.RouterInfo;

/**
 * Routers' default logins from assets/routers.csv, searched by brand and type as the user types.
 */
public class RouterPasswordsActivity extends AppCompatActivity implements TextWatcher {
    public SearchablePasswordAdapter adapter;
    public EditText brandInput;
    public EditText typeInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_router_passwords);
        MainActivity.setUpToolbar(this);
        AdLoaderHelper.loadBanner(this);
        // readRouters runs before the list is shown; if reading stops on an IOException, the
        // adapter gets only the rows read before it, possibly none.
        adapter = new SearchablePasswordAdapter(readRouters());
        RecyclerView list = findViewById(R.id.rvRouters);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        brandInput = findViewById(R.id.edtBrand);
        typeInput = findViewById(R.id.edtType);
        // Listeners are added only after both fields are assigned, because afterTextChanged reads
        // both of them.
        brandInput.addTextChangedListener(this);
        typeInput.addTextChangedListener(this);
    }

    /**
     * One router a line after the header: brand,type,username,password; an empty type is null.
     */
    public ArrayList<RouterInfo> readRouters() {
        ArrayList<RouterInfo> routers = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("routers.csv"), StandardCharsets.UTF_8))) {
            // Skips the header line; on an empty file this returns null and the loop adds nothing.
            reader.readLine();
            String line;
            while ((line = reader.readLine()) != null) {
                // Limit -1 keeps trailing empty fields, so a line like "Tenda,,admin," gives four
                // fields with an empty type and an empty password; each line needs at least four
                // fields or fields[3] throws.
                String[] fields = line.split(",", -1);
                routers.add(new RouterInfo(fields[0], fields[1].isEmpty() ? null : fields[1], fields[2], fields[3]));
            }
        } catch (IOException e) {
            Log.e("routers", "routers.csv not read", e);
        }
        return routers;
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Both fields are read rather than the changed Editable, so the filter sees brand and type
        // together whichever field fired.
        adapter.filterPasswords(brandInput.getText().toString(), typeInput.getText().toString());
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts as Back, and returning true marks the navigation as handled.
        onBackPressed();
        return true;
    }
}

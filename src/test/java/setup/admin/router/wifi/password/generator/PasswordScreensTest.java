/*
 * Robolectric tests of the four screens reached from MainActivity. They cover the generator's
 * output and its input checks, saving, copying and deleting through list rows, and the router
 * search. Results are read at their source: saved passwords from passwords.db with raw SQL, copied
 * text from the clipboard service, and router matches from the adapter's filteredItems. Each check
 * therefore sees what the screens wrote, not only what they display.
 */
package setup.admin.router.wifi.password.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import routers.RouterInfo;

@RunWith(RobolectricTestRunner.class)
public class PasswordScreensTest {
    @Rule
    public final TestSupport.Host host = new TestSupport.Host();

    @Test
    public void theHubOpensItsFourScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // buttons and screens are parallel arrays; each click must start the activity at the same
        // index.
        int[] buttons = {R.id.btn_wifi_info, R.id.btn_generator, R.id.btn_saved, R.id.btn_routers};
        Class<?>[] screens = {WifiInfoActivity.class, PasswordGeneratorActivity.class, SavedPasswordsActivity.class, RouterPasswordsActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), TestSupport.nextStarted(main).getComponent().getClassName());
        }
    }

    @Test
    public void generatedPasswordsHaveTheLengthSetAndSaveIntoTheDatabase() {
        PasswordGeneratorActivity generator = Robolectric.buildActivity(PasswordGeneratorActivity.class).setup().get();
        // New passwords go to the front of the list: after lengths 8 and then 20, index 0 holds
        // the 20-character password.
        generate(generator, "8");
        generate(generator, "20");
        assertEquals(20, generator.passwords.get(0).length());
        assertEquals(8, generator.passwords.get(1).length());
        // Checks that the shorter password is not simply the first eight characters of the longer
        // one.
        assertNotEquals(generator.passwords.get(0).substring(0, 8), generator.passwords.get(1));
        // Every character must come from CHARACTERS.
        for (char c : generator.passwords.get(0).toCharArray()) {
            assertTrue(PasswordGeneratorActivity.CHARACTERS.indexOf(c) >= 0);
        }
        // An empty length and a non-number both add nothing, so the count stays 2, and the length
        // toast is shown.
        generate(generator, "");
        generate(generator, "ten");
        assertEquals(2, generator.passwords.size());
        assertEquals("Please enter the password length", ShadowToast.getTextOfLatestToast());

        // Row 1 holds the older, 8-character password; saving it makes it the only database entry,
        // and copying it puts it on the clipboard.
        View row = row(generator.findViewById(R.id.lstPasswords), 1);
        row.findViewById(R.id.imgSave).performClick();
        assertEquals(List.of(generator.passwords.get(1)), savedPasswords(generator));
        row.findViewById(R.id.imgCopy).performClick();
        assertEquals(generator.passwords.get(1), clipboard().getText().toString());
    }

    @Test
    public void savedPasswordsAreListedCopiedAndDeletedByTheirOwnRow() {
        PasswordGeneratorActivity generator = Robolectric.buildActivity(PasswordGeneratorActivity.class).setup().get();
        // Each new password appears at row 0, so saving row 0 after each generate stores the 6-,
        // 7- and 9-character passwords in that order.
        for (String length : new String[]{"6", "7", "9"}) {
            generate(generator, length);
            row(generator.findViewById(R.id.lstPasswords), 0).findViewById(R.id.imgSave).performClick();
        }
        // saved is read in ID order, and the text check on row 1 shows the saved list uses the
        // same order.
        List<String> saved = savedPasswords(generator);
        SavedPasswordsActivity list = Robolectric.buildActivity(SavedPasswordsActivity.class).setup().get();
        ListView listView = list.findViewById(R.id.lstSaved);
        assertEquals(3, listView.getAdapter().getCount());
        View second = row(listView, 1);
        assertEquals(saved.get(1), ((TextView) second.findViewById(R.id.textView1)).getText().toString());
        second.findViewById(R.id.imgCopy).performClick();
        assertEquals(saved.get(1), clipboard().getText().toString());

        // Deleting row 1 removes only that entry: the database keeps entries 0 and 2, the live
        // adapter drops to 2, and a freshly opened screen also shows 2.
        second.findViewById(R.id.imgDelete).performClick();
        assertEquals(List.of(saved.get(0), saved.get(2)), savedPasswords(list));
        assertEquals(2, listView.getAdapter().getCount());
        SavedPasswordsActivity reopened = Robolectric.buildActivity(SavedPasswordsActivity.class).setup().get();
        assertEquals(2, ((ListView) reopened.findViewById(R.id.lstSaved)).getAdapter().getCount());
    }

    @Test
    public void routersAreSearchedByBrandTypeBothAndNeither() {
        RouterPasswordsActivity routers = Robolectric.buildActivity(RouterPasswordsActivity.class).setup().get();
        // The asset holds at least ten routers, and with both fields empty all of them are shown.
        int all = routers.adapter.getItemCount();
        assertTrue(all >= 10);
        // Matching ignores case and accepts substrings: "NETGEAR" finds the Netgear rows, "archer"
        // finds a TP-Link type, and "link" matches Linksys, TP-Link and D-Link.
        routers.brandInput.setText("NETGEAR");
        assertEquals(List.of("Netgear R6400", "Netgear R7000"), shown(routers));
        routers.brandInput.setText("");
        routers.typeInput.setText("archer");
        assertEquals(List.of("TP-Link Archer C7"), shown(routers));
        // With both fields set, a router must match both: "link" plus "e1200" leaves only Linksys
        // E1200.
        routers.brandInput.setText("link");
        routers.typeInput.setText("e1200");
        assertEquals(List.of("Linksys E1200"), shown(routers));
        routers.typeInput.setText("");
        // Matches keep the order of the rows in the asset.
        assertEquals(List.of("Linksys WRT54G", "Linksys E1200", "TP-Link Archer C7", "TP-Link TL-WR841N", "D-Link DIR-615", "D-Link DIR-825"), shown(routers));
        routers.brandInput.setText("");
        assertEquals(all, routers.adapter.getItemCount());
        // The Tenda row has an empty type column, which is read as null.
        RouterInfo tenda = routers.adapter.filteredItems.stream().filter(r -> r.brand.equals("Tenda")).findFirst().get();
        assertEquals(null, tenda.type);
        assertEquals("admin", tenda.username);
    }

    private static void generate(PasswordGeneratorActivity generator, String length) {
        generator.lengthInput.setText(length);
        generator.findViewById(R.id.btnGenerate).performClick();
    }

    /** A row as the list builds it. */
    private static View row(ListView listView, int position) {
        // getView with no recycled view builds a fresh row outside the ListView's layout, and
        // clicks on it run the adapter's own handlers.
        ListAdapter adapter = listView.getAdapter();
        return adapter.getView(position, null, listView);
    }

    private static List<String> savedPasswords(Context context) {
        List<String> passwords = new ArrayList<>();
        // Opens the app's passwords.db through the context and reads PASSWORD_DATA from
        // tblPassword in ascending ID order.
        try (Cursor cursor = context.openOrCreateDatabase("passwords.db", 0, null).rawQuery("SELECT PASSWORD_DATA FROM tblPassword ORDER BY ID", null)) {
            while (cursor.moveToNext()) {
                passwords.add(cursor.getString(0));
            }
        }
        return passwords;
    }

    private static ClipboardManager clipboard() {
        return (ClipboardManager) TestSupport.context().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private static List<String> shown(RouterPasswordsActivity routers) {
        List<String> shown = new ArrayList<>();
        for (RouterInfo router : routers.adapter.filteredItems) {
            // Some routers have a null type, so a type is appended only when present; the Tenda
            // row reads just "Tenda".
            shown.add(router.brand + (router.type == null ? "" : " " + router.type));
        }
        // Also checks that the adapter's count equals the size of filteredItems, so the list shows
        // exactly the filtered rows.
        assertEquals(shown.size(), routers.adapter.getItemCount());
        return shown;
    }
}

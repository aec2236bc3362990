/*
 * Unit tests for two helpers. A StandaloneActionMode is built over a real MainActivity and a bare
 * ActionBarContextView, with a callback that counts its calls. RandomSource.DEFAULT is sampled and
 * then sent through Java serialization.
 */
package setup.admin.router.wifi.password.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.ActionBarContextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashSet;
import java.util.Set;

import app.actionmode.StandaloneActionMode;
import app.random.RandomSource;

@RunWith(RobolectricTestRunner.class)
public class SupportClassesTest {
    @Test
    public void theStandaloneActionModeForwardsMenuEventsAndIsDestroyedOnce() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActionBarContextView bar = new ActionBarContextView(activity);
        // One-element arrays let the anonymous callback update counters, since captured locals
        // must be effectively final.
        int[] prepared = {0};
        int[] destroyed = {0};
        MenuItem[] clicked = {null};
        StandaloneActionMode mode = new StandaloneActionMode(activity, bar, new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                prepared[0]++;
                return true;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                clicked[0] = item;
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                destroyed[0]++;
            }
        });
        MenuItem copy = mode.getMenu().add(0, 7, 0, "Copy");
        // A click performed on the mode's menu must reach onActionItemClicked with that same item.
        assertTrue(mode.menu.performItemAction(copy, 0));
        assertSame(copy, clicked[0]);
        // invalidate runs onPrepareActionMode once. The creation call is not counted.
        mode.invalidate();
        assertEquals(1, prepared[0]);
        mode.setTitle("Selected");
        assertEquals("Selected", mode.getTitle().toString());
        mode.setTitleOptionalHint(true);
        assertTrue(mode.getTitleOptionalHint());
        mode.finish();
        // The second finish must not call onDestroyActionMode again.
        mode.finish();
        assertEquals(1, destroyed[0]);
    }

    @Test
    public void theDefaultRandomSourceVariesAndStaysTheSameAfterSerialization() throws Exception {
        Set<Integer> bits = new HashSet<>();
        // Twenty draws go into a set, so a size above 1 means at least two draws differed.
        for (int i = 0; i < 20; i++) {
            bits.add(RandomSource.DEFAULT.nextBits());
        }
        assertTrue(bits.size() > 1);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(RandomSource.DEFAULT);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            // Java serialization gives back the very same object only when the class resolves the
            // read object to the existing instance. Otherwise this check fails on a copy.
            assertSame(RandomSource.DEFAULT, in.readObject());
        }
    }
}

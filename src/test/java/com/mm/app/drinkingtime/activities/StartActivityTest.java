/*
 * Tests the start screen: that the launcher intent opens it, what its three buttons open, that
 * back asks before closing, and that a quick start builds the game state and opens the board. Each
 * test builds its own activity and inspects the next started intent or the newest dialog.
 */
package com.mm.app.drinkingtime.activities;

import static com.mm.app.drinkingtime.TestViews.button;
import static com.mm.app.drinkingtime.TestViews.findAll;
import static com.mm.app.drinkingtime.TestViews.header;
import static com.mm.app.drinkingtime.TestViews.latestDialog;
import static com.mm.app.drinkingtime.TestViews.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import com.mm.app.drinkingtime.R;
import com.mm.app.drinkingtime.management.AppManagement;
import com.mm.app.drinkingtime.models.Mitspieler;
import com.mm.app.drinkingtime.service.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void launcherOpensStartScreenWithItsThreeButtons() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The package's launch intent is resolved to its class and built; the cast to
        // StartActivity fails unless the start screen is the launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launch);
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        StartActivity activity = (StartActivity) Robolectric.buildActivity(launcher, launch).setup().get();

        List<Button> buttons = findAll(activity.findViewById(android.R.id.content), Button.class);
        // The buttons are used by position: 0 quick start, 1 player setup, 2 settings.
        assertEquals(3, buttons.size());

        buttons.get(0).performClick();
        Dialog dialog = latestDialog();
        assertEquals(activity.getString(R.string.number_participants), header(dialog));
        // The quick start dialog is dismissed so it is not the newest dialog for later steps.
        dialog.dismiss();

        buttons.get(2).performClick();
        assertEquals(SettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Player setup is clicked last because it finishes the start screen, which settings does
        // not.
        buttons.get(1).performClick();
        assertEquals(MitspielerHinzufuegenActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAsksBeforeClosing() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();

        activity.onBackPressed();
        Dialog dialog = latestDialog();
        assertEquals(activity.getString(R.string.closegame), header(dialog));
        // Cancel closes the question and keeps the screen; OK then finishes it.
        button(root(dialog), activity.getString(R.string.abbrechen)).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        button(root(latestDialog()), activity.getString(R.string.ok)).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void quickStartOpensTheBoardWithTheChosenNumberOfPlayers() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        activity.quickstart(null);
        Dialog dialog = latestDialog();
        NumberPicker picker = findAll(root(dialog), NumberPicker.class).get(0);
        // The picker allows 2 to 8 players.
        assertEquals(2, picker.getMinValue());
        assertEquals(8, picker.getMaxValue());

        picker.setValue(3);
        button(root(dialog), activity.getString(R.string.weiter)).performClick();

        assertEquals(GalleryViewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        List<Mitspieler> spieler = AppManagement.spieleverwaltung.getMitspieler();
        assertEquals(3, spieler.size());
        // Quick start gives players numbered names and bottles in the order red, amber, cyan,
        // which differs from the red and blue of the setup screen.
        List<Integer> bottles = Arrays.asList(R.drawable.bottle_red, R.drawable.bottle_amber, R.drawable.bottle_cyan);
        for (int i = 0; i < 3; i++) {
            assertEquals("Spieler " + (i + 1), spieler.get(i).getName());
            assertEquals((int) bottles.get(i), spieler.get(i).getIcon());
        }
    }
}

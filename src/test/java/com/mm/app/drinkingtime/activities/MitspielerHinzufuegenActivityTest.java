/*
 * Tests the player setup screen, where each player is a row of a name field and a bottle icon,
 * with add and delete buttons, a bottle picker dialog and a start button. Start checks the names
 * and passes the rows, in order, to the game state. Each test builds a fresh activity, and the
 * helpers read row i of ll_container, its name and the drawable its bottle was created from.
 */
package com.mm.app.drinkingtime.activities;

import static com.mm.app.drinkingtime.TestViews.button;
import static com.mm.app.drinkingtime.TestViews.findAll;
import static com.mm.app.drinkingtime.TestViews.header;
import static com.mm.app.drinkingtime.TestViews.latestDialog;
import static com.mm.app.drinkingtime.TestViews.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mm.app.drinkingtime.R;
import com.mm.app.drinkingtime.management.AppManagement;
import com.mm.app.drinkingtime.models.Mitspieler;
import com.mm.app.drinkingtime.service.SpieldatenService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MitspielerHinzufuegenActivityTest {

    private MitspielerHinzufuegenActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MitspielerHinzufuegenActivity.class).setup().get();
    }

    private LinearLayout rows() {
        return activity.findViewById(R.id.ll_container);
    }

    private View row(int index) {
        return rows().getChildAt(index);
    }

    private String name(int index) {
        return ((EditText) row(index).findViewById(R.id.textView)).getText().toString();
    }

    private int bottle(int index) {
        // Gives the resource id of the drawable on the row's icon, so it can be compared with
        // R.drawable ids.
        ImageButton icon = row(index).findViewById(R.id.ib_icon);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    private void clickStart() {
        // The start button is found by its literal text on the content view.
        button(activity.findViewById(android.R.id.content), "Spiel starten").performClick();
    }

    @Test
    public void startsWithTwoPlayersAndAddsUpToEight() {
        assertEquals(2, rows().getChildCount());
        assertEquals("Spieler 1", name(0));
        assertEquals(R.drawable.bottle_red, bottle(0));
        assertEquals("Spieler 2", name(1));
        assertEquals(R.drawable.bottle_blue, bottle(1));

        ImageButton add = activity.findViewById(R.id.fab_addSpieler);
        add.performClick();
        assertEquals(3, rows().getChildCount());
        assertEquals("Spieler 3", name(2));
        Set<Integer> bottles = new HashSet<>();
        for (int i = 0; i < 3; i++) bottles.add(bottle(i));
        // Three different resources in the set show that the new row got a bottle not already in
        // use.
        assertEquals(3, bottles.size());

        for (int i = 3; i < 8; i++) {
            assertTrue(add.isEnabled());
            add.performClick();
        }
        assertEquals(8, rows().getChildCount());
        // After five more taps there are eight rows and add is disabled, so eight is the maximum.
        assertFalse(add.isEnabled());
    }

    @Test
    public void deleteKeepsTwoPlayersAndRemovesTheRowOfAThird() {
        // With only two rows, delete shows a toast and removes nothing, so a game always keeps two
        // players.
        row(0).findViewById(R.id.imageButton2).performClick();
        assertEquals(activity.getString(R.string.messageusernotenough), ShadowToast.getTextOfLatestToast());
        assertEquals(2, rows().getChildCount());

        activity.click_addSpieler(null);
        row(1).findViewById(R.id.imageButton2).performClick();
        assertEquals(2, rows().getChildCount());
        assertEquals("Spieler 1", name(0));
        // Deleting row 1 removes Spieler 2; the others keep their names, so Spieler 3 is not
        // renumbered.
        assertEquals("Spieler 3", name(1));
    }

    @Test
    public void bottlePickerOffersOnlyFreeBottlesAndSetsTheChosenOne() {
        row(0).findViewById(R.id.ib_icon).performClick();
        Dialog dialog = latestDialog();
        assertEquals(activity.getString(R.string.spielfigur), header(dialog));
        GridLayout grid = dialog.findViewById(R.id.gridlayout);
        // The picker offers every bottle except the two in use; each offered ImageView carries its
        // drawable id as tag.
        assertEquals(SpieldatenService.getBottles().size() - 2, grid.getChildCount());
        for (ImageView offered : findAll(grid, ImageView.class)) {
            assertNotEquals(R.drawable.bottle_red, (int) (Integer) offered.getTag());
            assertNotEquals(R.drawable.bottle_blue, (int) (Integer) offered.getTag());
        }

        ImageView chosen = (ImageView) grid.getChildAt(0);
        int chosenBottle = (Integer) chosen.getTag();
        chosen.performClick();
        assertFalse(dialog.isShowing());
        // Choosing a bottle closes the picker and puts that bottle on the row; after start it is
        // the first player's icon.
        assertEquals(chosenBottle, bottle(0));

        clickStart();
        assertEquals(chosenBottle, AppManagement.spieleverwaltung.getMitspieler().get(0).getIcon());
    }

    @Test
    public void startChecksTheNamesAndOpensTheBoardWithThesePlayers() {
        EditText first = row(0).findViewById(R.id.textView);
        // A two-letter name is rejected as too short.
        first.setText("Al");
        clickStart();
        assertEquals(activity.getString(R.string.messageNametoshort), ShadowToast.getTextOfLatestToast());

        first.setText("Spieler 2");
        clickStart();
        assertEquals(activity.getString(R.string.messageNamesHaveToBeDifferent), ShadowToast.getTextOfLatestToast());
        // A name equal to another row's is rejected, and neither failure starts an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        first.setText("Anna");
        clickStart();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryViewActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        List<String> names = new ArrayList<>();
        List<Integer> icons = new ArrayList<>();
        for (Mitspieler mitspieler : AppManagement.spieleverwaltung.getMitspieler()) {
            names.add(mitspieler.getName());
            icons.add(mitspieler.getIcon());
        }
        // The game gets the players in row order, with the names typed and the bottles from the
        // rows.
        assertEquals(List.of("Anna", "Spieler 2"), names);
        assertEquals(List.of(R.drawable.bottle_red, R.drawable.bottle_blue), icons);
    }

    @Test
    public void backOpensTheStartScreen() {
        // Back leaves for the start screen and finishes this one.
        activity.onBackPressed();
        assertEquals(StartActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}

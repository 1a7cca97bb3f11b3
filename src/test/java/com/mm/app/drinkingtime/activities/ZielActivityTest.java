/*
 * Tests the winner screen, which shows the name of the current player and the round count, shares
 * that result as plain text and leads back to the start screen. setUp builds a two-player game,
 * passes the turn once and sets round 5 before building the activity.
 */
package com.mm.app.drinkingtime.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.mm.app.drinkingtime.R;
import com.mm.app.drinkingtime.management.AppManagement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZielActivityTest {

    private ZielActivity activity;

    @Before
    public void setUp() {
        AppManagement.startSchnellstart(RuntimeEnvironment.getApplication(), 2);
        // Passing the turn makes Spieler 2 the current player, so that name and round 5 fill the
        // texts below.
        AppManagement.spieleverwaltung.naechsterSpielerDran();
        AppManagement.spieleverwaltung.setRunde(5);
        activity = Robolectric.buildActivity(ZielActivity.class).setup().get();
    }

    /**
     * Fills the $NAME$ and $RUNDEN$ placeholders the same way the screen is expected to.
     */
    private String filled(int text) {
        return activity.getString(text).replace("$NAME$", "Spieler 2").replace("$RUNDEN$", "5");
    }

    @Test
    public void showsTheWinnerAndSharesIt() {
        assertEquals(filled(R.string.ziel_winner_text),
                ((TextView) activity.findViewById(R.id.tv_text)).getText().toString());

        activity.click_teilen(null);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text is the filled message, one space and the playstore string.
        assertEquals(filled(R.string.ziel_message) + " " + activity.getString(R.string.playstore),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void restartAndBackOpenTheStartScreen() {
        activity.click_reset(null);
        assertEquals(StartActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // A second screen is built because the first already finished on restart.
        ZielActivity again = Robolectric.buildActivity(ZielActivity.class).setup().get();
        again.onBackPressed();
        assertEquals(StartActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}

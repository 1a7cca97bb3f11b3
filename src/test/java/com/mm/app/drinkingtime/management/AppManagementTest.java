/*
 * Robolectric tests of the static game holder AppManagement.spieleverwaltung, which both
 * startSchnellstart and init replace. Quick start with the largest allowed party must seat eight
 * players, named "Spieler 1" to "Spieler 8", each with a different bottle icon. init must drop a
 * game already in progress, keep the exact list it is given, reset the turn and round, and lay out
 * the 72-field board again.
 */
package com.mm.app.drinkingtime.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.mm.app.drinkingtime.models.Mitspieler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AppManagementTest {

    /**
     * Robolectric supplies the application context that startSchnellstart takes.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void quickStartSeatsTheLargestPartyWithDistinctNamesAndBottles() {
        AppManagement.startSchnellstart(context, Mitspieler.MAX_ANZAHL_TEILNEHMER);

        List<Mitspieler> spieler = AppManagement.spieleverwaltung.getMitspieler();
        // This expects Mitspieler.MAX_ANZAHL_TEILNEHMER to be 8, so changing that constant breaks
        // this test.
        assertEquals(8, spieler.size());
        Set<Integer> bottles = new HashSet<>();
        for (int i = 0; i < spieler.size(); i++) {
            assertEquals("Spieler " + (i + 1), spieler.get(i).getName());
            bottles.add(spieler.get(i).getIcon());
        }
        // Eight distinct values in the set means no two players were given the same bottle icon.
        assertEquals(8, bottles.size());
    }

    @Test
    public void initReplacesTheRunningGameWithTheGivenPlayers() {
        AppManagement.startSchnellstart(context, 3);
        // Moving the turn on and setting round 4 leaves the game in a non-initial state, so the
        // asserts below show that init really resets it.
        AppManagement.spieleverwaltung.naechsterSpielerDran();
        AppManagement.spieleverwaltung.setRunde(4);

        List<Mitspieler> spieler = new ArrayList<>();
        spieler.add(new Mitspieler("Anna", 1));
        spieler.add(new Mitspieler("Ben", 2));
        AppManagement.init(spieler, "Klassisch");

        // assertSame checks that the game holds the caller's own list object, so later changes to
        // that list are seen by the game.
        assertSame(spieler, AppManagement.spieleverwaltung.getMitspieler());
        assertSame(spieler.get(0), AppManagement.spieleverwaltung.getAktuellenSpieler());
        assertEquals(0, AppManagement.spieleverwaltung.getRunde());
        assertEquals(72, AppManagement.spieleverwaltung.getFelder().size());
    }
}

/*
 * Plain JUnit tests of Spieleverwaltung's turn order and round counting, of how players who must
 * sit out are skipped, of the lower bound on a player's board position, and of the 72-field board
 * layout. JUnit 4 builds a new test instance for each method, so the players a, b and c start
 * fresh each time, and a sit-out count set in one test never carries into another.
 */
package com.mm.app.drinkingtime.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.mm.app.drinkingtime.models.anweisungen.Anweisung;
import com.mm.app.drinkingtime.models.anweisungen.AussetzenOderTrinkenAnweisung;
import com.mm.app.drinkingtime.models.anweisungen.EigenschaftsAnweisung;
import com.mm.app.drinkingtime.models.anweisungen.GeheEntfernungAnweisung;
import com.mm.app.drinkingtime.models.anweisungen.GeheZumFeldAnweisung;
import com.mm.app.drinkingtime.models.anweisungen.GluecksspielAnweisung;
import com.mm.app.drinkingtime.models.anweisungen.RateZahlAnweisung;
import com.mm.app.drinkingtime.models.anweisungen.WaehleUndTauschePosAnweisung;
import com.mm.app.drinkingtime.models.anweisungen.WissensAnweisung;
import com.mm.app.drinkingtime.models.anweisungen.ZumStartOderTrinkenAnweisung;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpieleverwaltungTest {

    private final Mitspieler a = new Mitspieler("Anna", 1);
    private final Mitspieler b = new Mitspieler("Ben", 2);
    private final Mitspieler c = new Mitspieler("Cem", 3);

    @Test
    public void turnsWrapIntoANewRoundAndSkipWhoSitsOutOnce() {
        Spieleverwaltung spiel = new Spieleverwaltung(List.of(a, b, c));
        // Starting at a, two turns lead to c while the round stays 0. The third turn wraps to a
        // and raises the round to 1.
        spiel.naechsterSpielerDran();
        spiel.naechsterSpielerDran();
        assertSame(c, spiel.getAktuellenSpieler());
        assertEquals(0, spiel.getRunde());
        spiel.naechsterSpielerDran();
        assertSame(a, spiel.getAktuellenSpieler());
        assertEquals(1, spiel.getRunde());

        // From a, the next turn skips b, and skipping uses up b's single sit-out.
        b.setAnz_runden_aussetzen(1);
        spiel.naechsterSpielerDran();
        assertSame(c, spiel.getAktuellenSpieler());
        assertEquals(0, b.getAnz_runden_aussetzen());
        // c, then a (the wrap raises the round to 2), then b, who now plays because the sit-out is
        // used up.
        spiel.naechsterSpielerDran();
        spiel.naechsterSpielerDran();
        assertSame(b, spiel.getAktuellenSpieler());
        assertEquals(2, spiel.getRunde());
    }

    @Test
    public void whenAllSitOutEachSitsOutOnceAndTheTurnStillPasses() {
        Spieleverwaltung spiel = new Spieleverwaltung(List.of(a, b));
        a.setAnz_runden_aussetzen(1);
        b.setAnz_runden_aussetzen(1);
        // The asserts expect the turn not to stall. b and a are each skipped once and their counts
        // drop to 0, and the one wrap past the end raises the round to 1 before b gets the turn.
        spiel.naechsterSpielerDran();
        assertSame(b, spiel.getAktuellenSpieler());
        assertEquals(0, a.getAnz_runden_aussetzen());
        assertEquals(0, b.getAnz_runden_aussetzen());
        assertEquals(1, spiel.getRunde());
    }

    @Test
    public void positionsBelowTheStartAreTheStart() {
        // A negative position is stored as 0, the start field.
        a.setFeldposition(-3);
        assertEquals(0, a.getFeldposition());
    }

    @Test
    public void fieldsAreNumberedByIndexAndCarryTheInstructionsTheBoardExpects() {
        List<Feld> felder = new Spieleverwaltung(List.of(a, b)).getFelder();
        assertEquals(72, felder.size());

        // This maps each field index to the exact instruction class it must carry. Any field not
        // listed must have a null instruction.
        Map<Integer, Class<? extends Anweisung>> erwartet = new HashMap<>();
        for (int feld : new int[] {4, 5, 9, 10, 28, 30, 47, 48, 63}) erwartet.put(feld, EigenschaftsAnweisung.class);
        for (int feld : new int[] {7, 27, 36}) erwartet.put(feld, WissensAnweisung.class);
        for (int feld : new int[] {23, 57}) erwartet.put(feld, GluecksspielAnweisung.class);
        for (int feld : new int[] {24, 65}) erwartet.put(feld, WaehleUndTauschePosAnweisung.class);
        for (int feld : new int[] {20, 70}) erwartet.put(feld, GeheZumFeldAnweisung.class);
        erwartet.put(8, RateZahlAnweisung.class);
        erwartet.put(32, AussetzenOderTrinkenAnweisung.class);
        erwartet.put(53, ZumStartOderTrinkenAnweisung.class);
        erwartet.put(62, GeheEntfernungAnweisung.class);

        for (int i = 0; i < felder.size(); i++) {
            // Each field's number equals its list index, so the two can be used interchangeably.
            assertEquals(i, felder.get(i).getFeldnummer());
            Anweisung anweisung = felder.get(i).getAnweisung();
            if (erwartet.containsKey(i)) {
                // assertSame on the class requires that exact class, not a subclass.
                assertSame("Feld " + i, erwartet.get(i), anweisung.getClass());
            } else {
                assertNull("Feld " + i, anweisung);
            }
        }
        // Field 20 sends the player back to field 8, field 70 back to 40, and field 62 moves the
        // player ten fields back, to 52.
        assertEquals(8, ((GeheZumFeldAnweisung) felder.get(20).getAnweisung()).getZielfeld());
        assertEquals(40, ((GeheZumFeldAnweisung) felder.get(70).getAnweisung()).getZielfeld());
        assertEquals(-10, ((GeheEntfernungAnweisung) felder.get(62).getAnweisung()).getEntfernung());
        assertEquals(Anweisung.WissensID, felder.get(7).getAnweisung().getAnweisungsID());
        // The quiz letter must be a single uppercase letter from A to Z.
        assertTrue(((WissensAnweisung) felder.get(7).getAnweisung()).getBuchstabe().matches("[A-Z]"));
    }
}

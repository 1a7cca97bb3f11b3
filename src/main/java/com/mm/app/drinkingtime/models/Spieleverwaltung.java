/*
 * Runs turn order for one game. It takes the player list, loads fields from SpieldatenService and
 * numbers them by index, then tracks the round and whose turn it is. The constructor sets up the
 * fields before the turn state, and naechsterSpielerDran advances the turn, skipping players who
 * must sit out.
 */
package com.mm.app.drinkingtime.models;

import com.mm.app.drinkingtime.service.SpieldatenService;

import java.util.List;

public class Spieleverwaltung {



    private List<Mitspieler> mitspieler;

    private List<Feld> felder;

    private int runde;

    /**
     * Index into mitspieler. It starts at 0, so the first list entry moves first.
     */
    private int SpielerAmZug;

    public Spieleverwaltung(List<Mitspieler> mitspieler) {
        this.mitspieler = mitspieler;
        this.setUpFelder();
        this.setUpSpiel();
    }

    private void setUpSpiel(){
        this.runde = 0;
        this.SpielerAmZug = 0;
    }

    private void setUpFelder(){
        this.felder = SpieldatenService.getSpielFelder();
        this.setup_weiseFelderPositionenZu();
    }

    private void setup_weiseFelderPositionenZu(){
        for (int i = 0; i < this.felder.size(); i++){
            this.felder.get(i).setFeldnummer(i);
        }
    }

    /**
     * Moves to the next index, wrapping to 0 and counting a new round. For example, with A at turn
     * and B owing 1 round, B is picked and drops to 0, then the recursion wraps to A and runde
     * rises by 1. Needs at least one player, or get throws.
     */
    public void naechsterSpielerDran(){
        int nummer = this.SpielerAmZug +1;
        if (nummer == this.mitspieler.size()) {nummer = 0; runde++;}
        this.SpielerAmZug = nummer;
        if(this.mitspieler.get(nummer).getAnz_runden_aussetzen() > 0) {
            // Aussetzen zuerst verbuchen, damit die Rekursion endet, wenn alle aussetzen
            this.mitspieler.get(nummer).hatAusgesetzt();
            this.naechsterSpielerDran();
        }
    }

    public List<Feld> getFelder() {
        return this.felder;
    }

    public Mitspieler getAktuellenSpieler(){
        // Throws if the player list is empty.
        return this.mitspieler.get(this.SpielerAmZug);
    }

    public List<Mitspieler> getMitspieler(){
        return this.mitspieler;
    }

    public int getRunde() {
        return runde;
    }


    public void setRunde(int runde) {
        this.runde = runde;
    }
}

/*
 * Models one board field: its instruction and header resource values are fixed at construction,
 * and a field number and an Anweisung object are set later.
 */
package com.mm.app.drinkingtime.models;

import com.mm.app.drinkingtime.models.anweisungen.Anweisung;

public class Feld {

    /**
     * Spieleverwaltung sets this to the field's index in its list; it is 0 until then.
     */
    private int feldnummer;
    private int anweisung_res;
    /**
     * Stays 0 when the one-argument constructor is used.
     */
    private int header_res;
    /**
     * Null until setAnweisung is called.
     */
    private Anweisung anweisung;

    public Feld(int anweisung_res) {
        this.anweisung_res = anweisung_res;
    }

    public Feld(int anweisung_res, int header_res){
        this.anweisung_res = anweisung_res;
        this.header_res = header_res;
    }

    public int getFeldnummer() {
        return feldnummer;
    }

    public void setFeldnummer(int feldnummer) {
        this.feldnummer = feldnummer;
    }

    public int getAnweisung_res() {
        return anweisung_res;
    }

    public int getHeader_res() {
        return header_res;
    }

    public Anweisung getAnweisung() {
        return anweisung;
    }

    public void setAnweisung(Anweisung anweisung) {
        this.anweisung = anweisung;
    }
}

/*
 * Instruction naming a target field plus a flag read through isGeheZumLetzten, tagged with type id
 * 10.
 */
package com.mm.app.drinkingtime.models.anweisungen;

public class GeheZumFeldAnweisung extends Anweisung {

    public final static int id = 10;

    int zielfeld;
    /**
     * Stored as given; nothing in this class links it to zielfeld.
     */
    boolean geheZumLetzten;

    public boolean isGeheZumLetzten() {
        return geheZumLetzten;
    }

    public GeheZumFeldAnweisung(int zielfeld, boolean geheZumLetzten) {
        this.zielfeld = zielfeld;
        this.geheZumLetzten = geheZumLetzten;
        this.anweisungsID = id;
    }

    public int getZielfeld() {
        return zielfeld;
    }
}

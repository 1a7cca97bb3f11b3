/*
 * Instruction carrying a distance, tagged with type id 17 in its constructor; callers read that id
 * through getAnweisungsID.
 */
package com.mm.app.drinkingtime.models.anweisungen;

public class AlleGehenEntfernungAnweisung extends Anweisung {
    public static final int id = 17;
    int entfernung;

    public int getEntfernung() {
        return entfernung;
    }

    public AlleGehenEntfernungAnweisung(int entfernung) {
        this.entfernung = entfernung;
        this.anweisungsID = id;
    }
}

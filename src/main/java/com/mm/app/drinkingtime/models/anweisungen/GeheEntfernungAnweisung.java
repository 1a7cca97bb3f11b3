/*
 * Instruction carrying a distance to move, tagged with type id 11 in its constructor.
 */
package com.mm.app.drinkingtime.models.anweisungen;

public class GeheEntfernungAnweisung extends Anweisung{
    public static final int id = 11;

    int entfernung;

    public int getEntfernung() {
        return entfernung;
    }

    public GeheEntfernungAnweisung(int entfernung) {
        this.entfernung = entfernung;
        this.anweisungsID = id;
    }
}

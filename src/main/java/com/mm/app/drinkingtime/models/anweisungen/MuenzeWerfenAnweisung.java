/*
 * Instruction holding a target field. Its type id is read from the static field id when each
 * instance is built.
 */
package com.mm.app.drinkingtime.models.anweisungen;

public class MuenzeWerfenAnweisung  extends Anweisung{

    /**
     * Not final, so a change to it alters the type of instances built afterwards but not of
     * earlier ones.
     */
    public static int id = 0;

    int zielfeld;

    public int getZielfeld() {
        return zielfeld;
    }

    public MuenzeWerfenAnweisung(int zielfeld) {
        this.zielfeld = zielfeld;
        this.anweisungsID = MuenzeWerfenAnweisung.id;
    }

}

/*
 * Instruction holding a target field and a flag read through isGeheDieZahl, tagged with type id 12
 * in its constructor.
 */
package com.mm.app.drinkingtime.models.anweisungen;

public class WuerfelnUndGehenAnweisung extends Anweisung{


    public static final int id = 12;

    int zielfeld;

    public boolean isGeheDieZahl() {
        return geheDieZahl;
    }

    boolean geheDieZahl;

    public int getZielfeld() {
        return zielfeld;
    }

    public WuerfelnUndGehenAnweisung(int zielfeld, boolean geheDieZahl) {
        this.zielfeld = zielfeld;
        this.geheDieZahl = geheDieZahl;
        this.anweisungsID = WuerfelnUndGehenAnweisung.id;
    }


}

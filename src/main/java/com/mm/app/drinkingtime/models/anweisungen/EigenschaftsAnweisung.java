/*
 * Instruction without data whose type id 127 matches Anweisung.AttributAnweisungsID.
 */
package com.mm.app.drinkingtime.models.anweisungen;

public class EigenschaftsAnweisung extends Anweisung {

    public static final int id = 127;

    public EigenschaftsAnweisung() {
        this.anweisungsID = EigenschaftsAnweisung.id;
    }
}

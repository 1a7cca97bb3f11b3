/*
 * Two-option instruction. Its constructor fixes string resources for a header and two choices (sit
 * out or drink), stores the number of rounds to sit out, and sets type 124 from
 * Anweisung.AussetzenOderTrinkenID.
 */
package com.mm.app.drinkingtime.models.anweisungen;

import com.mm.app.drinkingtime.R;

public class AussetzenOderTrinkenAnweisung extends Anweisung {

    public int getChoice1Id() {
        return choice1Id;
    }


    public int getChoice2Id() {
        return choice2Id;
    }


    public int getHeader() {
        return header;
    }


    int choice1Id;

    int choice2Id;

    int header;

    /**
     * Equals Anweisung.AussetzenOderTrinkenID, which the constructor uses, so changing one without
     * the other makes them disagree.
     */
    public static final int id = 124;


    public int getRundenAussetzten() {
        return rundenAussetzten;
    }

    int rundenAussetzten;

    public AussetzenOderTrinkenAnweisung(int rundenAussetzten) {
        this.choice1Id = R.string.aussetzen;
        this.choice2Id = R.string.drink;
        this.header = R.string.decide;
        this.anweisungsID = AussetzenOderTrinkenID;
        this.rundenAussetzten = rundenAussetzten;

    }

}

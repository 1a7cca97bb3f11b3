/*
 * Two-choice instruction whose constructor fixes string resources for a header and two options, go
 * and drink, and sets type 128 from Anweisung.ZumStartOderTrinkenAnweisungsID. It carries no other
 * data.
 */
package com.mm.app.drinkingtime.models.anweisungen;

import com.mm.app.drinkingtime.R;

public class ZumStartOderTrinkenAnweisung extends Anweisung {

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
     * Must stay equal to Anweisung.ZumStartOderTrinkenAnweisungsID, which is the value the
     * constructor assigns.
     */
    public static final int id = 128;

    public ZumStartOderTrinkenAnweisung() {
        this.choice1Id = R.string.go;
        this.choice2Id = R.string.drink;
        this.header = R.string.decide;
        this.anweisungsID = ZumStartOderTrinkenAnweisungsID;
    }

}

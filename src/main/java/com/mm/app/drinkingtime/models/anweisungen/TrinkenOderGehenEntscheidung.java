/*
 * Instruction holding a number of fields to move, tagged with type id 15 in its constructor.
 */
package com.mm.app.drinkingtime.models.anweisungen;

public class TrinkenOderGehenEntscheidung extends Anweisung {

    public static final int id = 15;
    int feldergehen;

    public int getFeldergehen() {
        return feldergehen;
    }

    public TrinkenOderGehenEntscheidung(int feldergehen) {
        this.feldergehen = feldergehen;
        this.anweisungsID = id;
    }
}

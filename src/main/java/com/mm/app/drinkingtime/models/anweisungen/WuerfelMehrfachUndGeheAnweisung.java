/*
 * Instruction holding how many times to roll, tagged with type id 16 in its constructor.
 */
package com.mm.app.drinkingtime.models.anweisungen;

public class WuerfelMehrfachUndGeheAnweisung extends Anweisung {

    public static final int id = 16;
    int anzWuerfeln;

    public int getAnzWuerfeln() {
        return anzWuerfeln;
    }
    public WuerfelMehrfachUndGeheAnweisung(int anzWuerfeln) {
        this.anzWuerfeln = anzWuerfeln;
        this.anweisungsID = id;
    }


}

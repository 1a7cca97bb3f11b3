/*
 * Instruction holding a number of rounds to sit out, tagged with type id 13 in its constructor.
 */
package com.mm.app.drinkingtime.models.anweisungen;

public class AussetzenAnweisung extends Anweisung{

    public static final int id = 13;

    public int getAnzahlRundenAussetzen() {
        return anzahlRundenAussetzen;
    }

    int anzahlRundenAussetzen;

    public AussetzenAnweisung(int anzahlRundenAussetzen) {
        this.anzahlRundenAussetzen = anzahlRundenAussetzen;
        this.anweisungsID = id;
    }

}

/*
 * Base type for instructions. Each subclass constructor stores a type code in anweisungsID, which
 * callers read to tell instructions apart. The constants here cover codes 123 to 129, and other
 * subclasses declare their own ids.
 */
package com.mm.app.drinkingtime.models.anweisungen;

public class Anweisung {


    public static final int WaehleUndTauschePosID = 125;

    public static final int AussetzenOderTrinkenID = 124;

    public static final int GluecksspielAnweisungsID = 123;

    public static final int AttributAnweisungsID = 127;

    public static  final int WissensID = 126;

    public static final int ZumStartOderTrinkenAnweisungsID = 128;

    public static final int RateZahlAnweisungsID = 129;

    /**
     * Package-private so that subclasses in this package can set it; 0 if a subclass never assigns
     * it.
     */
    int anweisungsID;

    public int getAnweisungsID() {
        return anweisungsID;
    }
}

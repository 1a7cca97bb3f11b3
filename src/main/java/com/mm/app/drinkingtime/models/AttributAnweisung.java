/*
 * Mutable holder that pairs two int values, header and anweisung, in public fields.
 */
package com.mm.app.drinkingtime.models;

public class AttributAnweisung {

    public int header;
    public int anweisung;

    public AttributAnweisung(int header, int anweisung){
        this.header = header;
        this.anweisung = anweisung;
    }

}

/*
 * Parameterless instruction that carries only a header string resource and type 129, taken from
 * Anweisung.RateZahlAnweisungsID.
 */
package com.mm.app.drinkingtime.models.anweisungen;

import com.mm.app.drinkingtime.R;

public class RateZahlAnweisung extends Anweisung {


    public static final int id = 129;

    public int getHeader() {
        return header;
    }

    int header;


    public RateZahlAnweisung(){
        this.header = R.string.header_ratefuchs;
        this.anweisungsID = RateZahlAnweisungsID;
    }



}

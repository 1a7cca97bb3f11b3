/*
 * Parameterless instruction carrying a header string resource and type 125, taken from
 * Anweisung.WaehleUndTauschePosID.
 */
package com.mm.app.drinkingtime.models.anweisungen;

import com.mm.app.drinkingtime.R;

public class WaehleUndTauschePosAnweisung extends Anweisung {

    public static final int id = 125;

    public int getHeader() {
        return header;
    }

    int header;


    public WaehleUndTauschePosAnweisung(){
        this.header = R.string.header_postausch;
        this.anweisungsID = WaehleUndTauschePosID;
    }



}

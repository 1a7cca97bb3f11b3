package com.mm.app.drinkingtime.models.anweisungen;

import com.mm.app.drinkingtime.R;

import java.util.Random;

/**
 * Carries a header string resource and a letter from A to Z, picked at random when the field is
 * built; id equals WissensID, 126.
 */
public class WissensAnweisung extends Anweisung {

    public static final int id = 126;

    public int getHeader() {
        return header;
    }

    int header;

    public String getBuchstabe() {
        return buchstabe;
    }

    String buchstabe;


    public WissensAnweisung(){
        this.header = R.string.header_besserwisser;
        this.anweisungsID = WissensID;
        this.buchstabe = String.valueOf((char) ('A' + new Random().nextInt(26)));
    }

}

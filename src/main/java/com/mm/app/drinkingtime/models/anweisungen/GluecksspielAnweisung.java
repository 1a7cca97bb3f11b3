/*
 * Two-choice instruction whose constructor fixes string resources for a header and two options
 * (throw or drink) and stores two counts, zutrinken and fallsVerloren. Its type 123 comes from
 * Anweisung.GluecksspielAnweisungsID, which equals the local id.
 */
package com.mm.app.drinkingtime.models.anweisungen;

import com.mm.app.drinkingtime.R;

public class GluecksspielAnweisung extends Anweisung {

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

    public static final int id = 123;

    public int getZutrinken() {
        return zutrinken;
    }

    int zutrinken;

    int fallsVerloren;

    public int getFallsVerloren() {
        return fallsVerloren;
    }

    /**
     * Both counts are stored unchecked, so zero or negative values pass through.
     */
    public GluecksspielAnweisung(int zutrinken, int fallsVerloren) {
        this.choice1Id = R.string.werfen;
        this.choice2Id = R.string.drink;
        this.header = R.string.header_gluechsspiel;
        this.anweisungsID = GluecksspielAnweisungsID;
        this.zutrinken = zutrinken;
        this.fallsVerloren = fallsVerloren;

    }

}

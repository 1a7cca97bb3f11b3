/*
 * Holds the app's single game state in a static field, and builds it either from dummy players or
 * from a given player list. Each entry point replaces any earlier Spieleverwaltung, so readers of
 * spieleverwaltung afterwards see only the latest game.
 */
package com.mm.app.drinkingtime.management;

import android.content.Context;

import com.mm.app.drinkingtime.models.Mitspieler;
import com.mm.app.drinkingtime.models.Spieleverwaltung;
import com.mm.app.drinkingtime.service.SpieldatenService;

import java.util.ArrayList;
import java.util.List;

public class AppManagement {

    /**
     * Null until startSchnellstart or init has run once.
     */
    public static Spieleverwaltung spieleverwaltung;


    public static void startSchnellstart(Context context, int anzahl){
        List<Mitspieler> list_spieler = new ArrayList<>();
        List<String> list_spieler_namen = SpieldatenService.getDummySpielernamen(context, anzahl);
        List<Integer> list_spieler_icon = SpieldatenService.getDummySpielericons();
        // anzahl must not exceed the size of either dummy list, or get(i) throws. With anzahl 0
        // the game starts with no players.
        for (int i = 0; i < anzahl ; i++){
            list_spieler.add(new Mitspieler(list_spieler_namen.get(i), list_spieler_icon.get(i)));
        }
        spieleverwaltung = new Spieleverwaltung(list_spieler);
    }

    /**
     * Replaces the current game with one built on the given list. Spieleverwaltung keeps this same
     * list reference rather than a copy.
     */
    public static void init(List<Mitspieler> alleMitspieler, String gamMode){
        spieleverwaltung = new Spieleverwaltung(alleMitspieler );
    }



}

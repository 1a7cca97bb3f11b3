/*
 * Holds the fixed game content as Android resource IDs: the game mode list, placeholder player
 * names and bottle icons, the bottle-to-color table, the ordered board of fields and the pool of
 * attribute instructions. Every method is static and builds fresh collections on each call, so a
 * caller may change what it gets back without affecting later calls. Only the name and mode lists
 * resolve strings through a Context; the rest return raw resource IDs for the caller to resolve. A
 * board field's number is its index in the list.
 */
package com.mm.app.drinkingtime.service;

import android.content.Context;

import com.mm.app.drinkingtime.R;
import com.mm.app.drinkingtime.models.AttributAnweisung;
import com.mm.app.drinkingtime.models.Feld;
import com.mm.app.drinkingtime.models.anweisungen.Anweisung;
import com.mm.app.drinkingtime.models.anweisungen.AussetzenOderTrinkenAnweisung;
import com.mm.app.drinkingtime.models.anweisungen.EigenschaftsAnweisung;
import com.mm.app.drinkingtime.models.anweisungen.GeheEntfernungAnweisung;
import com.mm.app.drinkingtime.models.anweisungen.GeheZumFeldAnweisung;
import com.mm.app.drinkingtime.models.anweisungen.GluecksspielAnweisung;
import com.mm.app.drinkingtime.models.anweisungen.RateZahlAnweisung;
import com.mm.app.drinkingtime.models.anweisungen.WaehleUndTauschePosAnweisung;
import com.mm.app.drinkingtime.models.anweisungen.WissensAnweisung;
import com.mm.app.drinkingtime.models.anweisungen.ZumStartOderTrinkenAnweisung;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class SpieldatenService {

    /**
     * Holds a string resource ID rather than text; getSpielmodi turns it into the displayed name.
     */
    public static final Integer GAME_MODE_NORMAL = R.string.gamemode_klassisch;

    /**
     * Returns a new list holding only the localized classic mode name, so anything built from it
     * has exactly one entry.
     */
    public static List<String> getSpielmodi(Context context) {
        List<String> gameModes = new ArrayList<>();
        gameModes.add(context.getString(GAME_MODE_NORMAL));
        return gameModes;
    }

    /**
     * Builds placeholder names by joining the localized player string, a space and a 1-based
     * number.
     */
    public static List<String> getDummySpielernamen(Context context, int anzahlSpieler) {

        List<String> result = new ArrayList<>();

        // Numbers run from 1 to anzahlSpieler inclusive, so 3 gives names ending in 1, 2 and 3. A
        // count of zero or less gives an empty list.
        for (int nummer=1; nummer < anzahlSpieler+1; nummer++) {
            String newSpieler = context.getString(R.string.spieler) + " " + nummer;
            result.add(newSpieler);
        }

        return result;
    }

    /**
     * Returns nine drawable IDs in the same fixed order on every call; index 0 is bottle_red and
     * index 8 is bottle_blue.
     */
    public static List<Integer> getDummySpielericons() {

        List<Integer> result = new ArrayList<>();

        result.add(R.drawable.bottle_red);
        result.add(R.drawable.bottle_amber);
        result.add(R.drawable.bottle_cyan);
        result.add(R.drawable.bottle_brown);
        result.add(R.drawable.bottle_indigo);
        result.add(R.drawable.bottle_lime);
        result.add(R.drawable.bottle_orange);
        result.add(R.drawable.bottle_green);
        result.add(R.drawable.bottle_blue);

        return result;
    }

    /**
     * Maps 17 bottle drawable IDs to player color resource IDs. HashMap gives no iteration order,
     * so a caller needing a stable order must sort the entries or look them up by key.
     */
    public static HashMap<Integer, Integer> getBottles() {
        HashMap<Integer, Integer> result = new HashMap<>();

        result.put(R.drawable.bottle_red, R.color.mitspielerfarbe_red);
        result.put(R.drawable.bottle_cyan, R.color.mitspielerfarbe_cyan);
        result.put(R.drawable.bottle_indigo, R.color.mitspielerfarbe_indigo);
        result.put(R.drawable.bottle_lime, R.color.mitspielerfarbe_lime);
        result.put(R.drawable.bottle_orange, R.color.mitspielerfarbe_orange);
        result.put(R.drawable.bottle_green, R.color.mitspielerfarbe_green);
        result.put(R.drawable.bottle_blue, R.color.mitspielerfarbe_blue);
        result.put(R.drawable.bottle_bluegrey, R.color.mitspielerfarbe_bluegrey);
        result.put(R.drawable.bottle_deeporange, R.color.mitspielerfarbe_deeporange);
        result.put(R.drawable.bottle_deeppurple, R.color.mitspielerfarbe_deeppurple);
        result.put(R.drawable.bottle_grey, R.color.mitspielerfarbe_grey);
        result.put(R.drawable.bottle_lightgreen, R.color.mitspielerfarbe_lightgreen);
        result.put(R.drawable.bottle_ligthblue, R.color.mitspielerfarbe_lightblue);
        result.put(R.drawable.bottle_pink, R.color.mitspielerfarbe_pink);
        result.put(R.drawable.bottle_purple, R.color.mitspielerfarbe_purple);
        result.put(R.drawable.bottle_amber, R.color.mitspielerfarbe_amber);
        result.put(R.drawable.bottle_teal, R.color.mitspielerfarbe_teal);

        return result;
    }

    /**
     * Builds the 72-field board in order, so the field named N sits at index N, from feld0 at 0 to
     * feld71 at 71. Inserting or removing an entry shifts every later index. A one-argument Feld
     * carries only a text ID, and a two-argument one also carries a header ID. Fields that need
     * game logic get an Anweisung attached before they are added.
     */
    public static List<Feld> getSpielFelder() {
        List<Feld> result = new ArrayList<Feld>();
        result.add(new Feld(R.string.feld0_normal));
        // Header IDs repeat across the board; header_schlucksprecht is used here and on feld37,
        // feld67 and feld68, so a header does not identify a single field.
        result.add(new Feld(R.string.feld1_normal, R.string.header_schlucksprecht));
        result.add(new Feld(R.string.feld2_normal, R.string.header_reimrunde));
        result.add(new Feld(R.string.feld3_normal, R.string.header_schnapsgelaber));

        // Attribute fields all share the same text and header IDs. Each one gets its own new
        // EigenschaftsAnweisung instance rather than a shared one.
        Feld feld4 = new Feld(R.string.anweisung_attribut, R.string.header_attribut);
        Anweisung anweisung4 = new EigenschaftsAnweisung();
        feld4.setAnweisung(anweisung4);
        result.add(feld4);

        Feld feld5 = new Feld(R.string.anweisung_attribut, R.string.header_attribut);
        Anweisung anweisung5 = new EigenschaftsAnweisung();
        feld5.setAnweisung(anweisung5);
        result.add(feld5);

        result.add(new Feld(R.string.feld6_normal, R.string.header_duell));

        // WissensAnweisung appears on feld7, feld27 and feld36, each with its own instance.
        Feld feld7 = new Feld(R.string.feld7_normal, R.string.header_besserwisser);
        Anweisung anweisung7 = new WissensAnweisung();
        feld7.setAnweisung(anweisung7);
        result.add(feld7);

        // feld8 carries a RateZahlAnweisung, while feld46 shares header_ratefuchs but has no
        // Anweisung set.
        Feld feld8 = new Feld(R.string.feld8_normal, R.string.header_ratefuchs);
        Anweisung anweisung8 = new RateZahlAnweisung();
        feld8.setAnweisung(anweisung8);
        result.add(feld8);

        Feld feld9 = new Feld(R.string.anweisung_attribut, R.string.header_attribut);
        Anweisung anweisung9 = new EigenschaftsAnweisung();
        feld9.setAnweisung(anweisung9);
        result.add(feld9);

        Feld feld10 = new Feld(R.string.anweisung_attribut, R.string.header_attribut);
        Anweisung anweisung10 = new EigenschaftsAnweisung();
        feld10.setAnweisung(anweisung10);
        result.add(feld10);

        // header_neueRegel is reused on feld11, 22, 33, 44, 55 and 66, and none of these has an
        // Anweisung.
        result.add(new Feld(R.string.feld11_normal, R.string.header_neueRegel));
        result.add(new Feld(R.string.feld12_normal, R.string.header_weisstdues));
        result.add(new Feld(R.string.feld13_normal, R.string.header_pfotenweg));
        result.add(new Feld(R.string.feld14_normal, R.string.header_links));
        result.add(new Feld(R.string.feld15_normal, R.string.header_cooleMischung));
        result.add(new Feld(R.string.feld16_normal, R.string.header_weisstdues));
        result.add(new Feld(R.string.feld17_normal, R.string.header_Lahmarsch));
        result.add(new Feld(R.string.feld18_normal, R.string.header_counter));
        result.add(new Feld(R.string.feld19_normal, R.string.header_reaktion));

        Feld feld20 = new Feld(R.string.feld20_normal, R.string.header_rueckfall);
        Anweisung anweisung20 = new GeheZumFeldAnweisung(8,false);
        feld20.setAnweisung(anweisung20);
        result.add(feld20);

        result.add(new Feld(R.string.feld21_normal, R.string.header_klogaenger));
        result.add(new Feld(R.string.feld22_normal, R.string.header_neueRegel));

        // Like feld0 and feld71, this field, feld24, feld57 and feld65 are built without a header
        // ID.
        Feld feld23 = new Feld(R.string.feld23_normal);
        // GluecksspielAnweisung is built with 1 and 2 here and with 2 and 4 on feld57.
        Anweisung anweisung23 = new GluecksspielAnweisung(1,2);
        feld23.setAnweisung(anweisung23);
        result.add(feld23);
        Feld feld24 = new Feld(R.string.feld24_normal);
        // WaehleUndTauschePosAnweisung is created with no arguments here and again on feld65.
        Anweisung anweisung24 = new WaehleUndTauschePosAnweisung();
        feld24.setAnweisung(anweisung24);
        result.add(feld24);

        result.add(new Feld(R.string.feld25_normal, R.string.header_demokratie));
        result.add(new Feld(R.string.feld26_normal, R.string.header_meisterlich));

        Feld feld27 = new Feld(R.string.feld27_normal, R.string.header_besserwisser);
        Anweisung anweisung27 = new WissensAnweisung();
        feld27.setAnweisung(anweisung27);
        result.add(feld27);

        Feld feld28 = new Feld(R.string.anweisung_attribut, R.string.header_attribut);
        Anweisung anweisung28 = new EigenschaftsAnweisung();
        feld28.setAnweisung(anweisung28);
        result.add(feld28);

        result.add(new Feld(R.string.feld29_normal, R.string.header_gurgelstar));

        Feld feld30 = new Feld(R.string.anweisung_attribut, R.string.header_attribut);
        Anweisung anweisung30 = new EigenschaftsAnweisung();
        feld30.setAnweisung(anweisung30);
        result.add(feld30);

        result.add(new Feld(R.string.feld31_normal, R.string.header_tlinken));

        Feld feld32 = new Feld(R.string.feld32_normal, R.string.header_entscheidung);
        // AussetzenOderTrinkenAnweisung gets 1. feld53 uses ZumStartOderTrinkenAnweisung, with no
        // arguments, under the same header_entscheidung.
        Anweisung anweisung32 = new AussetzenOderTrinkenAnweisung(1);
        feld32.setAnweisung(anweisung32);
        result.add(feld32);

        result.add(new Feld(R.string.feld33_normal, R.string.header_neueRegel));
        result.add(new Feld(R.string.feld34_normal, R.string.header_flachwitz));
        result.add(new Feld(R.string.feld35_normal, R.string.header_bergfest));

        Feld feld36 = new Feld(R.string.feld36_normal, R.string.header_besserwisser);
        Anweisung anweisung36 = new WissensAnweisung();
        feld36.setAnweisung(anweisung36);
        result.add(feld36);

        result.add(new Feld(R.string.feld37_normal, R.string.header_schlucksprecht));
        result.add(new Feld(R.string.feld38_normal, R.string.header_drehwurm));
        result.add(new Feld(R.string.feld39_normal, R.string.header_cooleMischung));
        result.add(new Feld(R.string.feld40_normal, R.string.header_hochsprung));
        result.add(new Feld(R.string.feld41_normal, R.string.header_kategorie));
        result.add(new Feld(R.string.feld42_normal, R.string.header_teamwork));
        result.add(new Feld(R.string.feld43_normal, R.string.header_pause));
        result.add(new Feld(R.string.feld44_normal, R.string.header_neueRegel));
        result.add(new Feld(R.string.feld45_normal, R.string.header_reaktion));
        result.add(new Feld(R.string.feld46_normal, R.string.header_ratefuchs));

        Feld feld47 = new Feld(R.string.anweisung_attribut, R.string.header_attribut);
        Anweisung anweisung47 = new EigenschaftsAnweisung();
        feld47.setAnweisung(anweisung47);
        result.add(feld47);

        Feld feld48 = new Feld(R.string.anweisung_attribut, R.string.header_attribut);
        Anweisung anweisung48 = new EigenschaftsAnweisung();
        feld48.setAnweisung(anweisung48);
        result.add(feld48);

        result.add(new Feld(R.string.feld49_normal, R.string.header_ueberholspur));
        result.add(new Feld(R.string.feld50_normal, R.string.header_alkoholtest));
        result.add(new Feld(R.string.feld51_normal, R.string.header_ebbe));
        result.add(new Feld(R.string.feld52_normal, R.string.header_reimrunde));

        Feld feld53 = new Feld(R.string.feld53_normal, R.string.header_entscheidung);
        Anweisung anweisung53 = new ZumStartOderTrinkenAnweisung();
        feld53.setAnweisung(anweisung53);
        result.add(feld53);

        result.add(new Feld(R.string.feld54_normal, R.string.header_ohrfeige));
        result.add(new Feld(R.string.feld55_normal, R.string.header_neueRegel));
        result.add(new Feld(R.string.feld56_normal, R.string.header_sportskanone));

        Feld feld57 = new Feld(R.string.feld57_normal);
        Anweisung anweisung57 = new GluecksspielAnweisung(2,4);
        feld57.setAnweisung(anweisung57);
        result.add(feld57);

        result.add(new Feld(R.string.feld58_normal, R.string.header_basketball));
        result.add(new Feld(R.string.feld59_normal, R.string.header_nachmacher));
        result.add(new Feld(R.string.feld60_normal, R.string.header_cooleMischung));
        result.add(new Feld(R.string.feld61_normal, R.string.header_strippen));

        Feld feld62 = new Feld(R.string.feld62_normal, R.string.header_rueckfall);
        // This is the only GeheEntfernungAnweisung on the board, built with the negative value
        // -10. feld20 and feld70 use GeheZumFeldAnweisung instead.
        Anweisung anweisung62 = new GeheEntfernungAnweisung(-10);
        feld62.setAnweisung(anweisung62);
        result.add(feld62);

        Feld feld63 = new Feld(R.string.anweisung_attribut, R.string.header_attribut);
        Anweisung anweisung63 = new EigenschaftsAnweisung();
        feld63.setAnweisung(anweisung63);
        result.add(feld63);

        result.add(new Feld(R.string.feld64_normal, R.string.header_geizistgeil));

        Feld feld65 = new Feld(R.string.feld65_normal);
        Anweisung anweisung65 = new WaehleUndTauschePosAnweisung();
        feld65.setAnweisung(anweisung65);
        result.add(feld65);

        result.add(new Feld(R.string.feld66_normal, R.string.header_neueRegel));
        result.add(new Feld(R.string.feld67_normal, R.string.header_schlucksprecht));
        result.add(new Feld(R.string.feld68_normal, R.string.header_schlucksprecht));
        result.add(new Feld(R.string.feld69_normal, R.string.header_pause));

        Feld feld70 = new Feld(R.string.feld70_normal, R.string.header_blackout);
        // Built with 40 and false; feld20 uses the same false flag but passes 8.
        Anweisung anweisung70 = new GeheZumFeldAnweisung(40, false);
        feld70.setAnweisung(anweisung70);
        result.add(feld70);

        // The last entry, at index 71, has text only, with no header or Anweisung.
        result.add(new Feld(R.string.feld71_normal));

        return result;
    }

    /**
     * Picks one of 12 attribute pairs at random and returns it as a two-element array, with the
     * header string ID at index 0 and the instruction string ID at index 1.
     */
    public static Integer[] getRandomAttributAnweisung() {
        List<AttributAnweisung> liste = new ArrayList<>();
        liste.add(new AttributAnweisung(R.string.header_auto, R.string.anweisung_auto));
        liste.add(new AttributAnweisung(R.string.header_frau, R.string.anweisung_frau));
        liste.add(new AttributAnweisung(R.string.header_mann, R.string.anweisung_mann));
        liste.add(new AttributAnweisung(R.string.header_single, R.string.anweisung_single));
        liste.add(new AttributAnweisung(R.string.header_vergeben, R.string.anweisung_vergeben));
        liste.add(new AttributAnweisung(R.string.header_jeans, R.string.anweisung_jeans));
        liste.add(new AttributAnweisung(R.string.header_ungeradesalter, R.string.anweisung_ungeradesalter));
        liste.add(new AttributAnweisung(R.string.header_geradesalter, R.string.anweisung_geradesalter));
        liste.add(new AttributAnweisung(R.string.header_bruder, R.string.anweisung_bruder));
        liste.add(new AttributAnweisung(R.string.header_schwester, R.string.anweisung_schwester));
        liste.add(new AttributAnweisung(R.string.header_fuenfzigeuro, R.string.anweisung_fuenfzigeuro));
        liste.add(new AttributAnweisung(R.string.header_zehneuro, R.string.anweisung_zehneuro));

        // A new Random is made on each call. nextInt(12) gives 0 to 11 with equal chance, so each
        // pair has a 1 in 12 chance. The bound is liste.size(), so adding entries widens the range
        // automatically.
        Random RandomNumber = new Random();
        int position = RandomNumber.nextInt(liste.size());

        AttributAnweisung result_anweisung = liste.get(position);
        // The fields header and anweisung are read directly and autoboxed into the Integer array.
        Integer[] result = { result_anweisung.header, result_anweisung.anweisung };

        return result;

    }
}

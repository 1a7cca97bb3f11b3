/*
 * Represents a player with a name, an icon value, a board position and a count of rounds still to
 * sit out, plus limits for name length and player count. Each new instance takes the next id from
 * a static counter.
 */
package com.mm.app.drinkingtime.models;

public class Mitspieler {

    public final static int MIN_LAENGE_SPIELERNAME = 3;
    public final static int MAX_LAENGE_SPIELERNAME = 20;
    public final static int MIN_ANZAHL_TEILNEHMER = 2;
    public final static int MAX_ANZAHL_TEILNEHMER = 8;


    /**
     * Shared by all instances and only ever incremented, so ids keep rising across games in one
     * process; for example, a second two-player quick start gives ids 2 and 3.
     */
    private static int idgenerator = 0;
    private int id;
    private String name;
    private int icon;
    private int feldposition;
    private int anz_runden_aussetzen;





    public Mitspieler(String name, int icon_res) {
        this.id = idgenerator;
        idgenerator++;
        this.name = name;
        this.icon = icon_res;
        this.feldposition = 0;
        this.anz_runden_aussetzen = 0;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFeldposition() {
        return feldposition;
    }

    public void setFeldposition(int feldposition) {
        // Clamps negative positions to 0, so -3 becomes 0. There is no upper bound here.
        this.feldposition = feldposition < 0 ? 0 : feldposition;
    }

    public int getId() {
        return id;
    }



    public void hatAusgesetzt(){
        // Counts one skipped round and never drops below 0.
        if (this.anz_runden_aussetzen > 0) this.anz_runden_aussetzen--;
    }

    public int getAnz_runden_aussetzen() {
        return anz_runden_aussetzen;
    }

    public void setAnz_runden_aussetzen(int anz_runden_aussetzen) {
        // Stores the value unchecked. Spieleverwaltung skips this player's turns while it is above
        // 0.
        this.anz_runden_aussetzen = anz_runden_aussetzen;
    }
}

/*
 * Lets the players for a new game be set up before it starts. A working list of Spieler objects is
 * seeded with two players, and the rows on screen are rebuilt from it after every add or delete.
 * Each row edits its Spieler in place: a text watcher updates the name and a bottle picker dialog
 * updates the icon. The add and delete buttons keep the count within the allowed range. Starting
 * checks name length and uniqueness, turns the list into Mitspieler objects and hands them with a
 * game mode to AppManagement.init, then opens GalleryViewActivity; a mode dialog appears only when
 * more than one mode exists.
 */
package com.mm.app.drinkingtime.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mm.app.drinkingtime.R;
import com.mm.app.drinkingtime.management.AppManagement;
import com.mm.app.drinkingtime.models.Mitspieler;
import com.mm.app.drinkingtime.service.MyLayoutService;
import com.mm.app.drinkingtime.service.SpieldatenService;

import java.util.ArrayList;
import java.util.List;

//Diese Klasse ist die Activity, in der Mitspieler hinzugefügt werden
public class MitspielerHinzufuegenActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate before any helper that reads it, such as getNextUnusedNamen, runs.
     */
    private Context context;
    private MyLayoutService myLayoutService;
    /**
     * Fetched again at each rebuild; it holds one inflated row per pending player.
     */
    private LinearLayout ll_container;

    /**
     * A player's position in this list matches the tag on that row's bottle button, because the
     * whole list on screen is rebuilt after each change.
     */
    private List<Spieler> pendingMitspieler;      //Merkt sich die Änderungen, bis der Startbutton gedrückt wurde
    private String gameMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mitspieler_hinzufuegen);

        context = this;
        myLayoutService = new MyLayoutService(context);

        //Initialisierung
        pendingMitspieler = new ArrayList<>();
        // Each name is computed before its add, and the first add finishes before the second call,
        // so the two seeded players get the numbers 1 and 2.
        pendingMitspieler.add(new Spieler(R.drawable.bottle_red, getNextUnusedNamen() ));
        pendingMitspieler.add(new Spieler(R.drawable.bottle_blue, getNextUnusedNamen() ));

        aktualisiereListe();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(context , StartActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Clears the old rows and rebuilds every row from pendingMitspieler, so callers only change
     * the list and then call this. New listeners are created each time and bind to the row's
     * Spieler object and its current index.
     */
    private void aktualisiereListe(){
        ll_container  = findViewById(R.id.ll_container);
        ll_container.removeAllViews();

        //Layout mit den Daten befüllen
        int index = 0;
        for(final Spieler spieler :pendingMitspieler){
            View view = View.inflate(getApplicationContext() , R.layout.listitem_pendingmitspieler , null);
            LinearLayout.LayoutParams params = myLayoutService.getParamsMatchWrap();
            int margin = (int) getResources().getDimension(R.dimen.listitem_einladung_margin);
            // Left, top and right margins only, so stacked rows get a single gap between them.
            params.setMargins(margin , margin , margin , 0);
            view.setLayoutParams(params);
            ll_container.addView(view);

            //Spielername ändern
            final EditText tv = view.findViewById(R.id.textView);
            tv.setText(spieler.name);
            tv.setSelectAllOnFocus(true);
            // All three callbacks write the text into the Spieler; afterTextChanged runs last, so
            // the stored name ends up as the final text of the field.
            tv.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    spieler.name = s.toString();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    spieler.name = s.toString();
                }

                @Override
                public void afterTextChanged(Editable s) {
                    spieler.name = s.toString();
                }
            });

            //Flasche ändern
            final ImageButton ib = view.findViewById(R.id.ib_icon);
            // The index of this row, stored as the button tag and read back on click to find the
            // same Spieler in pendingMitspieler.
            final int zeile = index;
            ib.setTag(zeile);
            ib.setImageResource(spieler.image_res);
            ib.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int zeile = (int) v.getTag();
                    showBottlePickerDialog(ib ,zeile);
                }
            });

            //Löscht einen Spieler
            ImageButton delete = view.findViewById(R.id.imageButton2);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting is refused while fewer than three players remain, so this button
                    // never takes the list below two.
                    if(pendingMitspieler.size() < 3){
                        Toast.makeText(context, getString(R.string.messageusernotenough), Toast.LENGTH_SHORT).show();
                    }else{
                        pendingMitspieler.remove(spieler);
                        // Re-enables the add button if the list was at the maximum before this
                        // delete.
                        aktualisiereAddButton();
                        aktualisiereListe();
                    }


                }
            });
            index++;
        }

    }

    /**
     * Called only after an add or a delete, never from onCreate.
     */
    private void aktualisiereAddButton(){
        ImageButton button = findViewById(R.id.fab_addSpieler);
        // Uses equality with the maximum, so it relies on click_addSpieler calling this right
        // after each add, which disables the button as soon as the count reaches the limit.
        if(isMaximaleAnzahlSpieler()){
            button.setEnabled(false);
        }else{
            button.setEnabled(true);
        }
    }

    //Mit dieser Methode wird das Spiel gestartet
    public void click_spielstarten(View view){

        //mindestens 2 Spieler
        if(pendingMitspieler.size() >= Mitspieler.MIN_ANZAHL_TEILNEHMER){
            //alle Namen haben min. 3 Buchstaben
            for(Spieler spieler : pendingMitspieler){
                // Each name is checked against Mitspieler.MIN_LAENGE_SPIELERNAME; the first name
                // that is too short shows a toast and stops the start.
                if(spieler.name.length() < Mitspieler.MIN_LAENGE_SPIELERNAME){
                    Toast.makeText(this, getString(R.string.messageNametoshort), Toast.LENGTH_SHORT).show();
                    return;
                }
                //Namen sind unterschiedlich
                for(Spieler anyspieler : pendingMitspieler){
                    // Names are compared with exact, case-sensitive equals. For example "Anna" and
                    // "anna" pass, but two players named "Anna" stop the start.
                    if(spieler != anyspieler){ //nicht den gleichen Spieler vergleichen
                        if(spieler.name.equals(anyspieler.name)){
                            Toast.makeText(this, getString(R.string.messageNamesHaveToBeDifferent), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
            }
            //Beide Bedingungen sind erfüllt.

            //wenn es nur einen Modus gibt, dann wird diese ausgewählt
            //sonst wird der Dialog gezeigt, in dem der nutzer das auswählen kann
            if(SpieldatenService.getSpielmodi(context).size() < 2){
                // With only one mode the game starts at once with it. This branch and the mode
                // dialog's button handler build the player list the same way, so a change to one
                // needs the same change in the other.
                gameMode = SpieldatenService.getSpielmodi(context).get(0);
                List<Mitspieler> alleMitspieler = new ArrayList<>();
                for(Spieler spieler : pendingMitspieler) {
                    // Spieler is only the editing form; the game receives Mitspieler objects built
                    // from the final name and bottle.
                    alleMitspieler.add(new Mitspieler(spieler.name, spieler.image_res));
                }
                AppManagement.init(alleMitspieler ,gameMode);
                Intent intent = new Intent(context , GalleryViewActivity.class);
                startActivity(intent);
                // Finishing removes this screen, so back from the gallery does not return to
                // player setup.
                finish();
            }else{
                showGameModeDialog();
            }
        }else{
            Toast.makeText(this, getString(R.string.messageusernotenough), Toast.LENGTH_SHORT).show();
        }

    }

    //wird bei Druck des Add-Mitspieler button ausgeführt
    public void click_addSpieler(View view){
        // The name is computed before the add, so it never matches a name already in the list.
        String nameDesNeuenSpielers = getNextUnusedNamen();
        // The new player gets the first free bottle; the list is then rebuilt to show the new row,
        // and the add button is updated so it is disabled at the maximum.
        pendingMitspieler.add(new Spieler(getNextUnusedBottle(), nameDesNeuenSpielers));
        aktualisiereListe();
        aktualisiereAddButton();
    }

    //Bottlepicker-Dialog
    public void showBottlePickerDialog(final ImageButton ib , final int zeile){


        // The dialog offers only bottles that no pending player uses, which also leaves out the
        // clicked row's own bottle. Picking one updates the row's button and the Spieler at index
        // zeile, then closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(MitspielerHinzufuegenActivity.this);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.alertdialog_bottlepicker,findViewById(R.id.layout_root));

        final GridLayout gridLayout = layout.findViewById(R.id.gridlayout);



        builder.setView(layout);

        TextView tv_header = layout.findViewById(R.id.tv_header);
        tv_header.setText(getString(R.string.spielfigur));

        final AlertDialog dialog = builder.create();

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics ();
        display.getMetrics(outMetrics);
        // The screen size in pixels is read once and used to size every bottle tile.
        final int screen_height = outMetrics.heightPixels ;
        final int screen_width = outMetrics.widthPixels ;

        for(final Integer key: SpieldatenService.getBottles().keySet()){
            if(!istFlascheBenutzt(key)){
                final ImageView imageView = new ImageView(MitspielerHinzufuegenActivity.this);
                imageView.setTag(key);

                imageView.setImageResource(key);
                // The map's value for each bottle key is used as that tile's background drawable.
                imageView.setBackgroundResource(SpieldatenService.getBottles().get(key));
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int selectImage = (int) imageView.getTag();
                        ib.setImageResource(selectImage);
                        // key is the same value as the tag read above, so the shown icon and the
                        // stored resource always agree.
                        pendingMitspieler.get(zeile).image_res = key;
                        dialog.cancel();
                    }
                });

                gridLayout.addView(imageView);

                // Layout params exist only after addView, so sizing comes after the add. Each tile
                // is 20% of screen height by 15% of screen width; for example, a 1920 by 1080
                // screen gives 384 by 162 pixels.
                imageView.getLayoutParams().height = ( screen_height *20 / 100);
                imageView.getLayoutParams().width = (screen_width *15 / 100);
            }
        }


        dialog.show();
    }

    //Dialog mit den verschiedenen Spielmodi
    private void showGameModeDialog(){
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(MitspielerHinzufuegenActivity.this);
        View view = getLayoutInflater().inflate(R.layout.alertdialog_settings , null);

        LinearLayout ll_container = myLayoutService.getContainerLayout(view.findViewById(R.id.ll_container));

        builder.setView(view);

        final Dialog dialog = builder.create();

        // One full-width button per mode from SpieldatenService. A click does the same start steps
        // as the single-mode branch in click_spielstarten, using the chosen mode.
        for(final String anystring : SpieldatenService.getSpielmodi(context)){
            Button button = myLayoutService.getNormalButton(MyLayoutService.BUTTON_SIZE_TYPE_FULL);
            button.setText(anystring);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gameMode = anystring;
                    List<Mitspieler> alleMitspieler = new ArrayList<>();
                    for(Spieler spieler : pendingMitspieler){
                        alleMitspieler.add(new Mitspieler(spieler.name , spieler.image_res));
                    }
                    AppManagement.init(alleMitspieler ,gameMode);
                    Intent intent = new Intent(context , GalleryViewActivity.class);
                    startActivity(intent);
                    finish();
                    // The dialog is closed as well, since finishing the activity alone does not
                    // dismiss it.
                    dialog.cancel();
                }
            });
            ll_container.addView(button);
        }

        TextView tv_header = view.findViewById(R.id.tv_header);
        tv_header.setText(getString(R.string.gamemode));

        dialog.show();

    }

    //gibt true zurück, wenn die in Parameter angegebene Flasche schon für einen Spieler im Spiel verwendet wird
    private boolean istFlascheBenutzt( int schluesselDerFlasche){
        boolean result = false;
        // Scans the whole list without stopping early; the result is true if any player holds the
        // given drawable resource.
        for(Spieler anySpieler : pendingMitspieler){
            if(anySpieler.image_res == schluesselDerFlasche)
                result = true;
        }
        return result;
    }

    /**
     * Exact string match; the loop stops at the first hit.
     */
    private boolean istNameSchonVerwendet(String name){
        boolean result = false;
        for (Spieler spieler : pendingMitspieler){
            if(spieler.name.equals(name)){
                result = true;
                break;
            }
        }
        return result;
    }

    //true, wenn es schon die maximale Anzahl an Spielern erreicht
    private boolean isMaximaleAnzahlSpieler(){
        return pendingMitspieler.size() == Mitspieler.MAX_ANZAHL_TEILNEHMER;
    }

    //Gibt den key zur nächsten unbenutzen Flasche zurück
    //Wenn alle Flaschen benutzt werden, dann bekommt der Spieler die blaue Flasche
    private int getNextUnusedBottle(){
        // Used when every bottle in SpieldatenService.getBottles() is taken, so further players
        // then share the blue bottle.
        int nextBottle = R.drawable.bottle_blue;

        // The first free key in the map's iteration order wins.
        for(Integer key: SpieldatenService.getBottles().keySet()){
            if(!istFlascheBenutzt(key)){
                nextBottle = key;
                break;
            }
        }

        return nextBottle;
    }

    //Gibt den Spielername zurück nach dem Schema "Spieler x". Zählt die Zahl hoch, wenn schon vergeben
    //Format: "Spieler 1"
    private String getNextUnusedNamen(){
        // Tries the resource prefix plus a space with 1, 2, 3 and so on. For example, with numbers
        // 1 and 3 in use it returns number 2.
        int anzahl = 1;
        String result = context.getResources().getString(R.string.spieler) + " ";
        while (istNameSchonVerwendet(result + anzahl))
            anzahl++;
        return result + anzahl;
    }



    /*
    Diese Klasse hilft dabei die Spieler in einer liste zu verwalten
     */
    public class Spieler{

        /**
         * Drawable resource of the player's bottle, also used as the key into
         * SpieldatenService.getBottles().
         */
        public int image_res;
        /**
         * Updated by the row's text watcher while the user types.
         */
        public String name;

        public Spieler(int res , String name){
            image_res = res;
            this.name = name;
        }
    }
}

/*
 * Shows the end-of-game message. onCreate reads the current player's name and the round count from
 * AppManagement.spieleverwaltung and fills them into placeholder codes in a string resource. The
 * share button fills the same values into a second resource, appends another string and hands the
 * text to a plain-text send intent. Back and reset both open a new StartActivity and finish this
 * one.
 */
package com.mm.app.drinkingtime.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mm.app.drinkingtime.R;
import com.mm.app.drinkingtime.management.AppManagement;

//Die Activity zeigt den Sieg des Spielers an
public class ZielActivity extends Activity {

    //Vordefinierte Textbausteine
    final String CODE_RUNDENZAHL = "$RUNDEN$";
    /**
     * Placeholders inside ziel_winner_text and ziel_message; String.replace swaps every
     * occurrence, not just the first.
     */
    final String CODE_NAME = "$NAME$";
    final String INTENT_TYPE = "text/plain";

    private String spielername;
    private int runden;

    TextView tv_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ziel);

        tv_text = findViewById(R.id.tv_text);

        // The winner shown is whoever is the current player when this screen opens.
        spielername = AppManagement.spieleverwaltung.getAktuellenSpieler().getName();
        runden = AppManagement.spieleverwaltung.getRunde();

        String message = getString(R.string.ziel_winner_text);
        message = message.replace(CODE_RUNDENZAHL , runden + "");
        message = message.replace(CODE_NAME , spielername);

        tv_text.setText(message);
    }

    @Override
    public void onBackPressed() {
        goToStart();
    }

    //Wenn man das Ergebnis mit Freunden teilen will
    public void click_teilen(View v){
        String message = getString(R.string.ziel_message);

        //Variablen werden durch Strings ausgetauscht
        message = message.replace(CODE_RUNDENZAHL , runden +"");
        message = message.replace(CODE_NAME , spielername);
        message += " " + getString(R.string.playstore);

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, message);
        sendIntent.setType(INTENT_TYPE);
        // Lets the system offer any app that accepts plain text.
        startActivity(sendIntent);
    }

    //Neustart Button
    public  void click_reset(View v){
        goToStart();
    }

    private void goToStart(){
        Intent intent = new Intent(this , StartActivity.class);
        startActivity(intent);
        finish();
    }
}

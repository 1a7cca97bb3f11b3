/*
 * Entry menu with three paths. The normal start opens MitspielerHinzufuegenActivity and finishes
 * this screen, settings opens SettingActivity on top, and quickstart asks only for a player count.
 * Quickstart runs through two dialogs: the count dialog stores the number in anzahlSpieler, then
 * either starts at once when one game mode exists or shows a mode dialog whose buttons read that
 * stored count. Both quickstart paths call AppManagement.startSchnellstart with the count and open
 * GalleryViewActivity. The back key asks for confirmation before closing.
 */
package com.mm.app.drinkingtime.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.app.drinkingtime.R;
import com.mm.app.drinkingtime.management.AppManagement;
import com.mm.app.drinkingtime.models.Mitspieler;
import com.mm.app.drinkingtime.service.MyLayoutService;
import com.mm.app.drinkingtime.service.NumberPicker;
import com.mm.app.drinkingtime.service.SpieldatenService;

public class StartActivity extends AppCompatActivity {

    private Context context;
    private MyLayoutService myLayoutService;

    /**
     * Written by the count dialog's next button before the mode dialog appears; the mode buttons
     * read it, so that order must hold.
     */
    private int anzahlSpieler;
    private String gameMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        context = this;
        myLayoutService = new MyLayoutService(context);

    }

    @Override
    public void onBackPressed() {
        // Back opens a confirmation dialog instead of leaving right away.
        showCloseGameDialog();
    }

    //Wenn man auf den Button Schnellstart klickt
    public void quickstart(View view){
        showMitspielerzahlDialog();
    }

    //Wenn man auf den Button Startgame klickt
    public void startGame(View view){
        // This screen finishes itself here, which is why MitspielerHinzufuegenActivity opens a new
        // StartActivity on back.
        Intent intent = new Intent(this , MitspielerHinzufuegenActivity.class);
        startActivity(intent);
        finish();
    }

    //Settingbutton
    public void settings(View view){
        // Not finished, so SettingActivity's back button returns here.
        Intent intent = new Intent(this , SettingActivity.class);
        startActivity(intent);
    }

    //Dieser Dialog wird zum eingeben der Spieleranzahl genutzt
    private void showMitspielerzahlDialog(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);

        View view = getLayoutInflater().inflate(R.layout.alertdialog_settings,null);
        dialog.setView(view);
        final Dialog fertigerDialog = dialog.create();

        TextView tv_header = view.findViewById(R.id.tv_header);
        tv_header.setText(getString(R.string.number_participants));

        LinearLayout ll_container = view.findViewById(R.id.ll_container);

        final NumberPicker numberPicker = new NumberPicker(context);
        // The picker is bounded by the same Mitspieler limits the player setup screen uses, so
        // every quickstart count stays within the allowed range.
        numberPicker.setMinValue(Mitspieler.MIN_ANZAHL_TEILNEHMER);
        numberPicker.setMaxValue(Mitspieler.MAX_ANZAHL_TEILNEHMER);

        FrameLayout numberPicker_layout = new FrameLayout(context);
        // The picker is wrapped in a FrameLayout with centered layout params so it sits in the
        // middle of the dialog.
        numberPicker_layout.addView(numberPicker ,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT , FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        ll_container.addView(numberPicker_layout);

        LinearLayout ll_buttonleiste = myLayoutService.getDialogButtonleiste(Gravity.RIGHT);
        ll_container.addView(ll_buttonleiste);

        Button nextbutton = myLayoutService.getNormalButton(MyLayoutService.BUTTON_SIZE_TYPE_WRAP);
        nextbutton.setText(getString(R.string.weiter));
        nextbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is read before the dialog closes and before the mode decision, so the
                // mode buttons see it.
                anzahlSpieler = numberPicker.getValue();
                fertigerDialog.cancel();

                //wenn es nur einen Modus gibt, dann wird diese ausgewählt
                if(SpieldatenService.getSpielmodi(context).size() < 2){
                    gameMode = SpieldatenService.getSpielmodi(context).get(0);
                    AppManagement.startSchnellstart(context , anzahlSpieler);
                    Intent intent = new Intent(context , GalleryViewActivity.class);
                    startActivity(intent);
                    finish();
                }else{
                    showGameModeDialog();
                }

            }
        });
        ll_buttonleiste.addView(nextbutton);

        fertigerDialog.show();
    }


    //Dialog mit den verschiedenen Spielmodi
    private void showGameModeDialog(){
        // One full-width button per mode; a click starts the quickstart with the stored count and
        // opens the gallery.
        AlertDialog.Builder builder = new AlertDialog.Builder(StartActivity.this);
        View view = getLayoutInflater().inflate(R.layout.alertdialog_settings , null);

        LinearLayout ll_container = myLayoutService.getContainerLayout(view.findViewById(R.id.ll_container));

        for(final String anystring : SpieldatenService.getSpielmodi(context)){
            Button button = myLayoutService.getNormalButton(MyLayoutService.BUTTON_SIZE_TYPE_FULL);
            button.setText(anystring);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gameMode = anystring;
                    AppManagement.startSchnellstart(context , anzahlSpieler);
                    Intent intent = new Intent(context , GalleryViewActivity.class);
                    // finish comes before startActivity here; the launch still happens because
                    // finish only marks this screen for closing.
                    finish();
                    startActivity(intent);

                }
            });
            ll_container.addView(button);
        }

        TextView tv_header = view.findViewById(R.id.tv_header);
        tv_header.setText(getString(R.string.gamemode));

        builder.setView(view);

        final Dialog dialog = builder.create();

        dialog.show();

    }

    private void showCloseGameDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(StartActivity.this);
        View view = getLayoutInflater().inflate(R.layout.alertdialog_settings,null);

        TextView tv_header = view.findViewById(R.id.tv_header);
        tv_header.setText(getString(R.string.closegame));

        LinearLayout ll_container = view.findViewById(R.id.ll_container);
        // Horizontal, so the two half-width buttons sit side by side.
        ll_container.setOrientation(LinearLayout.HORIZONTAL);

        builder.setView(view);

        final Dialog dialog = builder.create();

        Button cancelbutton = myLayoutService.getNormalButton(MyLayoutService.BUTTON_SIZE_TYPE_HALF);
        cancelbutton.setText(getString(R.string.abbrechen));
        cancelbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        ll_container.addView(cancelbutton);

        Button confirmbutton = myLayoutService.getNormalButton(MyLayoutService.BUTTON_SIZE_TYPE_HALF);
        confirmbutton.setText(getString(R.string.ok));
        confirmbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK closes the dialog and then this activity; cancel only closes the dialog.
                dialog.cancel();
                finish();
            }
        });
        ll_container.addView(confirmbutton);

        dialog.show();
    }
}

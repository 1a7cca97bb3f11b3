/*
 * Shows the settings screen. Its back button closes the screen, returning to whatever opened it.
 * Its about button builds an explanation dialog from the shared alertdialog_settings layout,
 * filled with views from MyLayoutService.
 */
package com.mm.app.drinkingtime.activities;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.app.drinkingtime.R;
import com.mm.app.drinkingtime.service.MyLayoutService;

//Settingseite
public class SettingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
    }

    /**
     * Only finishes, since StartActivity stays open underneath when it opens this screen.
     */
    public void click_back(View view){
        finish();
    }

    //Erzeugt einen Dialog, in dem die Erklärung zur App angezeigt wird
    public void click_aboutApp(View v){
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        // The dialog is not cancelable, so the back key and outside touches do nothing; the back
        // button added below is the only way to close it.
        dialog.setCancelable(false);

        View view = getLayoutInflater().inflate(R.layout.alertdialog_settings,null);
        LinearLayout ll_container = view.findViewById(R.id.ll_container);
        dialog.setView(view);
        final Dialog fertigerDialog = dialog.create();

        // Each view in this dialog comes from a new MyLayoutService built on this activity.
        TextView tv_feld = new MyLayoutService(SettingActivity.this).getTextView();
        String anweisung =  getString(R.string.settings_erklaerung);
        tv_feld.setText(anweisung);

        ll_container.addView(tv_feld);

        TextView tv_header = view.findViewById(R.id.tv_header);
        tv_header.setText(getString(R.string.settings_ueberdieseapp));



        // The button bar is added under the text and aligned right, and the back button goes into
        // it.
        LinearLayout ll_buttonleiste = new MyLayoutService(this).getDialogButtonleiste();
        ll_buttonleiste.setGravity(Gravity.RIGHT);
        ll_container.addView(ll_buttonleiste);

        Button backbutton = new MyLayoutService(SettingActivity.this).getNormalButton(MyLayoutService.BUTTON_SIZE_TYPE_WRAP);
        backbutton.setText(getString(R.string.back));
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fertigerDialog.cancel();
            }
        });
        ll_buttonleiste.addView(backbutton);

        fertigerDialog.show();
    }
}

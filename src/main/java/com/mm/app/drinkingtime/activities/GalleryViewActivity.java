/*
 * Runs the board screen of a drinking game: it builds a horizontal strip of field views from the
 * shared state in AppManagement.spieleverwaltung, a list of player stats, and a large figure for
 * the player whose turn it is, then drives each turn through dice throws, timed Handler callbacks
 * and dialogs. A throw animates the die and moves the current player with
 * vorgang_bewegeSpielerZumFeld. That method then opens ZielActivity at the goal, passes the landed
 * field's Anweisung through the two methodenverteiler methods, or hands over with
 * vorgang_zeigeNaechterSpielerDialog. The flags wuerfelnGesperrt and bewegungBeimScrollen
 * coordinate these steps: the first blocks new throws until the handover, the second controls
 * whether scrolling drags the figure.
 */
package com.mm.app.drinkingtime.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mm.app.drinkingtime.R;
import com.mm.app.drinkingtime.management.AppManagement;
import com.mm.app.drinkingtime.models.Feld;
import com.mm.app.drinkingtime.models.Mitspieler;
import com.mm.app.drinkingtime.models.anweisungen.AlleGehenEntfernungAnweisung;
import com.mm.app.drinkingtime.models.anweisungen.Anweisung;
import com.mm.app.drinkingtime.models.anweisungen.AussetzenAnweisung;
import com.mm.app.drinkingtime.models.anweisungen.AussetzenOderTrinkenAnweisung;
import com.mm.app.drinkingtime.models.anweisungen.GeheEntfernungAnweisung;
import com.mm.app.drinkingtime.models.anweisungen.GeheZumFeldAnweisung;
import com.mm.app.drinkingtime.models.anweisungen.GluecksspielAnweisung;
import com.mm.app.drinkingtime.models.anweisungen.RateZahlAnweisung;
import com.mm.app.drinkingtime.models.anweisungen.WaehleUndTauschePosAnweisung;
import com.mm.app.drinkingtime.models.anweisungen.WissensAnweisung;
import com.mm.app.drinkingtime.models.anweisungen.WuerfelMehrfachUndGeheAnweisung;
import com.mm.app.drinkingtime.models.anweisungen.WuerfelnAnweisung;
import com.mm.app.drinkingtime.models.anweisungen.WuerfelnUndGehenAnweisung;
import com.mm.app.drinkingtime.models.anweisungen.ZumStartOderTrinkenAnweisung;
import com.mm.app.drinkingtime.service.MyLayoutService;
import com.mm.app.drinkingtime.service.SpieldatenService;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GalleryViewActivity extends AppCompatActivity {

    /**
     * The activity itself, kept so that anonymous listeners and Handler runnables can build
     * dialogs and intents without qualifying this.
     */
    private Context context;

    private TextView tv_amzug;
    private LinearLayout ll_container;
    private LinearLayout ll_stats;
    /**
     * Scroll offset of sv_felder at the moment the figure was last centred. The scroll listener
     * shifts the figure by the difference to the current offset, so the figure moves with the
     * board while the user scrolls by hand.
     */
    private int scrollPosX;
    /**
     * SCROLL_ANIMATION_TIME is the length of the animated scroll and also the wait before a moved
     * player lands. The die shows its result after half of DURATION_DICE_ANIMATION and the move
     * starts after all of it.
     */
    final long SCROLL_ANIMATION_TIME = 1000L;
    final long DELETE_ICON_ANIMATION_TIME = 750L;
    final long DURATION_DICE_ANIMATION = 2000L;
    final long DURATION_NEXTPLAYER_DIALOG = 1000L;

    /**
     * Full-screen ad that click_wuerfeln can show in place of one throw; its listener in setUpAds
     * then performs that throw.
     */
    InterstitialAd mInterstitialAd;

    private HorizontalScrollView sv_felder;

    private ImageView iv_figur;

    /**
     * View id offsets. Field n gets id FELD_ID+n and a player's board icon gets ICON_ID plus the
     * player's id. For example, field 5 is 100005 and the icon of player 3 is 200003. The two
     * ranges stay apart while field numbers are below 100000.
     */
    static final int FELD_ID = 100000;
    static final int ICON_ID = 200000;

    private ImageView ib_dice;
    /**
     * True from a throw until the next handover, so the die and the pass button in the settings
     * dialog cannot start a second move for the same player.
     */
    boolean wuerfelnGesperrt = false;
    /**
     * Gates the scroll listener. viewvorgang_scrollToUser sets it to false so that programmatic
     * scrolls slide the board under a fixed, centred figure, and
     * vorgang_zeigeNaechterSpielerDialog turns it back on.
     */
    boolean bewegungBeimScrollen = true;

    /**
     * Throws made in this activity instance. It is compared with NUMBER_TO_DICE_FOR_ADS to decide
     * when the interstitial replaces a throw.
     */
    private int count_dice;
    static final int NUMBER_TO_DICE_FOR_ADS = 20;

    private MyLayoutService myLayoutService;

    /**
     * The set-up order matters. setUpViews must find the views first, setUpFiels must add the
     * field views with their FELD_ID ids before setUpIcons looks them up, and setUpAds must create
     * mInterstitialAd before any click on the die can reach it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_view);

        this.context = this;
        this.myLayoutService = new MyLayoutService(context);

        this.setUpViews();
        this.setUpFiels();
        this.setUpStats();
        this.setUpAds();
        this.setUpIcons();
        this.startGame();
    }

    /**
     * Shows the name of the player whose turn it is. It is called again after each handover and
     * swap because the current player changes in the shared game state.
     */
    private void aktualisiereView(){
        this.tv_amzug.setText( AppManagement.spieleverwaltung.getAktuellenSpieler().getName() );

    }

    private void setUpViews(){

        this.tv_amzug = this.findViewById(R.id.lbl_name);
        this.ll_container = this.findViewById(R.id.container);
        this.ll_stats = this.findViewById(R.id.ll_stats);
        this.iv_figur = this.findViewById(R.id.iv_figur);
        this.ib_dice = this.findViewById(R.id.imageDice);

        this.sv_felder = this.findViewById(R.id.scroller);
        // Starting reference for the drag offset. It is taken before any scrolling so that the
        // first scroll event measures from the initial board position.
        scrollPosX = sv_felder.getScrollX();

        // Moves the figure horizontally with the board during manual scrolling by rebuilding its
        // layout params on every scroll change.
        this.sv_felder .getViewTreeObserver().addOnScrollChangedListener(new
                ViewTreeObserver.OnScrollChangedListener() {
                    public void onScrollChanged() {

                        if(bewegungBeimScrollen) {
                            // The difference is old minus new offset. For example, with scrollPosX
                            // 300 and a current scroll of 350 the value is -50, and the figure
                            // moves 50 pixels left together with the fields under it.
                            int veraenderung = scrollPosX - sv_felder.getScrollX();
                            // Same centred left margin that
                            // viewvorgang_spielfigurWiederMittigSetzen uses. For example, a
                            // display 1080 pixels wide and a figure 100 pixels wide give 540 - 50
                            // = 490.
                            int marrgin_left = hilfsmethode_getHalfDisplaySize()
                                    - (int) getResources().getDimension(R.dimen.spielfigur_width) / 2;
                            // The new params drop the ALIGN_PARENT_BOTTOM rule, so the current top
                            // is kept to stop the figure from jumping vertically.
                            int margin_top = iv_figur.getTop();
                            int margin_right = 0;
                            int margin_bottom = 0;
                            int width = (int) getResources().getDimension(R.dimen.spielfigur_width);
                            int height = (int) getResources().getDimension(R.dimen.spielfigur_heigth);

                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                            params.setMargins(marrgin_left + veraenderung, margin_top, margin_right, margin_bottom);

                            iv_figur.setLayoutParams(params);
                        }
                    }
                });
    }

    /**
     * Inflates one view per Feld in list order into ll_container. Each view gets id FELD_ID plus
     * its field number and the field number as its tag, so it can be found again for icons and
     * scrolling.
     */
    private void setUpFiels(){

        for(Feld anyfeld : AppManagement.spieleverwaltung.getFelder()){

            View v = View.inflate(this.getApplicationContext(), R.layout.listitem_spielfeld, null);
            v.setId(FELD_ID+anyfeld.getFeldnummer());
            int hoehe = (int) getResources().getDimension(R.dimen.spielfeld_height);
            int breite = (int) getResources().getDimension(R.dimen.spielfeld_width);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(breite, hoehe);

            // The two end fields get wide outer margins so that they can be scrolled to the screen
            // centre. For example, with a display of 1080 and a field width of 200 the value is
            // 540 - 100 = 440, so field 71 gets a right margin of 460 and field 0 gets a left
            // margin of 440 - 10 + 10 = 440.
            if( anyfeld.getFeldnummer()==71){
                int abstand = hilfsmethode_getHalfDisplaySize()- (int) getResources().getDimension(R.dimen.spielfeld_width)/2;
                params.setMargins(10, 10, abstand+20, 10);
            }else if( anyfeld.getFeldnummer()==0){
                int abstand = hilfsmethode_getHalfDisplaySize() - (int) getResources().getDimension(R.dimen.spielfeld_width)/2 - 10;
                params.setMargins(abstand+10, 10, 20, 10);
            }else{
                params.setMargins(10, 10, 20, 10);
            }

            v.setLayoutParams(params);

            // set titel
            TextView tv = v.findViewById(R.id.tv_nummer);
            // Fields show their number, except field 71, which shows the goal string instead.
            tv.setText(""+anyfeld.getFeldnummer());
            if( anyfeld.getFeldnummer()==71){
                tv.setText( this.getString(R.string.ziel));
            }

            v.setTag(anyfeld.getFeldnummer());

            v.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v) {
                    int position = (Integer) v.getTag();
                    // A tap on a field only previews its instruction: justToLook = true makes the
                    // dialog's button close it without dispatching anything.
                    anweisung_zeigeAnweisungsDialog(position, true);
                }
            });

            ll_container.addView(v);
        }

    }

    /**
     * Rebuilds the whole player list from scratch on each call, so it can run after every position
     * change without leaving duplicate rows. The row of the current player, matched by id, gets a
     * darker background.
     */
    private void setUpStats(){

        ll_stats.removeAllViews();


        for( Mitspieler mitspieler : AppManagement.spieleverwaltung.getMitspieler()){

            View eintrag = View.inflate(this.getApplicationContext(), R.layout.listitem_stats_spieler, null);

            ImageView iv_bild = eintrag.findViewById(R.id.ib_bild);
            iv_bild.setImageResource(mitspieler.getIcon());

            TextView tv_nummer = eintrag.findViewById(R.id.tv_position);
            tv_nummer.setText(""+mitspieler.getFeldposition());

            TextView tv_name = eintrag.findViewById(R.id.tv_name);
            tv_name.setText(mitspieler.getName());

            if(mitspieler.getId() == AppManagement.spieleverwaltung.getAktuellenSpieler().getId()){
                eintrag.setBackgroundColor(getResources().getColor(R.color.black_overlay2));
            }


            ll_stats.addView(eintrag);
        }

    }

    /**
     * Loads the banner once, creates the interstitial, and preloads its first ad. The listener
     * reloads after each close so that a loaded ad is ready again.
     */
    private void setUpAds(){

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId( this.getString(R.string.banner_site) );

        // Closing the ad performs the throw that click_wuerfeln replaced with the ad, including
        // the counter increment. As a result count_dice moves past NUMBER_TO_DICE_FOR_ADS and the
        // ad path is not taken again.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                vorgang_requestNewInterstitial();
                count_dice++;
                final Mitspieler mitspieler = AppManagement.spieleverwaltung.getAktuellenSpieler();
                final int gewuerfelt = hilfsmethode_getGewuerfelteZahl();
                vorgang_wuerfeln(gewuerfelt);
                wuerfelnGesperrt = true;

                Handler handler = new Handler();
                // Waiting the whole DURATION_DICE_ANIMATION starts the move after the result has
                // appeared at 1000 ms.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // The target is computed when the runnable runs and is capped at field 71.
                        // For example, a player on 68 who throws 5 lands on 71, not 73.
                        int ziel = mitspieler.getFeldposition() + gewuerfelt;
                        if(ziel>71) ziel=71;
                        vorgang_bewegeSpielerZumFeld( ziel, true);
                    }
                }, DURATION_DICE_ANIMATION);

            }
        });

        vorgang_requestNewInterstitial();
    }

    /**
     * Places every player's icon on its field, then shows the current player as the large figure
     * and removes that player's small icon, so each player appears once. This requires the field
     * views from setUpFiels.
     */
    private void setUpIcons(){

        for( Mitspieler mitspieler : AppManagement.spieleverwaltung.getMitspieler()){
            viewvorgang_spielerDemFeldHinzufuegen(mitspieler);
        }

        this.viewvorgang_showFigur();
        this.viewvorgang_enferneSpielerVonFeld(AppManagement.spieleverwaltung.getAktuellenSpieler());
    }

    private void startGame(){

        // Round 0 marks a game that has not started yet; a game that continues keeps its round.
        if( AppManagement.spieleverwaltung.getRunde() == 0 ) {
            AppManagement.spieleverwaltung.setRunde(1);
        }

        this.aktualisiereView();
        this.vorgang_willkommensdialog();

    }

    /**
     * Click handler of the die. While wuerfelnGesperrt is set, the click is ignored. If count_dice
     * equals NUMBER_TO_DICE_FOR_ADS and an ad is loaded, the ad is shown and the throw happens
     * when it closes. Otherwise the throw runs here: the die animates, and after
     * DURATION_DICE_ANIMATION the player moves and the landed field is executed.
     */
    public void click_wuerfeln(View view) {

        if( !wuerfelnGesperrt){

            if( count_dice == NUMBER_TO_DICE_FOR_ADS && mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }else {

                count_dice++;
                final Mitspieler mitspieler = AppManagement.spieleverwaltung.getAktuellenSpieler();
                final int gewuerfelt = this.hilfsmethode_getGewuerfelteZahl();

                this.vorgang_wuerfeln(gewuerfelt);
                wuerfelnGesperrt = true;

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        int ziel = mitspieler.getFeldposition() + gewuerfelt;
                        if(ziel>71) ziel=71;
                        vorgang_bewegeSpielerZumFeld( ziel, true);
                    }
                }, DURATION_DICE_ANIMATION);

            }

        }

    }

    /**
     * Opens a dialog with two full-width buttons: one passes the current player's turn and one
     * only closes the dialog.
     */
    public void click_openSettings(View view) {

        AlertDialog.Builder builder =
                new AlertDialog.Builder(GalleryViewActivity.this);

        View vdialog = this.getLayoutInflater().inflate(R.layout.alertdialog_settings, null);


        builder.setView(vdialog);
        final Dialog dialog = builder.create();


        TextView tv_header = vdialog.findViewById(R.id.tv_header);

        tv_header.setText(this.getString(R.string.header_settings));

        // The buttons are added to ll_container below the scroller, not inside it.
        LinearLayout ll_container = myLayoutService.getContainerLayout( vdialog.findViewById(R.id.ll_container));

        //Neues ScrollView erzeugen
        ScrollView scroller = new ScrollView(context);
        scroller.setLayoutParams( myLayoutService.getParamsMatchWrap() );
        ll_container.addView(scroller);

        Button btn_nextPlayer = myLayoutService.getNormalButton(MyLayoutService.BUTTON_SIZE_TYPE_FULL);
        btn_nextPlayer.setText( this.getString(R.string.aussetzen));
        // After a throw the move and its field still belong to this player, so the turn can only
        // be passed before the die is thrown.
        btn_nextPlayer.setEnabled(!wuerfelnGesperrt);
        btn_nextPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the turn without a throw and unlocks the dice for the next player. The
                // player's icon goes back on its field, which otherwise only a move does.
                viewvorgang_spielerDemFeldHinzufuegen(AppManagement.spieleverwaltung.getAktuellenSpieler());
                vorgang_zeigeNaechterSpielerDialog();
                dialog.cancel();
            }
        });

        ll_container.addView(btn_nextPlayer);

        Button btn_cancel = myLayoutService.getNormalButton(MyLayoutService.BUTTON_SIZE_TYPE_FULL);
        btn_cancel.setText( this.getString(R.string.abbrechen));
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        ll_container.addView(btn_cancel);

        dialog.show();
    }

    /**
     * The back key asks for confirmation through the close-game dialog instead of leaving the
     * board directly.
     */
    @Override
    public void onBackPressed() {
        vorgang_showCloseGameDialog();
    }

    // #############################################################################
    //          ANWEISUNGEN
    // #############################################################################

    private void methodenverteiler_waehleErsteDialogArt(int position){

        // Prüfen ob an dem Feld ein Check/Uncheck/Zumspruch/... Dialog kommt o.ä
        Feld aktuellesFeld = AppManagement.spieleverwaltung.getFelder().get(position);
        // First stage of field handling. Instructions that offer a choice or need input get their
        // own dialog, while all other instructions and fields without one get the generic text
        // dialog, whose button leads to methodenverteiler_waehleAnweisungsArt. The position is
        // used directly as the index into getFelder(), so index n must hold field n.
        Anweisung anweisung = aktuellesFeld.getAnweisung();

        if(anweisung != null){

            if(anweisung.getAnweisungsID() == Anweisung.GluecksspielAnweisungsID){
                anweisung_gluecksSpielDialog();

            }else if(anweisung.getAnweisungsID() == Anweisung.AussetzenOderTrinkenID){
                anweisung_aussetztenOderTrinken();

            }else if(anweisung.getAnweisungsID() == Anweisung.WaehleUndTauschePosID){
                anweisung_waehleUndTauschePos();

            }else if(anweisung.getAnweisungsID() == Anweisung.WissensID){
                anweisung_wissen();

            }else if(anweisung.getAnweisungsID() == Anweisung.AttributAnweisungsID){
                anweisung_attribut();

            }else if(anweisung.getAnweisungsID() == Anweisung.ZumStartOderTrinkenAnweisungsID){
                anweisung_zumStartOderTrinken();

            }else if(anweisung.getAnweisungsID() == Anweisung.RateZahlAnweisungsID){
                anweisung_rateZahl();

            }else{

                anweisung_zeigeAnweisungsDialog( position, false );
            }


        }else{

            anweisung_zeigeAnweisungsDialog( position, false );
        }

    }

    /**
     * Second stage, reached from the generic dialog. It switches on the instruction's id constant
     * and casts to the matching class, so each id must belong to that class. An unknown id or a
     * field without an instruction ends the turn.
     */
    private void methodenverteiler_waehleAnweisungsArt(int position) {

        Anweisung aktuelleAnweisung = AppManagement.spieleverwaltung.getFelder().get(position).getAnweisung();

        if(aktuelleAnweisung != null) {

            int currentAnweisungsId = aktuelleAnweisung.getAnweisungsID();

            switch(currentAnweisungsId){

                case GeheZumFeldAnweisung.id: anweisungGeheZuFeld(); break;
                case GeheEntfernungAnweisung.id: anweisung_geheAbstand(((GeheEntfernungAnweisung) aktuelleAnweisung).getEntfernung() ); break;
                case WuerfelnUndGehenAnweisung.id: anweisungWuerfelnUndGehen(); break;
                case AussetzenAnweisung.id: anweisungAussetzen(); break;
                case WuerfelnAnweisung.id: anweisungWuerfeln(); break;
                case WuerfelMehrfachUndGeheAnweisung.id: anweisungMehrfachWuerfelnUndGehen(); break;
                case AlleGehenEntfernungAnweisung.id: anweisungAlleGehenEntfernung(); break;

                default: vorgang_zeigeNaechterSpielerDialog(); break;
            }

        }else{

            vorgang_zeigeNaechterSpielerDialog();
        }

    }

    /**
     * Builds a non-cancelable dialog with the field's instruction text and a single button. When
     * justToLook is false, the button runs the instruction through
     * methodenverteiler_waehleAnweisungsArt; when it is true, the button only closes the dialog.
     */
    private void anweisung_zeigeAnweisungsDialog(final int position, final boolean justToLook) {

        final Feld aktuellesFeld = AppManagement.spieleverwaltung.getFelder().get(position);

        android.support.v7.app.AlertDialog.Builder builder =
                new android.support.v7.app.AlertDialog.Builder(context);
        builder.setCancelable(false);

        View view = this.getLayoutInflater().inflate(R.layout.alertdialog_settings, null);
        final LinearLayout ll_container = view.findViewById(R.id.ll_container);

        builder.setView(view);
        final Dialog dialog = builder.create();

        // add textview
        final TextView tv_feld = myLayoutService.getTextView();
        tv_feld.setText(this.getString(AppManagement.spieleverwaltung.getFelder().get(position).getAnweisung_res()));

        ll_container.addView(tv_feld);


        // header
        final TextView tv_header = view.findViewById(R.id.tv_header);
        tv_header.setText(""+aktuellesFeld.getFeldnummer());
        // A header resource of 0 means none, so the field number set just before stays as the
        // title.
        if( aktuellesFeld.getHeader_res() !=0 ){
            tv_header.setText(this.getString(aktuellesFeld.getHeader_res()));
        }

        LinearLayout ll_buttonleiste = myLayoutService.getDialogButtonleiste(Gravity.RIGHT);
        ll_container.addView(ll_buttonleiste);

        Button nextbutton = myLayoutService.getNormalButton(MyLayoutService.BUTTON_SIZE_TYPE_WRAP);
        nextbutton.setText(this.getString(R.string.weiter));
        nextbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!justToLook) methodenverteiler_waehleAnweisungsArt(position);
                dialog.cancel();
            }
        });
        ll_buttonleiste.addView(nextbutton);

        dialog.show();

    }

    /**
     * Moves the current player to the instruction's Zielfeld without executing it. When
     * isGeheZumLetzten is set, the target becomes the lowest position among Zielfeld and all
     * players, including the current one. For example, a Zielfeld of 30 with players on 12, 25 and
     * 40 gives 12.
     */
    private void anweisungGeheZuFeld() {

        final int position = AppManagement.spieleverwaltung.getAktuellenSpieler().getFeldposition();
        final boolean geheZumLetzten = ((GeheZumFeldAnweisung)AppManagement.spieleverwaltung.getFelder().get(position).getAnweisung()).isGeheZumLetzten();
        int geheZuFeld = ((GeheZumFeldAnweisung)AppManagement.spieleverwaltung.getFelder().get(position).getAnweisung()).getZielfeld();

        if( geheZumLetzten ){

            for(Mitspieler mitspieler : AppManagement.spieleverwaltung.getMitspieler()){

                if(mitspieler.getFeldposition() < geheZuFeld){
                    geheZuFeld = mitspieler.getFeldposition();
                }
            }
        }

        vorgang_bewegeSpielerZumFeld( geheZuFeld, false);
    }

    /**
     * Relative move that does not execute the target field. A negative distance moves back. The
     * sum is used as a field number for the FELD_ID view lookup in the move, so it has to name an
     * existing field.
     */
    private void anweisung_geheAbstand(int bewegung) {

        final Mitspieler aktuellerSpieler = AppManagement.spieleverwaltung.getAktuellenSpieler();

        vorgang_bewegeSpielerZumFeld( aktuellerSpieler.getFeldposition()+bewegung, false);

    }

    /**
     * Throws the die, then moves either to the fixed Zielfeld or forward by the throw. For
     * example, a player on 10 who throws 4 goes to 14. The move waits for the die animation and
     * does not execute the new field.
     */
    private void anweisungWuerfelnUndGehen() {

        int position = AppManagement.spieleverwaltung.getAktuellenSpieler().getFeldposition();
        WuerfelnUndGehenAnweisung currentAnweisung = ((WuerfelnUndGehenAnweisung)AppManagement.spieleverwaltung.getFelder().get(position).getAnweisung());
        int geheZuFeld = this.hilfsmethode_getGewuerfelteZahl();
        this.vorgang_wuerfeln(geheZuFeld);

        if( !currentAnweisung.isGeheDieZahl() ){ geheZuFeld = currentAnweisung.getZielfeld(); }
        else{ geheZuFeld += position; }

        final int finalFeld = geheZuFeld;

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                vorgang_bewegeSpielerZumFeld( finalFeld, false);
            }
        }, DURATION_DICE_ANIMATION);


    }

    /**
     * Only shows a throw; the number is not used, and the turn passes once the die animation is
     * over.
     */
    private void anweisungWuerfeln() {

        this.vorgang_wuerfeln(this.hilfsmethode_getGewuerfelteZahl());

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                vorgang_zeigeNaechterSpielerDialog();
            }
        }, DURATION_DICE_ANIMATION);
    }

    /**
     * Stores the instruction's number of rounds to skip on the current player, then ends the turn.
     */
    private void anweisungAussetzen() {
        int position = AppManagement.spieleverwaltung.getAktuellenSpieler().getFeldposition();
        AussetzenAnweisung currentAnweisung = ((AussetzenAnweisung)AppManagement.spieleverwaltung.getFelder().get(position).getAnweisung());
        Mitspieler mitspieler = AppManagement.spieleverwaltung.getAktuellenSpieler();
        mitspieler.setAnz_runden_aussetzen(currentAnweisung.getAnzahlRundenAussetzen());
        vorgang_zeigeNaechterSpielerDialog();
    }

    /**
     * Moves every player, including the current one, back by the same distance. Each icon is
     * removed before the position changes and added again afterwards, so it moves to the new field
     * view. For example, a distance of 3 takes a player from 20 to 17.
     */
    private void anweisungAlleGehenEntfernung() {
        int position = AppManagement.spieleverwaltung.getAktuellenSpieler().getFeldposition();
        AlleGehenEntfernungAnweisung currentAnweisung = ((AlleGehenEntfernungAnweisung)AppManagement.spieleverwaltung.getFelder().get(position).getAnweisung());
        int entfernung = currentAnweisung.getEntfernung();

        for(Mitspieler mitspieler: AppManagement.spieleverwaltung.getMitspieler()){
            viewvorgang_enferneSpielerVonFeld(mitspieler);
            mitspieler.setFeldposition( mitspieler.getFeldposition()-entfernung );
            this.viewvorgang_spielerDemFeldHinzufuegen(mitspieler);
        }

        vorgang_zeigeNaechterSpielerDialog();
    }

    /**
     * Throws getAnzWuerfeln dice at once, shows their faces in a row, and offers only one button,
     * which moves the current player back by the sum. For example, three dice showing 2, 5 and 6
     * move the player back 13 fields.
     */
    private void anweisungMehrfachWuerfelnUndGehen() {

        int position = AppManagement.spieleverwaltung.getAktuellenSpieler().getFeldposition();
        WuerfelMehrfachUndGeheAnweisung currentAnweisung = ((WuerfelMehrfachUndGeheAnweisung)AppManagement.spieleverwaltung.getFelder().get(position).getAnweisung());
        final int anzahlWuerfel = currentAnweisung.getAnzWuerfeln();

        android.support.v7.app.AlertDialog.Builder builder =
                new android.support.v7.app.AlertDialog.Builder(context);
        builder.setTitle(getResources().getString(R.string.decide));
        builder.setCancelable(false);

        // This title replaces the one set from R.string.decide above.
        builder.setTitle( anzahlWuerfel+" mal würfeln");

        final LinearLayout ll_wuerfel = new LinearLayout(this);
        ll_wuerfel.setOrientation(LinearLayout.HORIZONTAL);


        final List<ImageView> listWuerfel = new ArrayList<ImageView>();
        int summe = 0;

        for(int i=0; i< anzahlWuerfel; i++ ){

            // Each die is a separate uniform draw from 1 to 6, so the sum lies between
            // anzahlWuerfel and six times that.
            int neueZahl = new Random().nextInt(6) + 1;
            summe += neueZahl;

            ImageView iv_wuerfel = new ImageView(this);
            iv_wuerfel.setImageResource(R.drawable.ic_dice6);
            iv_wuerfel.setLayoutParams(new RelativeLayout.LayoutParams( 100 , 100));

            viewvorgang_zeigeErgebnis(iv_wuerfel, neueZahl);
            listWuerfel.add(iv_wuerfel);

        }

        // Negated because anweisung_geheAbstand adds its argument to the position.
        final int zugehen = -summe;

        for( ImageView anyView : listWuerfel){
            ll_wuerfel.addView(anyView);
        }

        builder.setView(ll_wuerfel);

        builder.setPositiveButton(summe+" zurückgehen", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                anweisung_geheAbstand(zugehen);
            }
        });

        final android.support.v7.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Offers two choices: the first throws a coin through anweisung_muenzwurf, and the second ends
     * the turn directly.
     */
    private void anweisung_gluecksSpielDialog() {

        final int position = AppManagement.spieleverwaltung.getAktuellenSpieler().getFeldposition();
        final GluecksspielAnweisung currentAnweisung = ((GluecksspielAnweisung) AppManagement.spieleverwaltung.getFelder().get(position).getAnweisung());
        final Feld aktuellesFeld = AppManagement.spieleverwaltung.getFelder().get(position);

        AlertDialog.Builder builder =
                new AlertDialog.Builder(GalleryViewActivity.this);
        builder.setCancelable(false);

        View vdialog = this.getLayoutInflater().inflate(R.layout.alertdialog_settings, null);
        builder.setView(vdialog);
        final Dialog dialog = builder.create();


        TextView tv_header = vdialog.findViewById(R.id.tv_header);
        tv_header.setText(this.getString( currentAnweisung.getHeader() ));

        LinearLayout ll_container = myLayoutService.getContainerLayout( vdialog.findViewById(R.id.ll_container));

        TextView tv_feld = myLayoutService.getTextView();
        tv_feld.setText(this.getString(aktuellesFeld.getAnweisung_res()));
        ll_container.addView(tv_feld);

        LinearLayout ll_buttonleiste = myLayoutService.getDialogButtonleiste();
        ll_container.addView(ll_buttonleiste);

        Button wurfbutton = myLayoutService.getNormalButton(MyLayoutService.BUTTON_SIZE_TYPE_HALF);
        wurfbutton.setText(this.getString(currentAnweisung.getChoice1Id()));
        wurfbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                anweisung_muenzwurf(currentAnweisung);
            }
        });
        ll_buttonleiste.addView(wurfbutton);

        Button trinkbutton = myLayoutService.getNormalButton(MyLayoutService.BUTTON_SIZE_TYPE_HALF);
        trinkbutton.setText(this.getString(currentAnweisung.getChoice2Id()));
        trinkbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                vorgang_zeigeNaechterSpielerDialog();
            }
        });
        ll_buttonleiste.addView(trinkbutton);

        dialog.show();

    }

    /**
     * The coin's result is drawn before the animation starts, and the animation whose last frame
     * shows that face is played. After 3040 ms the text for the result appears and the button to
     * end the turn is enabled.
     */
    private void anweisung_muenzwurf(final GluecksspielAnweisung anweisung) {

        AlertDialog.Builder builder =
                new AlertDialog.Builder(GalleryViewActivity.this);
        builder.setCancelable(false);
        View vdialog = this.getLayoutInflater().inflate(R.layout.alertdialog_settings, null);
        builder.setView(vdialog);
        final Dialog dialog = builder.create();


        TextView tv_header = vdialog.findViewById(R.id.tv_header);
        tv_header.setText(this.getString( R.string.header_muenzewerfen));

        LinearLayout ll_container = myLayoutService.getContainerLayout( vdialog.findViewById(R.id.ll_container));


        LinearLayout ll_coin_container = new LinearLayout(context);
        ll_coin_container.setLayoutParams(myLayoutService.getParamsMatchWrap() );
        ll_coin_container.setGravity(Gravity.CENTER);

        final ImageView iv_coin = myLayoutService.getImageCoin();
        ll_coin_container.addView(iv_coin);
        ll_container.addView( ll_coin_container);

        final TextView tv_ergebnis = myLayoutService.getTextView();
        tv_ergebnis.setText("");
        ll_container.addView(tv_ergebnis);

        LinearLayout ll_buttonleiste = myLayoutService.getDialogButtonleiste(Gravity.RIGHT);
        ll_container.addView(ll_buttonleiste);

        final Button button = myLayoutService.getNormalButton(MyLayoutService.BUTTON_SIZE_TYPE_WRAP);
        // The button stays hidden and disabled until the result text is set, so the turn cannot
        // pass while the coin is still spinning.
        button.setVisibility(View.INVISIBLE);
        button.setText( this.getString(R.string.nextOne));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                vorgang_zeigeNaechterSpielerDialog();
            }
        });
        button.setEnabled(false);
        ll_buttonleiste.addView(button);

        dialog.show();



        // nextInt(2) yields 0 or 1. Inside the runnable, 1 is treated as head (the player drinks
        // getFallsVerloren) and 0 as number (someone chosen drinks getZutrinken).
        final int ergebnis = new Random().nextInt(2);

        if(ergebnis == 1) {
            iv_coin.setImageResource(R.drawable.coin_animation_head);
        }else {
            iv_coin.setImageResource(R.drawable.coin_animation_number);
        }
        // The cast requires the two coin drawables to be animation-list resources.
        AnimationDrawable coinAnim = (AnimationDrawable) iv_coin.getDrawable();
        coinAnim.start();



        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {

                button.setVisibility(View.VISIBLE);

                final int MUENZE_ZAHL = 0, MUENZE_KOPF = 1;
                final String PLACEHOLDER_ANZAHL = "$ANZAHL$";

                final int ANZAHL_ZU_TRINKEN = anweisung.getFallsVerloren();
                final int ANZAHL_ZU_VERTEILEN = anweisung.getZutrinken();

                // MünzeKopf
                if (ergebnis == MUENZE_KOPF) {

                    String ausgabe = getString(R.string.dumusstxtrinken);
                    // Puts the count into the placeholder of the string. For example, a
                    // getFallsVerloren of 2 replaces $ANZAHL$ with "2".
                    ausgabe = ausgabe.replace(PLACEHOLDER_ANZAHL, "" + ANZAHL_ZU_TRINKEN);
                    tv_ergebnis.setText(ausgabe);

                }

                // MünzeZahl
                else if (ergebnis == MUENZE_ZAHL) {

                    String ausgabe = getString(R.string.jemanddeinerwahlmussxtrinken);
                    ausgabe = ausgabe.replace(PLACEHOLDER_ANZAHL, "" + ANZAHL_ZU_VERTEILEN);
                    tv_ergebnis.setText(ausgabe);

                } else {
                    Log.e("XXX", "Münze ist falsch");
                }

                button.setEnabled(true);

            }
        }, 3040);

    }

    /**
     * Offers two choices. The first stores getRundenAussetzten as rounds to skip and ends the
     * turn; the second ends the turn without a penalty.
     */
    private void anweisung_aussetztenOderTrinken() {

        final int position = AppManagement.spieleverwaltung.getAktuellenSpieler().getFeldposition();
        final AussetzenOderTrinkenAnweisung currentAnweisung = ((AussetzenOderTrinkenAnweisung)AppManagement.spieleverwaltung.getFelder().get(position).getAnweisung());

        AlertDialog.Builder builder =
                new AlertDialog.Builder(GalleryViewActivity.this);

        LayoutInflater inflater = this.getLayoutInflater();

        builder.setCancelable(false);

        final View vdialog = inflater.inflate(R.layout.alertdialog_settings, null);

        builder.setView(vdialog);
        final Dialog dialog = builder.create();

        TextView tv_header = vdialog.findViewById(R.id.tv_header);
        tv_header.setText(this.getString( currentAnweisung.getHeader() ));

        LinearLayout ll_container = myLayoutService.getContainerLayout( vdialog.findViewById(R.id.ll_container));


        TextView tv_feld = new TextView(this);
        tv_feld.setText(this.getString(AppManagement.spieleverwaltung.getFelder().get(position).getAnweisung_res()));
        LinearLayout.LayoutParams paramsAnweisung = myLayoutService.getParamsMatchWrap();

        int button_margin = (int)getResources().getDimension(R.dimen.button_margin);
        paramsAnweisung.setMargins(button_margin, button_margin, button_margin, button_margin);

        tv_feld.setLayoutParams(paramsAnweisung);
        tv_feld.setTextColor(getResources().getColor(R.color.white));
        tv_feld.setGravity(Gravity.CENTER);

        ll_container.addView(tv_feld);


        LinearLayout ll_buttonleiste = new LinearLayout(this);
        ll_buttonleiste.setOrientation(LinearLayout.HORIZONTAL);
        ll_buttonleiste.setLayoutParams(myLayoutService.getParamsMatchWrap());
        ll_container.addView(ll_buttonleiste);


        Button aussetzenbutton = myLayoutService.getNormalButton(MyLayoutService.BUTTON_SIZE_TYPE_HALF);
        aussetzenbutton.setText(this.getString(currentAnweisung.getChoice1Id()));
        aussetzenbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                AppManagement.spieleverwaltung.getAktuellenSpieler().setAnz_runden_aussetzen(currentAnweisung.getRundenAussetzten());
                vorgang_zeigeNaechterSpielerDialog();
            }
        });
        ll_buttonleiste.addView(aussetzenbutton);

        Button trinkbutton = myLayoutService.getNormalButton(MyLayoutService.BUTTON_SIZE_TYPE_HALF);
        trinkbutton.setText(this.getString(currentAnweisung.getChoice2Id()));
        trinkbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                vorgang_zeigeNaechterSpielerDialog();
            }
        });
        ll_buttonleiste.addView(trinkbutton);

        dialog.show();

    }

    /**
     * Lists a button for each other player; the chosen player and the current player swap fields.
     * For example, if the current player is on 30 and the chosen player on 45, the chosen icon
     * moves to field 30 and the current player moves to 45. That move does not execute field 45
     * and then hands over the turn.
     */
    private void anweisung_waehleUndTauschePos() {

        int position = AppManagement.spieleverwaltung.getAktuellenSpieler().getFeldposition();
        WaehleUndTauschePosAnweisung currentAnweisung = ((WaehleUndTauschePosAnweisung)AppManagement.spieleverwaltung.getFelder().get(position).getAnweisung());
        final Mitspieler akteullerSpieler= AppManagement.spieleverwaltung.getAktuellenSpieler();

        AlertDialog.Builder builder =
                new AlertDialog.Builder(GalleryViewActivity.this);
        builder.setCancelable(false);

        LayoutInflater inflater = this.getLayoutInflater();

        View vdialog = inflater.inflate(R.layout.alertdialog_settings, null);

        builder.setView(vdialog);
        final Dialog dialog = builder.create();

        TextView tv_header = vdialog.findViewById(R.id.tv_header);
        tv_header.setText(this.getString( currentAnweisung.getHeader() ));

        LinearLayout ll_container = myLayoutService.getContainerLayout( vdialog.findViewById(R.id.ll_container));


        TextView tv_feld = myLayoutService.getTextView();
        tv_feld.setText(this.getString( AppManagement.spieleverwaltung.getFelder().get(position).getAnweisung_res()));

        ll_container.addView(tv_feld);

        //Neues ScrollView erzeugen
        ScrollView scroller = new ScrollView(context);
        scroller.setLayoutParams( myLayoutService.getParamsMatchWrap() );
        ll_container.addView(scroller);


        LinearLayout ll_spieler = new LinearLayout(this);
        ll_spieler.setOrientation(LinearLayout.VERTICAL);
        ll_spieler.setLayoutParams(myLayoutService.getParamsMatchWrap());
        ll_spieler.setGravity(Gravity.RIGHT);
        scroller.addView(ll_spieler);

        List<Mitspieler> andereSpieler = new ArrayList<>();

        for(final Mitspieler anymitspieler : AppManagement.spieleverwaltung.getMitspieler()){
            if( akteullerSpieler.getName() != anymitspieler.getName()){
                andereSpieler.add(anymitspieler);
            }
        }

        for(final Mitspieler anyMitspieler: andereSpieler){

            Button button = myLayoutService.getNormalButton(MyLayoutService.BUTTON_SIZE_TYPE_FULL);
            button.setText(anyMitspieler.getName());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The chosen player's old field is saved before the position is overwritten,
                    // because it becomes the current player's target.
                    int temppos = anyMitspieler.getFeldposition();

                    viewvorgang_enferneSpielerVonFeld(anyMitspieler);
                    anyMitspieler.setFeldposition( akteullerSpieler.getFeldposition() );
                    viewvorgang_spielerDemFeldHinzufuegen(anyMitspieler);

                    akteullerSpieler.setFeldposition(temppos);
                    // The move scrolls, places the current player's icon and hands over the turn,
                    // so this button does not call the next-player dialog itself.
                    vorgang_bewegeSpielerZumFeld(temppos,false);
                    setUpStats();

                    aktualisiereView();
                    dialog.cancel();
                }
            });
            ll_spieler.addView(button);
        }

        dialog.show();

    }

    /**
     * Shows the knowledge task with the $LETTER$ placeholder replaced by the instruction's letter;
     * the button only ends the turn.
     */
    private void anweisung_wissen(){

        int position = AppManagement.spieleverwaltung.getAktuellenSpieler().getFeldposition();
        WissensAnweisung currentAnweisung = ((WissensAnweisung)AppManagement.spieleverwaltung.getFelder().get(position).getAnweisung());

        android.support.v7.app.AlertDialog.Builder builder =
                new android.support.v7.app.AlertDialog.Builder(context);
        builder.setCancelable(false);

        View view = this.getLayoutInflater().inflate(R.layout.alertdialog_settings, null);

        final LinearLayout ll_container = view.findViewById(R.id.ll_container);
        builder.setView(view);
        final Dialog dialog = builder.create();


        TextView tv_feld = myLayoutService.getTextView();
        String anweisung = this.getString( AppManagement.spieleverwaltung.getFelder().get(position).getAnweisung_res() );
        anweisung = anweisung.replace("$LETTER$", currentAnweisung.getBuchstabe());
        tv_feld.setText(anweisung);
        ll_container.addView(tv_feld);


        TextView tv_header = view.findViewById(R.id.tv_header);
        tv_header.setText( currentAnweisung.getHeader() );


        LinearLayout ll_buttonleiste = new LinearLayout(this);
        ll_buttonleiste.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT );
        ll_buttonleiste.setLayoutParams(params);
        ll_buttonleiste.setGravity(Gravity.RIGHT);
        ll_container.addView(ll_buttonleiste);


        Button nextbutton = myLayoutService.getNormalButton(MyLayoutService.BUTTON_SIZE_TYPE_WRAP);
        nextbutton.setText(this.getString(R.string.weiter));
        nextbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vorgang_zeigeNaechterSpielerDialog();
                dialog.cancel();
            }
        });
        ll_buttonleiste.addView(nextbutton);

        dialog.show();
    }

    /**
     * Shows a task drawn by SpieldatenService, where element 0 is the header string resource and
     * element 1 the body string resource; the button only ends the turn.
     */
    private void anweisung_attribut(){

        Integer[] texte = SpieldatenService.getRandomAttributAnweisung();

        android.support.v7.app.AlertDialog.Builder builder =
                new android.support.v7.app.AlertDialog.Builder(context);
        builder.setCancelable(false);

        View view = this.getLayoutInflater().inflate(R.layout.alertdialog_settings, null);

        final LinearLayout ll_container = view.findViewById(R.id.ll_container);
        builder.setView(view);
        final Dialog dialog = builder.create();


        TextView tv_feld = myLayoutService.getTextView();

        tv_feld.setText(this.getString( texte[1] ));
        ll_container.addView(tv_feld);


        TextView tv_header = view.findViewById(R.id.tv_header);
        tv_header.setText( this.getString(texte[0]) );


        LinearLayout ll_buttonleiste = new LinearLayout(this);
        ll_buttonleiste.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT );
        ll_buttonleiste.setLayoutParams(params);
        ll_buttonleiste.setGravity(Gravity.RIGHT);
        ll_container.addView(ll_buttonleiste);


        Button nextbutton = myLayoutService.getNormalButton(MyLayoutService.BUTTON_SIZE_TYPE_WRAP);
        nextbutton.setText(this.getString(R.string.weiter));
        nextbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vorgang_zeigeNaechterSpielerDialog();
                dialog.cancel();
            }
        });
        ll_buttonleiste.addView(nextbutton);

        dialog.show();

    }

    /**
     * Offers two choices. The first sends the player back to field 0 without executing it; the
     * second ends the turn.
     */
    private void anweisung_zumStartOderTrinken(){

        final int position = AppManagement.spieleverwaltung.getAktuellenSpieler().getFeldposition();
        final ZumStartOderTrinkenAnweisung currentAnweisung = ((ZumStartOderTrinkenAnweisung)AppManagement.spieleverwaltung.getFelder().get(position).getAnweisung());

        AlertDialog.Builder builder =
                new AlertDialog.Builder(GalleryViewActivity.this);

        LayoutInflater inflater = this.getLayoutInflater();
        builder.setCancelable(false);

        View vdialog = inflater.inflate(R.layout.alertdialog_settings, null);

        builder.setView(vdialog);
        final Dialog dialog = builder.create();


        TextView tv_header = vdialog.findViewById(R.id.tv_header);
        tv_header.setText(this.getString( currentAnweisung.getHeader() ));

        LinearLayout ll_container = myLayoutService.getContainerLayout( vdialog.findViewById(R.id.ll_container));


        //Neues TextView erzeugen
        TextView tv_feld = myLayoutService.getTextView();
        tv_feld.setText(this.getString(AppManagement.spieleverwaltung.getFelder().get(position).getAnweisung_res()));
        ll_container.addView(tv_feld);


        LinearLayout ll_buttonleiste = myLayoutService.getDialogButtonleiste();
        ll_container.addView(ll_buttonleiste);


        Button gehenbutton = myLayoutService.getNormalButton(MyLayoutService.BUTTON_SIZE_TYPE_HALF);
        gehenbutton.setText(this.getString(currentAnweisung.getChoice1Id()));
        gehenbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                vorgang_bewegeSpielerZumFeld(0,false);
            }
        });
        ll_buttonleiste.addView(gehenbutton);

        Button trinkbutton = myLayoutService.getNormalButton(MyLayoutService.BUTTON_SIZE_TYPE_HALF);
        trinkbutton.setText(this.getString(currentAnweisung.getChoice2Id()));
        trinkbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                vorgang_zeigeNaechterSpielerDialog();
            }
        });
        ll_buttonleiste.addView(trinkbutton);

        dialog.show();

    }

    /**
     * Asks for a number from 1 to 10 in a field that takes at most two digits. Empty input or an
     * out-of-range value shows a toast and leaves the dialog open. A valid value closes it and
     * opens a second dialog that repeats the number; its button ends the turn.
     */
    private void anweisung_rateZahl() {

        final int position = AppManagement.spieleverwaltung.getAktuellenSpieler().getFeldposition();
        final RateZahlAnweisung currentAnweisung = ((RateZahlAnweisung)AppManagement.spieleverwaltung.getFelder().get(position).getAnweisung());
        final Feld aktuellesFeld = AppManagement.spieleverwaltung.getFelder().get(position);

        android.support.v7.app.AlertDialog.Builder builder =
                new android.support.v7.app.AlertDialog.Builder(context);
        builder.setCancelable(false);

        LayoutInflater inflater = this.getLayoutInflater();
        View view = inflater.inflate(R.layout.alertdialog_settings, null);

        TextView tv_header = view.findViewById(R.id.tv_header);
        tv_header.setText(this.getString( currentAnweisung.getHeader() ));


        LinearLayout ll_container = view.findViewById(R.id.ll_container);
        builder.setView(view);
        final Dialog dialog = builder.create();

        // add textview
        TextView tv_feld = myLayoutService.getTextView();
        tv_feld.setText(this.getString(aktuellesFeld.getAnweisung_res()));
        ll_container.addView(tv_feld);


        ///////////////////////////////////////////////////////////////////////////////////
        // Add Numberpicker
        /////////////////////////////////////////////////////////////////////////////////
        LinearLayout container_numberpicker = myLayoutService.getDialogButtonleiste(Gravity.CENTER);
        ll_container.addView(container_numberpicker);

        final EditText numberpicker = new EditText(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( (int)getResources().getDimension(R.dimen.numberpicker_width), LinearLayout.LayoutParams.WRAP_CONTENT);
        numberpicker.setLayoutParams(params);

        //Length filter added
        int maxLengthofEditText = 2;
        // The two-digit limit and the number-only input type keep the text to digits that
        // Integer.parseInt can read. Within that limit, "0" and "12" are rejected by the range
        // check and "7" is accepted.
        numberpicker.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLengthofEditText)});
        numberpicker.setInputType(InputType.TYPE_CLASS_NUMBER);
        numberpicker.setGravity(Gravity.CENTER_HORIZONTAL);

        container_numberpicker.addView(numberpicker);

        //////////////////////////////////////////////////////////////////////////////////


        LinearLayout ll_buttonleiste = myLayoutService.getDialogButtonleiste(Gravity.RIGHT);
        ll_container.addView(ll_buttonleiste);


        Button nextbutton = myLayoutService.getNormalButton(MyLayoutService.BUTTON_SIZE_TYPE_WRAP);
        nextbutton.setText(this.getString(R.string.save));
        nextbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                String eingabe = numberpicker.getEditableText().toString();

                if( eingabe.equals("")){
                    Toast.makeText(context, getString(R.string.messageNoNumber), Toast.LENGTH_SHORT).show();
                }else{

                    int eingegebeneZahl = Integer.parseInt(eingabe);
                    if( eingegebeneZahl < 1 || eingegebeneZahl > 10 ){
                        Toast.makeText(context, getString(R.string.messageWrongNumber), Toast.LENGTH_SHORT).show();
                    }else{

                        dialog.cancel();

                        // Erzeuge neuen Dialog mit Ergebnis
                        android.support.v7.app.AlertDialog.Builder builder =
                                new android.support.v7.app.AlertDialog.Builder(context);
                        builder.setCancelable(false);

                        View view = getLayoutInflater().inflate(R.layout.alertdialog_settings, null);

                        final LinearLayout ll_container = view.findViewById(R.id.ll_container);
                        builder.setView(view);
                        // This dialog shadows the outer one, which was already cancelled above, so
                        // the inner button closes only the result dialog.
                        final Dialog dialog = builder.create();


                        String ausgabe = context.getString(R.string.feld8_picked);
                        ausgabe = ausgabe.replace("$NUMBER$", ""+eingegebeneZahl);
                        TextView tv_feld = myLayoutService.getTextView();
                        tv_feld.setText(ausgabe);
                        ll_container.addView(tv_feld);


                        TextView tv_header = view.findViewById(R.id.tv_header);
                        tv_header.setText( currentAnweisung.getHeader() );


                        LinearLayout ll_buttonleiste = myLayoutService.getDialogButtonleiste(Gravity.RIGHT);
                        ll_container.addView(ll_buttonleiste);


                        Button nextbutton = myLayoutService.getNormalButton(MyLayoutService.BUTTON_SIZE_TYPE_WRAP);
                        nextbutton.setText(getString(R.string.weiter));
                        nextbutton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                                vorgang_zeigeNaechterSpielerDialog();
                            }
                        });
                        ll_buttonleiste.addView(nextbutton);

                        dialog.show();
                        // end dialog with result

                    }

                }

            }

        });
        ll_buttonleiste.addView(nextbutton);

        dialog.show();

    }



    // #############################################################################
    //          Spielfigur/Icons AUF/VOM FELD
    // #############################################################################

    private void viewvorgang_showFigur(){
        // The large figure always shows the current player's icon; it is placed back at the centre
        // each time it is shown.
        Mitspieler mitspieler = AppManagement.spieleverwaltung.getAktuellenSpieler();
        this.iv_figur.setImageResource(mitspieler.getIcon());
        this.iv_figur.setVisibility(View.VISIBLE);
        this.viewvorgang_spielfigurWiederMittigSetzen();
    }

    private void viewvorgang_hideFigur(){
        this.iv_figur.setVisibility(View.GONE);
    }

    /**
     * Setzt die Spielfigur wieder mittig an den unteren Rand des RelativeLayouts
     */
    private void viewvorgang_spielfigurWiederMittigSetzen() {

        // Besides centring the figure at the bottom, this records the current scroll offset as
        // scrollPosX, so later drag offsets are measured from the position where the figure was
        // centred.
        int margin_left = this.hilfsmethode_getHalfDisplaySize() - (int)getResources().getDimension(R.dimen.spielfigur_width)/2;
        int margin_top = 0;
        int margin_right = 0;
        int margin_bottom = (int)getResources().getDimension(R.dimen.spielfigur_margin_bottom);
        int width = (int) getResources().getDimension(R.dimen.spielfigur_width);
        int height = (int) getResources().getDimension(R.dimen.spielfigur_heigth);

        scrollPosX = this.sv_felder.getScrollX();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.setMargins(margin_left,margin_top, margin_right, margin_bottom);

        iv_figur.setLayoutParams(params);
    }

    /**
     * fügt das Icon eines Spielers seinem aktuellen Feld hinzu
     * @param mitspieler
     */
    private void viewvorgang_spielerDemFeldHinzufuegen(Mitspieler mitspieler){

        // Finds the field view through FELD_ID plus the player's position and adds the player's
        // icon with id ICON_ID plus the player's id, so viewvorgang_enferneSpielerVonFeld can find
        // it again. The stats list is rebuilt because positions may have changed.
        LinearLayout ll_icons = findViewById(FELD_ID+mitspieler.getFeldposition()).findViewById(R.id.icon_container);

        ImageView icon = new ImageView(context);
        icon.setImageResource(mitspieler.getIcon());

        int neueID = ICON_ID + mitspieler.getId();
        icon.setId(neueID);

        int height = (int) getResources().getDimension(R.dimen.spielfeld_flasche_height);
        int width = (int) getResources().getDimension(R.dimen.spielfeld_flasche_width);
        RelativeLayout.LayoutParams params_icon = new RelativeLayout.LayoutParams( width, height );

        ll_icons.addView(icon, params_icon);

        setUpStats();
    }

    /**
     * Removes the icon found through ICON_ID plus the player's id. If no such view exists, the
     * exception is caught and logged. That happens, for example, when a move starts for the
     * current player, whose icon was already removed at the handover.
     */
    private void viewvorgang_enferneSpielerVonFeld(Mitspieler mitspieler){

        int alteID = ICON_ID + mitspieler.getId();
        try{
            ImageView icon = findViewById(alteID);
            ((LinearLayout)icon.getParent()).removeView(icon);

        }catch (Exception e){

            e.printStackTrace();
            Log.i("#Problem","Nicht gelöscht: ID" + alteID);
        }

    }

    /**
     * Scrolls the board so that the player's field sits under the screen centre. For example, with
     * a field left edge of 2000, a display of 1080 and a field width of 200, the offset is 540 -
     * 100 - 5 = 435 and the scroll target is 1565. A field whose left edge is at most 435 scrolls
     * to 0.
     */
    public void viewvorgang_scrollToUser(Mitspieler aktuellerSpieler, boolean mitAnimation) {

        // This stays false after the scroll. Drag-following is turned back on only in the
        // next-player handover.
        bewegungBeimScrollen = false;

        int position = aktuellerSpieler.getFeldposition();
        View neuesFeld = findViewById(FELD_ID + position);
        int x = neuesFeld.getLeft();

        int minimaleWeite = hilfsmethode_getHalfDisplaySize() - (int)getResources().getDimension(R.dimen.spielfeld_width)/2 - 5;
        if( x > minimaleWeite){
            x = x - minimaleWeite;
        }
        else{ x = 0; }

        int y = neuesFeld.getTop();
        final HorizontalScrollView hsv = findViewById(R.id.scroller);
        ObjectAnimator xTranslate = ObjectAnimator.ofInt(hsv, "scrollX", x);
        ObjectAnimator yTranslate = ObjectAnimator.ofInt(hsv, "scrollY", y );
        AnimatorSet animators = new AnimatorSet();
        long animationDuration = 0;
        // A duration of 0 makes the scroll a jump, which is used to reset the view before an
        // animated move.
        if(mitAnimation) animationDuration = SCROLL_ANIMATION_TIME;
        animators.setDuration(animationDuration);
        animators.playTogether(xTranslate, yTranslate);
        animators.start();

    }

    // #############################################################################
    //          Würfel und Hilfsmethoden
    // #############################################################################

    private void viewvorgang_zeigeErgebnis(int gewuerfelt) {

        // Shows the face for 1 to 6 on the main die; any other value leaves the current image.
        switch (gewuerfelt){
            case 1: ib_dice.setImageResource(R.drawable.ic_dice1); break;
            case 2: ib_dice.setImageResource(R.drawable.ic_dice2); break;
            case 3: ib_dice.setImageResource(R.drawable.ic_dice3); break;
            case 4: ib_dice.setImageResource(R.drawable.ic_dice4); break;
            case 5: ib_dice.setImageResource(R.drawable.ic_dice5); break;
            case 6: ib_dice.setImageResource(R.drawable.ic_dice6); break;
        }

    }

    /**
     * Same mapping as above but for a given ImageView, used for the row of dice in the
     * multiple-throw dialog.
     */
    private void viewvorgang_zeigeErgebnis(ImageView bild, int gewuerfelt) {

        switch (gewuerfelt){
            case 1: bild.setImageResource(R.drawable.ic_dice1); break;
            case 2: bild.setImageResource(R.drawable.ic_dice2); break;
            case 3: bild.setImageResource(R.drawable.ic_dice3); break;
            case 4: bild.setImageResource(R.drawable.ic_dice4); break;
            case 5: bild.setImageResource(R.drawable.ic_dice5); break;
            case 6: bild.setImageResource(R.drawable.ic_dice6); break;
        }

    }

    private void viewvorgang_animateDice() {
        // The cast requires dice_animation to be an animation-list drawable.
        this.ib_dice.setImageResource(R.drawable.dice_animation);
        AnimationDrawable diceAnimation = (AnimationDrawable) ib_dice.getDrawable();
        diceAnimation.start();
    }

    /**
     * gibt die halbe Bildschirmbreite zurück
     */
    private int hilfsmethode_getHalfDisplaySize() {
        // Uses the display width in pixels with integer division. For example, a width of 1081
        // gives 540.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x / 2;
    }

    private int hilfsmethode_getGewuerfelteZahl(){
        // nextInt(6) yields 0 to 5, so the result is 1 to 6.
        return( new Random().nextInt(6)+1 );
    }


    // #############################################################################
    //          Klicks/Meldungen ect.
    // #############################################################################

    private void vorgang_showCloseGameDialog(){

        // The confirm button opens StartActivity and finishes this one, leaving the board; the
        // other button only closes the dialog.
        AlertDialog.Builder builder =
                new AlertDialog.Builder(GalleryViewActivity.this);

        View vdialog = this.getLayoutInflater().inflate(R.layout.alertdialog_settings, null);

        final LinearLayout ll_container = vdialog.findViewById(R.id.ll_container);
        ll_container.setOrientation(LinearLayout.HORIZONTAL);

        builder.setView(vdialog);
        final Dialog dialog = builder.create();


        Button cancelbutton = myLayoutService.getNormalButton(MyLayoutService.BUTTON_SIZE_TYPE_HALF);
        cancelbutton.setText(this.getString( R.string.abbrechen));
        cancelbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        ll_container.addView( cancelbutton );

        Button confirmbutton = myLayoutService.getNormalButton(MyLayoutService.BUTTON_SIZE_TYPE_HALF);
        confirmbutton.setText(this.getString( R.string.ok));
        confirmbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                Intent intent = new Intent(context, StartActivity.class);
                startActivity(intent);
                finish();
            }
        });
        ll_container.addView( confirmbutton );



        TextView tv_header = vdialog.findViewById(R.id.tv_header);
        tv_header.setText( this.getString(R.string.closegame));


        dialog.show();
    }

    /**
     * Shows the next player's name in a dialog that closes itself after
     * DURATION_NEXTPLAYER_DIALOG. The caller's runnable is timed to run at the same moment.
     */
    private void vorgang_toastNextPlayer(Mitspieler aktuellerMitspieler){

        android.support.v7.app.AlertDialog.Builder builder =
                new android.support.v7.app.AlertDialog.Builder(context);

        View view = this.getLayoutInflater().inflate(R.layout.alertdialog_settings, null);

        final LinearLayout ll_container = view.findViewById(R.id.ll_container);
        LinearLayout.LayoutParams paramsContainer = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int button_margin = (int)getResources().getDimension(R.dimen.button_margin);
        paramsContainer.setMargins(button_margin, button_margin, button_margin, button_margin);

        builder.setView(view);
        final Dialog dialog = builder.create();


        TextView tv_feld = myLayoutService.getTextView();
        tv_feld.setText( aktuellerMitspieler.getName() );

        ll_container.addView(tv_feld);


        TextView tv_header = view.findViewById(R.id.tv_header);
        tv_header.setText(this.getString(R.string.nextplayer));


        dialog.show();

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                dialog.cancel();
            }
        }, DURATION_NEXTPLAYER_DIALOG);
    }

    /**
     * Zeigt einen Dialog an, der den nächsten Spieler ankündigt, und richtet nach Ablauf der Zeit
     * die Ansicht auf diesen Spieler aus
     */
    private void vorgang_zeigeNaechterSpielerDialog() {

        // The figure is hidden and the die unlocked first. Only after the game state has moved to
        // the next player does the announcement run, followed after the same delay by the board
        // update: the stats, a jump to the new player's field, that player's icon replaced by the
        // figure, and drag-following turned back on.
        viewvorgang_hideFigur();
        wuerfelnGesperrt = false;

        AppManagement.spieleverwaltung.naechsterSpielerDran();
        final Mitspieler aktuellerMitspieler = AppManagement.spieleverwaltung.getAktuellenSpieler();
        vorgang_toastNextPlayer(aktuellerMitspieler);


        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {

                setUpStats();

                viewvorgang_scrollToUser(AppManagement.spieleverwaltung.getAktuellenSpieler(), false);

                viewvorgang_enferneSpielerVonFeld(aktuellerMitspieler);
                viewvorgang_showFigur();

                // Drag-following is turned back on only after the jump to the player's field was
                // started, and the offset is taken again as the new reference.
                bewegungBeimScrollen = true;
                scrollPosX = sv_felder.getScrollX();

                aktualisiereView();
            }
        }, DURATION_NEXTPLAYER_DIALOG);
    }

    /**
     * startet Animation Würfel,
     * zeigt nach Ablauf des Timers das gewürfelte Ergebnis
     */

    private void vorgang_wuerfeln(final int gewuerfelt) {

        // Starts the rolling animation at once and swaps in the final face after half of
        // DURATION_DICE_ANIMATION; the callers wait for the full duration before they move.
        viewvorgang_animateDice();

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                viewvorgang_zeigeErgebnis(gewuerfelt);
            }
        }, DURATION_DICE_ANIMATION/2);

    }

    /**
     * Setzt den aktuellen Spieler auf das Zielfeld und scrollt dorthin;
     * führt danach das Zielfeld aus oder wechselt zum nächsten Spieler
     * @param zielfeld
     */
    private void vorgang_bewegeSpielerZumFeld(final int zielfeld , final boolean zielFeldAusfuehren) {

        // Timeline of a move. First the board jumps to the player's old field, the figure is
        // centred, the position is updated and the old icon is removed. After 850 ms a 1000 ms
        // scroll to the new field starts with drag-following off, so the board slides under the
        // fixed figure. After another 1000 ms the icon is placed on the new field.
        final Mitspieler aktuellerSpieler = AppManagement.spieleverwaltung.getAktuellenSpieler();
        // This call runs before setFeldposition below, so it scrolls to the old field as the
        // starting point of the animation.
        viewvorgang_scrollToUser(aktuellerSpieler, false);
        viewvorgang_spielfigurWiederMittigSetzen();
        aktuellerSpieler.setFeldposition(zielfeld);

        viewvorgang_enferneSpielerVonFeld(aktuellerSpieler);

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                viewvorgang_scrollToUser(aktuellerSpieler, true);

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // A board left through the close dialog meanwhile shows no field and no goal.
                        if(isFinishing()) return;

                        viewvorgang_spielerDemFeldHinzufuegen(aktuellerSpieler);

                        // Any position above 70 ends the game. For example, a player on 68 who
                        // throws 5 is capped to 71, so ZielActivity opens and the board finishes.
                        if( aktuellerSpieler.getFeldposition() > 70){

                            Intent intent = new Intent(context, ZielActivity.class);
                            startActivity(intent);
                            finish();

                        }else if(zielFeldAusfuehren){
                            methodenverteiler_waehleErsteDialogArt(aktuellerSpieler.getFeldposition());

                        }else {
                            vorgang_zeigeNaechterSpielerDialog();
                        }
                    }
                }, SCROLL_ANIMATION_TIME);

            }
        }, SCROLL_ANIMATION_TIME-150);

    }

    /**
     * Zeigt am Anfang den Begrüßungstext
     */
    private void vorgang_willkommensdialog() {

        // Replaces $SPIELER$ in the welcome text with the first player's name. The dialog's only
        // button closes it, after which the die can be used.
        String text = this.getString(R.string.willkommenstext);
        text = text.replace( "$SPIELER$",  AppManagement.spieleverwaltung.getAktuellenSpieler().getName() );

        AlertDialog.Builder builder =
                new AlertDialog.Builder(GalleryViewActivity.this);

        LayoutInflater inflater = this.getLayoutInflater();

        builder.setCancelable(false);

        View vdialog = inflater.inflate(R.layout.alertdialog_settings, null);


        builder.setView(vdialog);
        final Dialog dialog = builder.create();


        TextView tv_header = vdialog.findViewById(R.id.tv_header);

        tv_header.setText(this.getString(R.string.header_beginn));

        LinearLayout ll_container = myLayoutService.getContainerLayout( vdialog.findViewById(R.id.ll_container));

        //Neues TextView erzeugen
        TextView tv_feld = myLayoutService.getTextView();
        tv_feld.setText(text);
        ll_container.addView(tv_feld);

        LinearLayout ll_buttonleiste = myLayoutService.getDialogButtonleiste(Gravity.RIGHT);
        ll_container.addView(ll_buttonleiste);


        Button startbutton = myLayoutService.getNormalButton(MyLayoutService.BUTTON_SIZE_TYPE_WRAP);
        startbutton.setText(this.getString(R.string.starten));
        startbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        ll_buttonleiste.addView(startbutton);

        dialog.show();

    }


    /**
     * Requests a fresh interstitial. It is called once at set-up and after each close, because a
     * shown ad has to be loaded again before isLoaded reports true.
     */
    private void vorgang_requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

}

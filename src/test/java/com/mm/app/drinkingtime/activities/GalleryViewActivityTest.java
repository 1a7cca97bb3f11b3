/*
 * Tests the game board activity under Robolectric by playing it the way people do: each test
 * starts a two-player quick game, taps the die, reads the dialogs that open and checks positions,
 * whose turn it is and which screen follows. Time passes only when the tests idle the paused main
 * looper. A throw shows its face after 1000 ms and ends its move within another 3000 ms, and the
 * helpers landOn and weiter depend on that order. The game state in AppManagement.spieleverwaltung
 * is static and is rebuilt in setUp before the activity is built. Fields and players are compared
 * by identity, so the same Mitspieler objects must stay in play all through a test.
 */
package com.mm.app.drinkingtime.activities;

import static com.mm.app.drinkingtime.TestViews.button;
import static com.mm.app.drinkingtime.TestViews.findAll;
import static com.mm.app.drinkingtime.TestViews.latestDialog;
import static com.mm.app.drinkingtime.TestViews.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mm.app.drinkingtime.R;
import com.mm.app.drinkingtime.TestViews;
import com.mm.app.drinkingtime.management.AppManagement;
import com.mm.app.drinkingtime.models.Mitspieler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class GalleryViewActivityTest {

    /**
     * Index i holds the drawable for face i + 1, so dieFace can turn the drawable now on screen
     * back into a number.
     */
    private static final int[] DICE = {R.drawable.ic_dice1, R.drawable.ic_dice2, R.drawable.ic_dice3,
            R.drawable.ic_dice4, R.drawable.ic_dice5, R.drawable.ic_dice6};

    /**
     * Built fresh for each test in setUp, with the welcome dialog already showing.
     */
    private GalleryViewActivity activity;
    /**
     * Taken from the game state before the activity exists; the tests compare them with assertSame
     * against the current player.
     */
    private Mitspieler erster;
    private Mitspieler zweiter;

    @Before
    public void setUp() {
        // The two-player game has to exist before the activity is built, because the board, stats
        // and names that later asserts expect ("Spieler 1", two stat rows) come from it.
        AppManagement.startSchnellstart(RuntimeEnvironment.getApplication(), 2);
        erster = AppManagement.spieleverwaltung.getMitspieler().get(0);
        zweiter = AppManagement.spieleverwaltung.getMitspieler().get(1);
        // setup() runs the activity up to resumed, so the welcome dialog is already open when each
        // test starts.
        activity = Robolectric.buildActivity(GalleryViewActivity.class).setup().get();
    }

    /**
     * Closes the welcome dialog with its Starten button; every test that throws the die calls this
     * first.
     */
    private void startAfterWelcome() {
        click(activity.getString(R.string.starten));
    }

    /**
     * Moves the main looper's clock forward and runs each task posted for that span; this is how
     * the die animation and the move delays pass without real waiting.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Finds the button by its visible text in the newest dialog; latestDialog throws when none is
     * showing, so a click also asserts that a dialog is open.
     */
    private void click(String text) {
        button(root(latestDialog()), text).performClick();
    }

    private String text() {
        // Joins the text of every TextView in the dialog, one per line, so contains checks pass
        // whichever view holds the wanted text.
        StringBuilder result = new StringBuilder();
        for (TextView view : findAll(root(latestDialog()), TextView.class)) result.append(view.getText()).append('\n');
        return result.toString();
    }

    private String header() {
        return TestViews.header(latestDialog());
    }

    /**
     * Returns 1 to 6 by matching the resource the die's drawable was created from against DICE,
     * and 0 for anything else, such as the rolling animation seen straight after a tap.
     */
    private int dieFace() {
        ImageView dice = activity.findViewById(R.id.imageDice);
        int resource = shadowOf(dice.getDrawable()).getCreatedFromResId();
        for (int i = 0; i < DICE.length; i++) if (DICE[i] == resource) return i + 1;
        return 0;
    }

    private Mitspieler current() {
        return AppManagement.spieleverwaltung.getAktuellenSpieler();
    }

    /** Throws the die as a player does; once it shows its number, the player is set so that the move ends on feld. */
    private void landOn(int feld) {
        // Example: for landOn(11), if the die shows 4, the player is put on 7 during the 1000 ms
        // pause, so the move of 4 ends on 11; the position must be set after the face is known and
        // before the move runs.
        activity.findViewById(R.id.imageDice).performClick();
        idle(1000);
        current().setFeldposition(feld - dieFace());
        // Lets the move finish so the dialog of the target field is open.
        idle(3000);
    }

    /** Closes the field's dialog with "weiter" and lets the next player take the turn. */
    private void weiter() {
        click(activity.getString(R.string.weiter));
        // The turn passes only after this idle; until then the current player stays the same.
        idle(1000);
    }

    /**
     * Looks up the field view by FELD_ID + feld and then the player's icon inside it by ICON_ID +
     * the player's id; the result is null when the icon is not on that field.
     */
    private View iconOnField(Mitspieler mitspieler, int feld) {
        return activity.findViewById(GalleryViewActivity.FELD_ID + feld)
                .findViewById(GalleryViewActivity.ICON_ID + mitspieler.getId());
    }

    @Test
    public void boardOpensWithFieldsStatsAndWelcome() {
        LinearLayout felder = activity.findViewById(R.id.container);
        // Fields 0 to 71 make 72 children; field 71 shows the goal text instead of its number.
        assertEquals(72, felder.getChildCount());
        TextView ziel = activity.findViewById(GalleryViewActivity.FELD_ID + 71).findViewById(R.id.tv_nummer);
        assertEquals(activity.getString(R.string.ziel), ziel.getText().toString());

        LinearLayout stats = activity.findViewById(R.id.ll_stats);
        assertEquals(2, stats.getChildCount());
        for (int i = 0; i < 2; i++) {
            // Every player's stat row starts at position 0.
            assertEquals("0", ((TextView) stats.getChildAt(i).findViewById(R.id.tv_position)).getText().toString());
        }
        assertEquals("Spieler 1", ((TextView) activity.findViewById(R.id.lbl_name)).getText().toString());

        assertEquals(activity.getString(R.string.header_beginn), header());
        // The welcome template's $SPIELER$ placeholder is filled with the first player's name.
        assertTrue(text().contains(activity.getString(R.string.willkommenstext).replace("$SPIELER$", "Spieler 1")));
        assertEquals(1, AppManagement.spieleverwaltung.getRunde());
        Dialog welcome = latestDialog();
        startAfterWelcome();
        assertFalse(welcome.isShowing());
    }

    @Test
    public void tappingAFieldOnlyShowsIt() {
        startAfterWelcome();
        // Field 20 is tapped without a throw, so only its dialog opens.
        activity.findViewById(GalleryViewActivity.FELD_ID + 20).performClick();
        assertEquals(activity.getString(R.string.header_rueckfall), header());
        assertTrue(text().contains(activity.getString(R.string.feld20_normal)));
        Dialog dialog = latestDialog();
        weiter();
        assertFalse(dialog.isShowing());

        activity.findViewById(GalleryViewActivity.FELD_ID + 23).performClick();
        // Tapped, field 23 shows just its number as header, while landing on it in coinTossOrDrink
        // opens the coin game.
        assertEquals("23", header());
        weiter();
        // Looking at fields neither moves the player nor passes the turn.
        assertSame(erster, current());
        assertEquals(0, erster.getFeldposition());
    }

    @Test
    public void throwMovesThePlayerAndPassesTheTurnOnce() {
        startAfterWelcome();
        View dice = activity.findViewById(R.id.imageDice);
        dice.performClick();
        // Straight after the tap the die shows the rolling animation, so dieFace would give 0
        // here.
        assertEquals(R.drawable.dice_animation, shadowOf(((ImageView) dice).getDrawable()).getCreatedFromResId());
        idle(1000);
        int gewuerfelt = dieFace();
        assertTrue(gewuerfelt >= 1 && gewuerfelt <= 6);
        // A second tap while the move is under way; since the position later equals one throw, it
        // does not throw again.
        dice.performClick();
        idle(3000);

        assertEquals(gewuerfelt, erster.getFeldposition());
        assertNotNull(iconOnField(erster, gewuerfelt));
        // The turn stays with the thrower until the field's dialog is closed with weiter.
        assertSame(erster, current());
        weiter();
        assertSame(zweiter, current());
        assertEquals("Spieler 2", ((TextView) activity.findViewById(R.id.lbl_name)).getText().toString());
        // Passing the turn leaves the first player's position as it was.
        assertEquals(gewuerfelt, erster.getFeldposition());
    }

    @Test
    public void plainFieldShowsItsText() {
        startAfterWelcome();
        landOn(11);
        assertEquals(activity.getString(R.string.header_neueRegel), header());
        assertTrue(text().contains(activity.getString(R.string.feld11_normal)));
        weiter();
        assertSame(zweiter, current());
    }

    @Test
    public void besserwisserPutsInALetter() {
        startAfterWelcome();
        landOn(7);
        assertEquals(activity.getString(R.string.header_besserwisser), header());
        String[] teile = activity.getString(R.string.feld7_normal).split("\\$LETTER\\$");
        // The template is split at $LETTER$ and each part is quoted, so the dialog must hold the
        // template with exactly one capital letter from A to Z in its place; the letter is random,
        // so no fixed letter is checked.
        assertTrue(Pattern.compile(Pattern.quote(teile[0]) + "[A-Z]" + Pattern.quote(teile[1])).matcher(text()).find());
        weiter();
        assertSame(zweiter, current());
    }

    @Test
    public void guessingANumberWantsOneFromOneToTen() {
        startAfterWelcome();
        landOn(8);
        assertEquals(activity.getString(R.string.header_ratefuchs), header());
        EditText eingabe = findAll(root(latestDialog()), EditText.class).get(0);
        String speichern = activity.getString(R.string.save);

        // With the field empty the toast asks for a number, with 11 it reports a wrong number, and
        // 5 is accepted and put into feld8_picked at $NUMBER$.
        click(speichern);
        assertEquals(activity.getString(R.string.messageNoNumber), ShadowToast.getTextOfLatestToast());
        eingabe.setText("11");
        click(speichern);
        assertEquals(activity.getString(R.string.messageWrongNumber), ShadowToast.getTextOfLatestToast());
        eingabe.setText("5");
        click(speichern);

        assertTrue(text().contains(activity.getString(R.string.feld8_picked).replace("$NUMBER$", "5")));
        weiter();
        assertSame(zweiter, current());
    }

    @Test
    public void attributeFieldDrawsOneOfTheTwelve() {
        startAfterWelcome();
        landOn(9);
        // Field 9 draws one of these twelve header and instruction pairs at random, so the test
        // accepts any pair.
        int[][] paare = {
                {R.string.header_auto, R.string.anweisung_auto}, {R.string.header_frau, R.string.anweisung_frau},
                {R.string.header_mann, R.string.anweisung_mann}, {R.string.header_single, R.string.anweisung_single},
                {R.string.header_vergeben, R.string.anweisung_vergeben}, {R.string.header_jeans, R.string.anweisung_jeans},
                {R.string.header_ungeradesalter, R.string.anweisung_ungeradesalter},
                {R.string.header_geradesalter, R.string.anweisung_geradesalter},
                {R.string.header_bruder, R.string.anweisung_bruder}, {R.string.header_schwester, R.string.anweisung_schwester},
                {R.string.header_fuenfzigeuro, R.string.anweisung_fuenfzigeuro},
                {R.string.header_zehneuro, R.string.anweisung_zehneuro}};
        boolean gefunden = false;
        for (int[] paar : paare) {
            // Header and text must both come from the same pair; |= keeps a match once any pair
            // has matched.
            gefunden |= header().equals(activity.getString(paar[0]))
                    && text().contains(activity.getString(paar[1]));
        }
        assertTrue(gefunden);
        weiter();
        assertSame(zweiter, current());
    }

    @Test
    public void fieldsThatSendAPlayerElsewhere() {
        startAfterWelcome();
        landOn(20);
        // After weiter, field 20 sends the player on to field 8, which takes up to 3000 ms of
        // moving before the icon is there.
        weiter();
        idle(3000);
        assertEquals(8, erster.getFeldposition());
        assertNotNull(iconOnField(erster, 8));

        // Only after this further second does the turn pass.
        idle(1000);
        assertSame(zweiter, current());
        landOn(70);
        weiter();
        // For 70 to 40 and then 62 to 52, a single 4000 ms idle covers both the move back and the
        // passing of the turn.
        idle(4000);
        assertEquals(40, zweiter.getFeldposition());

        assertSame(erster, current());
        landOn(62);
        weiter();
        idle(4000);
        assertEquals(52, erster.getFeldposition());
        assertSame(zweiter, current());
    }

    @Test
    public void coinTossOrDrink() {
        startAfterWelcome();
        landOn(23);
        assertEquals(activity.getString(R.string.header_gluechsspiel), header());
        click(activity.getString(R.string.werfen));
        assertEquals(activity.getString(R.string.header_muenzewerfen), header());
        // The coin is tossed for a little over 3000 ms before its result is shown.
        idle(3040);
        String ergebnis = text();
        // Either result is accepted: the thrower drinks 2 or someone of their choice drinks 1; the
        // joined text is the failure message.
        assertTrue(ergebnis, ergebnis.contains(activity.getString(R.string.dumusstxtrinken).replace("$ANZAHL$", "2"))
                || ergebnis.contains(activity.getString(R.string.jemanddeinerwahlmussxtrinken).replace("$ANZAHL$", "1")));
        click(activity.getString(R.string.nextOne));
        idle(1000);
        assertSame(zweiter, current());

        landOn(57);
        // On field 57 the player drinks instead of moving, so the turn passes and the second
        // player stays on 57.
        click(activity.getString(R.string.drink));
        idle(1000);
        assertSame(erster, current());
        assertEquals(57, zweiter.getFeldposition());
    }

    @Test
    public void swapTradesPlacesWithThePickedPlayer() {
        startAfterWelcome();
        // The second player is placed on 30 before the first throw, so the swap has a different
        // field to trade with.
        zweiter.setFeldposition(30);
        landOn(24);
        assertEquals(activity.getString(R.string.header_postausch), header());
        // The choice buttons carry the players' names; picking one trades the two positions, 24
        // and 30, and then moves the icon.
        click("Spieler 2");
        idle(3000);
        assertEquals(30, erster.getFeldposition());
        assertEquals(24, zweiter.getFeldposition());
        assertNotNull(iconOnField(erster, 30));
        assertSame(zweiter, current());
    }

    @Test
    public void sittingOutSkipsTheNextTurnOnce() {
        startAfterWelcome();
        landOn(32);
        assertEquals(activity.getString(R.string.decide), header());
        click(activity.getString(R.string.aussetzen));
        idle(1000);
        // Choosing to sit out on field 32 sets one round to skip and passes the turn.
        assertEquals(1, erster.getAnz_runden_aussetzen());
        assertSame(zweiter, current());

        // The first call would give the turn back to the first player, who is skipped once, so it
        // stays with the second; the second call reaches the first player again, so the skip is
        // used only once.
        AppManagement.spieleverwaltung.naechsterSpielerDran();
        assertSame(zweiter, current());
        AppManagement.spieleverwaltung.naechsterSpielerDran();
        assertSame(erster, current());
    }

    @Test
    public void backToStartOrDrink() {
        startAfterWelcome();
        landOn(53);
        // Choosing go sends the player from 53 back to start, and the turn passes one second after
        // the move.
        click(activity.getString(R.string.go));
        idle(3000);
        assertEquals(0, erster.getFeldposition());
        idle(1000);
        assertSame(zweiter, current());
    }

    @Test
    public void menuPassesTheTurnAndBackLeavesTheGame() {
        startAfterWelcome();
        activity.click_openSettings(null);
        assertEquals(activity.getString(R.string.header_settings), header());
        Dialog menu = latestDialog();
        click(activity.getString(R.string.abbrechen));
        // Cancelling the menu changes nothing, not even whose turn it is.
        assertFalse(menu.isShowing());
        assertSame(erster, current());

        activity.click_openSettings(null);
        // Before a throw, sitting out is offered; it passes the turn and leaves the first player's
        // icon on field 0.
        assertTrue(button(root(latestDialog()), activity.getString(R.string.aussetzen)).isEnabled());
        click(activity.getString(R.string.aussetzen));
        idle(1000);
        assertSame(zweiter, current());
        assertNotNull(iconOnField(erster, 0));

        // Once thrown, the move and its field stay with the thrower.
        activity.findViewById(R.id.imageDice).performClick();
        activity.click_openSettings(null);
        // After the throw the same menu button is disabled.
        assertFalse(button(root(latestDialog()), activity.getString(R.string.aussetzen)).isEnabled());
        click(activity.getString(R.string.abbrechen));

        // Back asks before leaving; OK opens the start screen and finishes the board.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.closegame), header());
        Dialog close = latestDialog();
        click(activity.getString(R.string.ok));
        assertEquals(StartActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The move that was under way opens no field on the board that was left.
        idle(4000);
        // The closing dialog is still the newest one, so no field dialog opened after leaving.
        assertSame(close, ShadowDialog.getLatestDialog());
    }

    @Test
    public void reachingTheGoalOpensTheWinnerScreen() {
        startAfterWelcome();
        activity.findViewById(R.id.imageDice).performClick();
        idle(1000);
        // Set to 70 while the die rolls, so any face from 1 to 6 would end past the goal; the
        // assert of 71 shows the move stops on the goal, e.g. 70 + 6 ends on 71, not 76.
        erster.setFeldposition(70);
        idle(3000);
        assertEquals(71, erster.getFeldposition());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZielActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The winner screen opens, the board finishes, and the turn stays with the winner.
        assertSame(erster, current());
    }

    @Test
    public void bannerLoadsAndTheTwentyFirstThrowShowsTheInterstitial() throws Exception {
        // The banner has a background once the activity is set up.
        assertNotNull(((AdView) activity.findViewById(R.id.adView)).getBackground());
        startAfterWelcome();
        java.lang.reflect.Field count = GalleryViewActivity.class.getDeclaredField("count_dice");
        count.setAccessible(true);
        // The private throw counter is set to the ad threshold by reflection, so the next tap is
        // the throw that shows the interstitial.
        count.setInt(activity, GalleryViewActivity.NUMBER_TO_DICE_FOR_ADS);
        // A spy replaces the activity's interstitial so the test can verify show() was called.
        InterstitialAd ad = spy(activity.mInterstitialAd);
        activity.mInterstitialAd = ad;

        activity.findViewById(R.id.imageDice).performClick();
        verify(ad).show();
        idle(4000);
        // Showing the ad still lets the throw move the player by 1 to 6, and without weiter the
        // turn stays.
        assertTrue(erster.getFeldposition() >= 1 && erster.getFeldposition() <= 6);
        assertSame(erster, current());
    }
}

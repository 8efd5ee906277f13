/*
 * Drives the khai-lagai screens through Robolectric and checks both what they show and the JSON
 * that UserPrefs stores, read back with Gson as an array of KhaiLagaiMatch. Most tests seed the
 * store with MATCH and OTHER in a set order and open a screen with an "index" extra naming a
 * stored match. They then type and tap, and follow App.next() to the screen each tap started.
 * Totals are checked against sums worked by hand from the seeded entries' team amounts. A test
 * keeps controllers only when it must stop a screen and come back to it through back().
 */
package com.belnebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.belnebex.cricketline.R;
import com.belnebex.khailagai.CreateLagaiKhaiActivity;
import com.belnebex.khailagai.CreateTeamActivity;
import com.belnebex.khailagai.KhaiLagaiListActivity;
import com.belnebex.khailagai.KhaiLagaiMatch;
import com.belnebex.khailagai.MatchListActivity;
import com.belnebex.utils.UserPrefs;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** The khai-lagai calculator (CreateTeamActivity and the screens after it). */
@RunWith(RobolectricTestRunner.class)
public class KhaiLagaiTest {

    /** IND v AUS with a khai on IND and a lagai on AUS: team totals -1000 and 1100. */
    private static final String MATCH = "{\"teamA\":\"IND\",\"teamB\":\"AUS\",\"matchType\":0,\"date\":\"01 Jan 2024\","
            + "\"time\":\"10:00 AM\",\"winner\":\"\",\"khaiLagaiItemList\":["
            + "{\"teamA\":\"IND\",\"teamB\":\"AUS\",\"team\":\"IND\",\"khai\":true,\"rate\":\"80\",\"amount\":\"1000\","
            + "\"teamAamount\":\"-800\",\"teamBamount\":\"1000\",\"date\":\"01 Jan 2024\",\"time\":\"10:05 AM\"},"
            + "{\"teamA\":\"IND\",\"teamB\":\"AUS\",\"team\":\"AUS\",\"khai\":false,\"rate\":\"50\",\"amount\":\"200\","
            + "\"teamAamount\":\"-200\",\"teamBamount\":\"100\",\"date\":\"01 Jan 2024\",\"time\":\"10:06 AM\"}]}";
    /**
     * A second match with a winner and no entries. Seeded ahead of MATCH, it moves MATCH to index
     * 1, so a test can check that saving to one match leaves the other as it was.
     */
    private static final String OTHER = "{\"teamA\":\"ENG\",\"teamB\":\"PAK\",\"date\":\"02 Jan 2024\",\"time\":\"09:00 PM\","
            + "\"winner\":\"PAK\",\"khaiLagaiItemList\":[]}";

    @Before
    public void reset() {
        FirebaseDatabase.reset();
    }

    /**
     * The "index" extra is the match's position in the stored list, so it must agree with the
     * order in which the test seeded the store.
     */
    private static Activity open(Class<? extends Activity> type, int index) throws Exception {
        return App.start(new Intent(App.context(), type).putExtra("index", index));
    }

    /**
     * Idles after setting the text so that work the screen posts on a text change, such as the
     * amount preview, has run before the next assertion.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        App.idle();
    }

    /**
     * Reads the newest alert dialog, so it reports only the check raised by the last tap; if no
     * dialog was ever shown, the call fails with a NullPointerException.
     */
    private static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static KhaiLagaiMatch[] stored() {
        return new Gson().fromJson(UserPrefs.getKhaiLagai(App.context()), KhaiLagaiMatch[].class);
    }

    /** Goes back to a stopped screen and returns the one then shown. */
    private static Activity back(ActivityController<? extends Activity> screen) throws Exception {
        screen.restart().resume();
        App.idle();
        // A screen that finishes itself on return has started a replacement, and App.next() opens
        // it; otherwise the restarted screen is the one shown.
        return screen.get().isFinishing() ? App.next() : screen.get();
    }

    private static int colour(Activity a, int id) {
        // Works only when the view's background is a plain ColorDrawable; any other drawable makes
        // the cast fail.
        return ((ColorDrawable) a.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void homeCreatesAMatchAndOpensItsEntryScreen() throws Exception {
        App.launch();
        // Runs the main-looper work due within the next 3 s, which includes the start of the
        // screen that App.next() opens next.
        App.pass(3000);
        App.tap(App.next(), R.id.userBtn);
        App.tap(App.next(), R.id.lagaikhaiLay);
        Activity team = App.next();
        assertTrue(team instanceof CreateTeamActivity);

        // Each tap on calculate reports the first missing field, in the order team A, team B,
        // match type, so filling the fields one at a time walks through all three messages.
        App.tap(team, R.id.calculateBtn);
        assertEquals("Enter Team A Name", message());
        type(team, R.id.teamAEt, "india");
        App.tap(team, R.id.calculateBtn);
        assertEquals("Enter Team B Name", message());
        type(team, R.id.teamBEt, "australia");
        App.tap(team, R.id.calculateBtn);
        assertEquals("Select match type", message());
        App.tap(team, R.id.secondOptionRB);
        App.tap(team, R.id.calculateBtn);

        // Team names are stored upper-cased ("india" becomes "INDIA"), and the second radio button
        // is stored as match type 1.
        KhaiLagaiMatch[] matches = stored();
        assertEquals(1, matches.length);
        assertEquals("INDIA", matches[0].getTeamA());
        assertEquals("AUSTRALIA", matches[0].getTeamB());
        assertEquals(1, matches[0].getMatchType());
        Activity entry = App.next();
        assertTrue(entry instanceof CreateLagaiKhaiActivity);
        assertEquals("INDIA", text(entry, R.id.teamATxt));
        assertEquals("AUSTRALIA", text(entry, R.id.teamBTxt));
    }

    @Test
    public void entryIsAddedThenReplacedWhenEdited() throws Exception {
        // MATCH is at index 1 here, so the entry screen opened with index 1 edits it, while OTHER
        // at index 0 must keep its winner PAK.
        UserPrefs.setKhaiLagai("[" + OTHER + "," + MATCH + "]", App.context());
        Activity entry = open(CreateLagaiKhaiActivity.class, 1);
        App.tap(entry, R.id.saveBtn);
        assertEquals("Enter Rate", message());
        type(entry, R.id.rateEt, "90");
        App.tap(entry, R.id.saveBtn);
        assertEquals("Enter Amount", message());
        type(entry, R.id.amountEt, "300");
        // With the form's initial side and team, rate 90 and amount 300 give team A 90 x 300 / 100
        // = 270 and team B -300. This is the lagai-on-team-A case of
        // amountsFollowKhaiOrLagaiAndTheTeam.
        App.tap(entry, R.id.saveBtn);

        KhaiLagaiMatch match = stored()[1];
        assertEquals(3, match.getKhaiLagaiItemList().size());
        assertEquals("270", match.getKhaiLagaiItemList().get(2).getTeamAamount());
        assertEquals("-300", match.getKhaiLagaiItemList().get(2).getTeamBamount());
        assertEquals("PAK", stored()[0].getWinner());
        Activity list = App.next();
        assertTrue(list instanceof KhaiLagaiListActivity);
        assertEquals(3, ((ListView) list.findViewById(R.id.list)).getAdapter().getCount());

        ((ListView) list.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.editBtn).performClick();
        Activity edit = App.next();
        assertEquals("80", ((EditText) edit.findViewById(R.id.rateEt)).getText().toString());
        assertTrue(((android.widget.RadioButton) edit.findViewById(R.id.firstOptionRB)).isChecked());
        type(edit, R.id.amountEt, "500");
        App.tap(edit, R.id.saveBtn);
        // The edit replaces the entry in place, so the list stays at 3. Amount 500 on a khai at
        // rate 80 gives team A -(80 x 500 / 100) = -400 and team B 500.
        match = stored()[1];
        assertEquals(3, match.getKhaiLagaiItemList().size());
        assertEquals("500", match.getKhaiLagaiItemList().get(0).getAmount());
        assertEquals("-400", match.getKhaiLagaiItemList().get(0).getTeamAamount());
        assertEquals("500", match.getKhaiLagaiItemList().get(0).getTeamBamount());
        assertTrue(match.getKhaiLagaiItemList().get(0).isKhai());
    }

    @Test
    public void cancelClosesTheEntryFormAndSavesNothing() throws Exception {
        UserPrefs.setKhaiLagai(MATCH, App.context());
        Activity entry = open(CreateLagaiKhaiActivity.class, 0);
        type(entry, R.id.rateEt, "90");
        type(entry, R.id.amountEt, "300");
        App.tap(entry, R.id.cancelBtn);
        assertTrue(entry.isFinishing());
        // The stored string is compared whole, so cancel must leave the seeded JSON exactly as it
        // was.
        assertEquals(MATCH, UserPrefs.getKhaiLagai(App.context()));
    }

    /** Khai: minus rate x amount / 100 on the chosen team, the amount on the other; lagai the reverse. */
    @Test
    public void amountsFollowKhaiOrLagaiAndTheTeam() throws Exception {
        UserPrefs.setKhaiLagai(MATCH, App.context());
        Activity entry = open(CreateLagaiKhaiActivity.class, 0);
        type(entry, R.id.rateEt, "85");
        type(entry, R.id.amountEt, "1000");
        Spinner team = entry.findViewById(R.id.teamSpin);
        // The rows are lagai on A, lagai on B, khai on B and khai on A. With rate 85 and amount
        // 1000 the rate share is 850, so lagai on A gives A 850 and B -1000, and khai on B gives B
        // -850 and A 1000.
        String[][] expected = {{"850", "-1000"}, {"-1000", "850"}, {"1000", "-850"}, {"-850", "1000"}};
        int[] side = {R.id.secondOptionRB, R.id.secondOptionRB, R.id.firstOptionRB, R.id.firstOptionRB};
        for (int i = 0; i < 4; i++) {
            App.tap(entry, side[i]);
            // Going by the expected values, spinner position 0 is team A and position 1 is team B,
            // so i = 0 and 3 pick A and i = 1 and 2 pick B.
            team.setSelection(i == 0 || i == 3 ? 0 : 1);
            App.idle();
            String which = (i < 2 ? "lagai" : "khai") + " on team " + team.getSelectedItem();
            assertEquals(which, expected[i][0], text(entry, R.id.teamAAmountTxt));
            assertEquals(which, expected[i][1], text(entry, R.id.teamBAmountTxt));
        }
        // The total shows the entered amount, 1000, after all four side and team choices.
        assertEquals("1000", text(entry, R.id.totalTxt));
    }

    @Test
    public void listSumsTheEntriesAndTheChosenWinnerColoursTheTotals() throws Exception {
        UserPrefs.setKhaiLagai(MATCH, App.context());
        Activity list = open(KhaiLagaiListActivity.class, 0);
        // These are the sums of the two seeded entries: team A -800 + -200 = -1000, and team B
        // 1000 + 100 = 1100.
        assertEquals("-1000", text(list, R.id.teamAPoint));
        assertEquals("1100", text(list, R.id.teamBPoint));
        assertEquals(2, ((ListView) list.findViewById(R.id.list)).getChildCount());

        App.tap(list, R.id.matchResultBtn);
        PopupWindow popup = shadowOf(App.context()).getLatestPopupWindow();
        View content = popup.getContentView();
        ((Spinner) content.findViewById(R.id.teamSpin)).setSelection(1);
        App.idle();
        content.findViewById(R.id.doneBtn).performClick();
        App.idle();
        assertFalse(popup.isShowing());
        assertEquals("IND", stored()[0].getWinner());
        // Saving the winner starts a fresh list screen, and its two totals must carry exactly
        // these background colours.
        Activity shown = App.next();
        assertTrue(shown instanceof KhaiLagaiListActivity);
        assertEquals(0x8Cabc900, colour(shown, R.id.teamAPoint));
        assertEquals(0x8CFF0000, colour(shown, R.id.teamBPoint));
    }

    @Test
    public void matchListOpensDeletesAndClearEmptiesTheStore() throws Exception {
        UserPrefs.setKhaiLagai("[" + OTHER + "," + MATCH + "]", App.context());
        Activity team = App.start(new Intent(App.context(), CreateTeamActivity.class));
        App.tap(team, R.id.showAllBtn);
        Activity matches = App.next();
        ListView rows = matches.findViewById(R.id.list);
        List<String> first = App.texts(rows.getChildAt(0));
        // App.texts skips hidden and empty text views, so this string holds exactly the visible
        // labels of OTHER's row, prefixes included.
        assertEquals("[ENG, vs, PAK, Winner: PAK, Date: 02 Jan 2024, Time: 09:00 PM]", first.toString());

        // Clicking row 1 opens the entries of MATCH, whose team A is IND.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        Activity entries = App.next();
        assertEquals("IND", text(entries, R.id.teamAName));

        rows.getChildAt(0).findViewById(R.id.delBtn).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete Match!", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.idle();
        // After the confirmed delete, the match list finishes itself and starts a new one that
        // shows the one match left.
        assertTrue(matches.isFinishing());
        assertEquals(1, stored().length);
        assertEquals("IND", stored()[0].getTeamA());
        assertEquals(1, ((ListView) App.next().findViewById(R.id.list)).getAdapter().getCount());

        App.tap(team, R.id.clearBtn);
        // Clear leaves an empty string in the store, not an empty array.
        assertEquals("", UserPrefs.getKhaiLagai(team));
    }

    /** The match list and the entry list that the user goes back to show an entry saved after they
     *  opened, and a delete there keeps it. */
    @Test
    public void screensGoneBackToShowAndKeepAnEntrySavedAfterThey() throws Exception {
        // MATCH is at index 0 this time, so row 0 of the match list opens its entries.
        UserPrefs.setKhaiLagai("[" + MATCH + "," + OTHER + "]", App.context());
        ActivityController<? extends Activity> matches = App.build(new Intent(App.context(), MatchListActivity.class));
        ListView rows = matches.get().findViewById(R.id.list);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        // Each screen is stopped before the next one is built, so that back() can later restart it
        // as Back would.
        matches.pause().stop();
        ActivityController<? extends Activity> list = App.build(shadowOf(App.context()).getNextStartedActivity());
        App.tap(list.get(), R.id.addBtn);
        list.pause().stop();
        Activity entry = App.next();
        type(entry, R.id.rateEt, "50");
        type(entry, R.id.amountEt, "200");
        App.tap(entry, R.id.saveBtn);
        // Saving starts another list screen. Finishing it leaves list as the screen the user
        // returns to.
        App.next().finish();

        Activity shown = back(list);
        assertEquals(3, ((ListView) shown.findViewById(R.id.list)).getAdapter().getCount());
        // The saved entry at rate 50 and amount 200 adds 50 x 200 / 100 = 100 to team A, so -1000
        // + 100 = -900, and the list now holds 3 entries.
        assertEquals("-900", text(shown, R.id.teamAPoint));
        rows = back(matches).findViewById(R.id.list);
        // Deleting OTHER from a match list that opened before the save must write back MATCH with
        // all 3 entries, not the 2 it read when it opened.
        rows.getChildAt(1).findViewById(R.id.delBtn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.idle();
        assertEquals(1, stored().length);
        assertEquals(3, stored()[0].getKhaiLagaiItemList().size());
    }

    /** The store may hold one match object or an array; a new match is put first and keeps the others
     *  with their entries, also when they were written after the screen opened. */
    @Test
    public void storedListReadsTheObjectAndArrayForms() throws Exception {
        Activity team = App.start(new Intent(App.context(), CreateTeamActivity.class));
        // The single object is written after the team screen opened, so the save below must read
        // the store again.
        UserPrefs.setKhaiLagai(MATCH, team);
        Activity single = open(MatchListActivity.class, 0);
        assertEquals(1, ((ListView) single.findViewById(R.id.list)).getAdapter().getCount());

        type(team, R.id.teamAEt, "eng");
        type(team, R.id.teamBEt, "pak");
        App.tap(team, R.id.firstOptionRB);
        App.tap(team, R.id.calculateBtn);
        // After this save the store holds an array, with the new match first and MATCH second,
        // still with its 2 entries.
        assertTrue(UserPrefs.getKhaiLagai(team).startsWith("["));
        KhaiLagaiMatch[] matches = stored();
        assertEquals(2, matches.length);
        assertEquals("ENG", matches[0].getTeamA());
        assertEquals(2, matches[1].getKhaiLagaiItemList().size());

        Activity list = open(KhaiLagaiListActivity.class, 1);
        // Index 1 is MATCH after the insert, so its team B total stays 1100.
        assertEquals("1100", text(list, R.id.teamBPoint));
    }
}

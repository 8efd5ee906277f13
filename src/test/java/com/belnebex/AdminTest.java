package com.belnebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.belnebex.cricketline.*;
import com.belnebex.model.ChatEntities;
import com.belnebex.model.Data;
import com.belnebex.model.FantacyTeam;
import com.belnebex.model.Match;
import com.belnebex.model.MoneyRequest;
import com.belnebex.model.Questions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The admin jobs, run from the app's start as an admin. */
@RunWith(RobolectricTestRunner.class)
public class AdminTest {

    private static final String EMAIL = "admin@club.in";
    private static final String PASSWORD = "secret1";

    /**
     * Each test starts with an empty database, signed out, and with one account that sign-in
     * accepts as email:password.
     */
    @Before
    public void setUp() {
        FirebaseDatabase.reset();
        FirebaseAuth.getInstance().signOut();
        System.setProperty(FirebaseAuth.ACCOUNTS_PROPERTY, EMAIL + ":" + PASSWORD);
    }

    @After
    public void tearDown() {
        // Cleared so the account does not carry over into other test classes.
        System.clearProperty(FirebaseAuth.ACCOUNTS_PROPERTY);
    }

    @Test
    public void loginChecksFieldsRefusesWrongPasswordAndOpensAdminHome() throws Exception {
        App.launch();
        // Lets 3000 ms pass so the splash starts its next screen, which holds the Admin button.
        App.pass(3000);
        App.tap(App.next(), R.id.adminBtn);
        // The Admin button sets mode 1. Tests set it back to 0 before opening user screens.
        assertEquals(1, SplashActivity.mode);
        Activity login = App.next();
        assertTrue(login instanceof LoginActivity);
        App.tap(login, R.id.loginBtn);
        // Empty fields are checked in order: email first, then password.
        assertEquals("Enter Email", message());
        type(login, R.id.emailEt, EMAIL);
        App.tap(login, R.id.loginBtn);
        assertEquals("Enter Password", message());
        type(login, R.id.passwordEt, "wrong");
        App.tap(login, R.id.loginBtn);
        assertEquals(login.getString(R.string.auth_failed), ShadowToast.getTextOfLatestToast());
        // A wrong password shows a toast, starts no screen and leaves login open.
        assertNull(App.next());
        assertFalse(login.isFinishing());
        type(login, R.id.passwordEt, PASSWORD);
        App.tap(login, R.id.loginBtn);
        assertTrue(App.next() instanceof AdminHomeActivity);
        // A successful login finishes the login screen.
        assertTrue(login.isFinishing());
    }

    @Test
    public void liveLineEditorLoadsAndSavesDataShownByHomeAndLiveLine() throws Exception {
        Data data = new Data();
        data.setTeam_name_a("India");
        data.setTeam_name_b("Australia");
        data.setTeamANickName("IND");
        data.setTeamBNickName("AUS");
        data.setRun("120");
        // Written before the editor opens, so the editor loads it into its fields.
        put("Data/0", data);
        Activity editor = open(adminHome(), R.id.liveLineLay);
        assertEquals("India", text(editor, R.id.teamANameEt));
        assertEquals("120", text(editor, R.id.runEt));
        // First batsman runs are left empty to trip the check.
        fill(editor, new int[]{R.id.runEt, R.id.wicketEt, R.id.locationEt, R.id.batsmanANameEt, R.id.batsmanARunEt},
                "187", "5", "Mumbai", "Kohli", "");
        App.tap(editor, R.id.doneBtn);
        assertEquals("Enter First Batsman Runs and Balls", message());
        // A failed check writes nothing.
        assertEquals("120", read("Data/0", Data.class).getRun());
        type(editor, R.id.batsmanARunEt, "64");
        App.tap(editor, R.id.doneBtn);
        Data saved = read("Data/0", Data.class);
        assertEquals("187", saved.getRun());
        // Runs and balls are stored as one "runs balls" string. With balls not typed, "64" is
        // saved as "64 0".
        assertEquals("64 0", saved.getBatsmen_run_a());

        SplashActivity.mode = 0;
        Activity home = App.start(new Intent(App.context(), HomeActivity.class));
        assertTrue(App.texts(home.getWindow().getDecorView()).contains("Mumbai"));
        Activity live = open(home, R.id.liveLineLay);
        List<String> shown = App.texts(live.getWindow().getDecorView());
        assertTrue(shown.contains("India VS Australia"));
        // The user screen shows runs and wickets joined as runs/wickets.
        assertTrue(shown.contains("187/5"));
        assertTrue(shown.contains("Kohli"));
    }

    @Test
    public void matchesAddEditAndDelete() throws Exception {
        Activity matches = open(adminHome(), R.id.matchesLay);
        Activity form = open(matches, R.id.addBtn);
        fillMatch(form, "IND", "PAK");
        App.tap(form, R.id.doneBtn);
        assertTrue(form.isFinishing());
        ListView recent = tabList(matches, 0);
        assertEquals(1, recent.getCount());
        // The recent tab shows score/wickets from the form, "250" and "6".
        assertTrue(App.texts(recent).contains("250/6"));

        recent.performItemClick(recent.getChildAt(0), 0, 0);
        Activity edit = App.next();
        assertEquals("Edit Match", text(edit, R.id.txtTitle));
        type(edit, R.id.summaryEt, "India won by 20 runs");
        App.tap(edit, R.id.doneBtn);
        assertTrue(App.texts(recent).contains("India won by 20 runs"));
        // Saving an edit writes over the match and adds no node.
        assertEquals(1, children("Match").size());

        recent.getChildAt(0).findViewById(R.id.delBtn).performClick();
        // Lets the delete and the list listener run before checking.
        App.idle();
        assertEquals(0, children("Match").size());
        assertFalse(App.texts(recent).contains("PAK"));
    }

    @Test
    public void adminHomeResetVersionAnnouncementWinnersAndLogout() throws Exception {
        Data data = new Data();
        data.setRun("99");
        put("Data/0", data);
        put("MoneyRequest/r1", request("r1", "Ravi", 320));
        Activity home = adminHome();

        App.tap(home, R.id.resetLay);
        supportDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.idle();
        // Reset writes a default Data, so Data/0 equals Gson's form of an empty Data.
        assertEquals(new com.google.gson.Gson().toJson(new Data()), json("Data/0"));

        Activity version = open(home, R.id.addBtn);
        type(version, R.id.versionNameEt, "1.2");
        type(version, R.id.versionCodeEt, "12");
        App.tap(version, R.id.doneBtn);
        // Both version fields are stored as strings.
        assertEquals("{\"versionName\":\"1.2\",\"versionCode\":\"12\"}", json("Version/0"));

        Activity announcement = open(home, R.id.announcementLay);
        type(announcement, R.id.announcementEt, "Final at 7 pm");
        App.tap(announcement, R.id.doneBtn);
        assertEquals("{\"announcementText\":\"Final at 7 pm\"}", json("Announcement/0"));

        Activity winners = open(home, R.id.winnerLay);
        assertTrue(App.texts(winners.findViewById(R.id.list)).containsAll(Arrays.asList("Ravi", "98765", "320")));

        App.tap(home, R.id.logoutLay);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(home.isFinishing());
        // Logout signs out, finishes the admin home and opens login.
        assertTrue(App.next() instanceof LoginActivity);

        SplashActivity.mode = 0;
        Activity userHome = App.start(new Intent(App.context(), HomeActivity.class));
        assertTrue(App.texts(userHome.getWindow().getDecorView()).contains("Final at 7 pm"));
    }

    @Test
    public void fantasyTeamAddPlayersAndDelete() throws Exception {
        Activity teams = open(adminHome(), R.id.fantacyLay);
        Activity form = open(teams, R.id.addBtn);
        fill(form, new int[]{R.id.teamAEt, R.id.teamBEt, R.id.dateEt, R.id.titleEt, R.id.teamAEtNick, R.id.teamBEtNick},
                "India", "England", "2 Feb 2019", "Final", "IND", "ENG");
        App.tap(form, R.id.doneBtn);
        ListView list = (ListView) teams.findViewById(R.id.list);
        assertTrue(App.texts(list).contains("Final"));

        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity players = App.next();
        assertEquals("IND VS ENG", text(players, R.id.txtTitle));
        // Spinner position 1 is team A and 2 is team B. Position 0 picks no team.
        addPlayer(players, 1, "Rohit");
        addPlayer(players, 1, "Dhawan");
        addPlayer(players, 2, "Root");
        // The first two team A players are shown as captainName and wiseCaptainName.
        assertEquals("Rohit", text(players, R.id.captainName));
        assertEquals("Dhawan", text(players, R.id.wiseCaptainName));
        assertEquals("Root", text(players, R.id.batsmanName2));
        FantacyTeam saved = read("FantacyTeam/" + children("FantacyTeam").get(0).getKey(), FantacyTeam.class);
        assertEquals(Arrays.asList("Rohit", "Dhawan"), saved.getPlayerTeamA());
        assertEquals(Arrays.asList("Root"), saved.getPlayerTeamB());
        // Another device adds a player to team B; the next one added here keeps it.
        String key = saved.getKey();
        // A change made elsewhere. Adding a player appends to the list as stored, not to a copy
        // held by the screen.
        put("FantacyTeam/" + key + "/playerTeamB", Arrays.asList("Root", "Stokes"));
        addPlayer(players, 2, "Buttler");
        assertEquals(Arrays.asList("Root", "Stokes", "Buttler"), read("FantacyTeam/" + key, FantacyTeam.class).getPlayerTeamB());

        // Back to the list, whose delete button also reaches the line-up screen's listener.
        players.finish();
        View delete = list.getChildAt(0).findViewById(R.id.deleteBtn);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        App.idle();
        assertEquals(0, children("FantacyTeam").size());
        assertEquals(View.VISIBLE, teams.findViewById(R.id.messageLay).getVisibility());
    }

    @Test
    public void oddsLeaguesAndVideosAddAndDelete() throws Exception {
        Activity home = adminHome();
        Activity odds = open(home, R.id.nextMatchesLay);
        Activity form = open(odds, R.id.addBtn);
        fill(form, new int[]{R.id.teamAEtNick, R.id.teamBEtNick, R.id.dateEt, R.id.rateA, R.id.rateB, R.id.favEt, R.id.titleEt},
                "IND", "SA", "3 Mar 2019", "45", "47", "0", "2nd ODI");
        App.tap(form, R.id.doneBtn);
        assertTrue(App.texts(odds.findViewById(R.id.list)).containsAll(Arrays.asList("2nd ODI", "IND", "SA", "45", "47")));
        // Deleting the only row finishes the list and starts it again with the empty message.
        deleteFirstRow(odds, "IncomingMatchOdds", IncomingOddsActivity.class);

        Activity leagues = open(home, R.id.nextLeagueLay);
        form = open(leagues, R.id.addBtn);
        fill(form, new int[]{R.id.leagueNameEt, R.id.totalMatchEt, R.id.dateEt, R.id.totalTeamEt}, "IPL", "60", "1 Apr 2019", "8");
        App.tap(form, R.id.doneBtn);
        assertTrue(App.texts(leagues.findViewById(R.id.list)).containsAll(Arrays.asList("IPL", "60", "8")));
        deleteFirstRow(leagues, "UpcomingLegue", IncomingLeague.class);

        Activity videos = open(home, R.id.videosLay);
        form = open(videos, R.id.addBtn);
        assertTrue(form instanceof CreateVideoActivity);
        fill(form, new int[]{R.id.titleEt, R.id.videoIdEt}, "Highlights", "dQw4w9WgXcQ");
        App.tap(form, R.id.doneBtn);
        // The typed id is stored as videoUrl as it stands.
        assertEquals("{\"videoTitle\":\"Highlights\",\"videoUrl\":\"dQw4w9WgXcQ\"}",
                children("video").get(0).getValue(com.google.gson.JsonElement.class).toString());
        assertTrue(App.texts(videos.findViewById(R.id.list)).contains("Highlights"));
    }

    @Test
    public void quizAdminAddsQuestionAndPostsItsAnswer() throws Exception {
        Activity home = adminHome();
        Activity quiz = open(home, R.id.quizLay);
        Activity form = open(quiz, R.id.addBtn);
        fill(form, new int[]{R.id.queEt, R.id.firstOptionEt, R.id.secondOptionEt, R.id.pointEt}, "Who wins?", "IND", "AUS", "10");
        App.tap(form, R.id.doneBtn);
        Questions question = children("Question").get(0).getValue(Questions.class);
        assertEquals("Who wins?", question.getQue());
        // A new question starts unanswered.
        assertFalse(question.isAnswerd());

        quiz.finish();
        ActivityController<? extends Activity> questions = screen(home, R.id.quizLay);
        ListView list = (ListView) questions.get().findViewById(R.id.list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity answer = App.next();
        assertEquals("Who wins?", text(answer, R.id.queEt));
        type(answer, R.id.answerEt, "IND");
        App.tap(answer, R.id.doneBtn);
        // The answer is stored under the question's id and names that id as queId.
        assertEquals("{\"queId\":\"" + question.getId() + "\",\"answer\":\"IND\"}", json("Answer/" + question.getId()));
        // Posting the answer also marks the question answered.
        assertTrue(read("Question/" + question.getId(), Questions.class).isAnswerd());
        // Back on the list, the last open question, now answered, leaves no row.
        questions.pause().resume();
        App.idle();
        assertEquals(0, list.getCount());
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void matchTabsSplitByTypeAndEditKeepsTheMatchWhereAddMakesANewOne() throws Exception {
        put("Match/m0", match("m0", "0", "IND", "PAK"));
        put("Match/m1", match("m1", "1", "AUS", "ENG"));
        Activity matches = open(adminHome(), R.id.matchesLay);
        // matchType "0" lists under tab 0 and "1" under tab 1.
        assertEquals(1, tabList(matches, 0).getCount());
        assertTrue(App.texts(tabList(matches, 0)).contains("PAK"));
        assertEquals(1, tabList(matches, 1).getCount());
        assertTrue(App.texts(tabList(matches, 1)).contains("ENG"));
        // The second tab shows no score, although both matches carry 250/6.
        assertFalse(App.texts(tabList(matches, 1)).contains("250/6"));

        // A new match of type Upcoming gets its own key, stored as its id.
        Activity form = open(matches, R.id.addBtn);
        // Spinner position 1 gives matchType "1".
        fillMatch(form, "SL", "BAN");
        ((Spinner) form.findViewById(R.id.spinnerType)).setSelection(1);
        App.tap(form, R.id.doneBtn);
        assertEquals(3, children("Match").size());
        assertEquals(2, tabList(matches, 1).getCount());
        for (DataSnapshot s : children("Match")) {
            // Every stored match holds its own key as its id, which edits rely on.
            assertEquals(s.getKey(), s.getValue(Match.class).getId());
        }

        // Editing fills the form with the match and its type, and writes back under its id.
        Activity edit = App.start(new Intent(App.context(), AdminCreateMatchActivity.class)
                .putExtra("obj", (Serializable) read("Match/m1", Match.class)).putExtra("isEditable", true));
        assertEquals("AUS", text(edit, R.id.teamAEtNick));
        assertEquals(1, ((Spinner) edit.findViewById(R.id.spinnerType)).getSelectedItemPosition());
        ((Spinner) edit.findViewById(R.id.spinnerType)).setSelection(0);
        App.tap(edit, R.id.doneBtn);
        // Changing the type in an edit moves the match but keeps one node under its id.
        assertEquals(3, children("Match").size());
        assertEquals("0", read("Match/m1", Match.class).getMatchType());
        assertEquals(2, tabList(matches, 0).getCount());
    }

    @Test
    public void matchesOpenedAgainAfterBackShowANewMatch() throws Exception {
        Activity home = adminHome();
        ActivityController<? extends Activity> first = screen(home, R.id.matchesLay);
        first.get().onBackPressed();
        // The first screen is fully destroyed. The screen opened again must still pick up new
        // matches.
        first.pause().stop().destroy();
        Activity matches = open(home, R.id.matchesLay);
        Activity form = open(matches, R.id.addBtn);
        fillMatch(form, "IND", "PAK");
        App.tap(form, R.id.doneBtn);
        assertEquals(1, tabList(matches, 0).getCount());
        assertTrue(App.texts(tabList(matches, 0)).contains("PAK"));
    }

    @Test
    public void lastMatchMovedToTheOtherTabLeavesNoRow() throws Exception {
        put("Match/m0", match("m0", "0", "IND", "PAK"));
        Activity matches = open(adminHome(), R.id.matchesLay);
        ListView recent = tabList(matches, 0);
        recent.performItemClick(recent.getChildAt(0), 0, 0);
        Activity edit = App.next();
        ((Spinner) edit.findViewById(R.id.spinnerType)).setSelection(1);
        App.tap(edit, R.id.doneBtn);
        // Moving the last match out empties the list rather than leaving a stale row.
        assertEquals(0, recent.getCount());
        assertEquals(1, tabList(matches, 1).getCount());
    }

    @Test
    public void winnerListShowsOnlyTheRequestsLeftAfterADelete() throws Exception {
        put("MoneyRequest/r1", request("r1", "Ravi", 500));
        put("MoneyRequest/r2", request("r2", "Amit", 300));
        ListView list = (ListView) open(adminHome(), R.id.winnerLay).findViewById(R.id.list);
        list.getChildAt(0).findViewById(R.id.delBtn).performClick();
        App.idle();
        assertEquals(1, children("MoneyRequest").size());
        List<String> shown = App.texts(list);
        assertTrue(shown.toString(), shown.contains("Amit") && shown.contains("300"));
        // After a delete, only the remaining request is shown, with its own points.
        assertFalse(shown.toString(), shown.contains("Ravi") || shown.contains("500"));
    }

    @Test
    public void quizAdminDeleteShowsTheNextQuestionInTheRowItEdits() throws Exception {
        for (String que : new String[]{"First?", "Second?"}) {
            Questions q = new Questions();
            // The ids are "q6" and "q7", from the question lengths, so "First?" sorts first.
            q.setId("q" + que.length());
            q.setQue(que);
            put("Question/" + q.getId(), q);
        }
        ListView list = (ListView) open(adminHome(), R.id.quizLay).findViewById(R.id.list);
        list.getChildAt(0).findViewById(R.id.delBtn).performClick();
        App.idle();
        assertEquals(Arrays.asList("Second?"), App.texts(list));
        list.getChildAt(0).findViewById(R.id.editBtn).performClick();
        Intent edit = shadowOf(App.context()).getNextStartedActivity();
        // The edit button of the row left after the delete sends the question it shows, not the
        // deleted one.
        assertEquals("Second?", ((Questions) edit.getSerializableExtra("obj")).getQue());
    }

    @Test
    public void chatToggleAsksFirstAndNoUndoesTheToggle() throws Exception {
        Activity home = adminHome();
        App.tap(home, R.id.chatDisableLay);
        // With no Chat/0 node, no dialog opens.
        assertNull(ShadowDialog.getLatestDialog());  // no Chat/0 yet: nothing to toggle

        ChatEntities chat = new ChatEntities();
        chat.setDisable(false);
        put("Chat/0", chat);
        App.tap(home, R.id.chatDisableLay);
        assertTrue(App.texts(supportDialog().getWindow().getDecorView()).contains("Are sure to Chat Disable"));
        supportDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        App.idle();
        // No leaves the flag as it was.
        assertFalse(read("Chat/0", ChatEntities.class).isDisable());

        App.tap(home, R.id.chatDisableLay);
        assertTrue(App.texts(supportDialog().getWindow().getDecorView()).contains("Are sure to Chat Disable"));
        supportDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.idle();
        assertTrue(read("Chat/0", ChatEntities.class).isDisable());

        App.tap(home, R.id.chatDisableLay);
        // The prompt follows the stored flag, so it now asks to enable.
        assertTrue(App.texts(supportDialog().getWindow().getDecorView()).contains("Are sure to Chat Enable"));
    }

    @Test
    public void eachFormWithAnEmptyFieldShowsItsMessageAndSavesNothing() throws Exception {
        // Signed in before the forms open.
        FirebaseAuth.getInstance().signInWithEmailAndPassword(EMAIL, PASSWORD);
        FantacyTeam team = new FantacyTeam();
        team.setKey("t1");
        Object[][] forms = {
                {AdminCreateMatchActivity.class, "Match", "Enter First Time Name"},
                {AdminAddVersionActivity.class, "Version", "Enter Version Name"},
                {AddAnnouncementActivity.class, "Announcement", "Enter announcement"},
                {CreateFantacyMatchActivity.class, "FantacyTeam", "Enter First Time Name"},
                {CreatePlayerActivity.class, "FantacyTeam", "Enter Player Name"},
                {CreateIncomingMatchOddsActivity.class, "IncomingMatchOdds", "Enter First Team Name"},
                {CreateLeagueActivity.class, "UpcomingLegue", "Enter League Name"},
                {CreateVideoActivity.class, "video", "Enter Video Title"},
                {CreateQuizActivity.class, "Question", "Enter Question"},
        };
        for (Object[] f : forms) {
            Activity form = App.start(new Intent(App.context(), (Class<?>) f[0])
                    .putExtra("isEditable", false).putExtra("isEdit", false).putExtra("obj", team));
            App.tap(form, R.id.doneBtn);
            // Each form shows the message for its first field and writes nothing.
            assertEquals(f[2], message());
            assertEquals(0, children((String) f[1]).size());
        }
        // The line-up form also wants a team picked.
        Activity players = App.start(new Intent(App.context(), CreatePlayerActivity.class).putExtra("obj", team));
        // A name alone is not enough while the team spinner is left at position 0.
        type(players, R.id.playerName, "Rohit");
        App.tap(players, R.id.doneBtn);
        assertEquals("Select Team", message());
        assertEquals(0, children("FantacyTeam").size());
    }

    // ---- helpers ----

    /** From the launcher: splash, "Admin", login with the known account; the admin home. */
    private static Activity adminHome() throws Exception {
        App.launch();
        App.pass(3000);
        App.tap(App.next(), R.id.adminBtn);
        Activity login = App.next();
        type(login, R.id.emailEt, EMAIL);
        type(login, R.id.passwordEt, PASSWORD);
        App.tap(login, R.id.loginBtn);
        return App.next();
    }

    private static Activity open(Activity from, int id) throws Exception {
        // Returns the screen that the tap started.
        App.tap(from, id);
        return App.next();
    }

    /** Taps id and starts the screen it asks for, keeping its controller for Back and returns. */
    private static ActivityController<? extends Activity> screen(Activity from, int id) throws Exception {
        App.tap(from, id);
        return App.build(shadowOf(App.context()).getNextStartedActivity());
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * texts needs at least as many entries as ids.
     */
    private static void fill(Activity a, int[] ids, String... texts) {
        for (int i = 0; i < ids.length; i++) {
            type(a, ids[i], texts[i]);
        }
    }

    private static void fillMatch(Activity form, String a, String b) {
        fill(form, new int[]{R.id.teamAEt, R.id.teamBEt, R.id.teamAEtNick, R.id.teamBEtNick, R.id.dateEt, R.id.locationEt,
                R.id.scoreTeamAEt, R.id.wicketTeamAEt}, a + " team", b + " team", a, b, "1 Jan 2019", "Dubai", "250", "6");
    }

    /**
     * team is the spinner position: 1 for team A, 2 for team B.
     */
    private static void addPlayer(Activity players, int team, String name) {
        ((Spinner) players.findViewById(R.id.spinnerType)).setSelection(team);
        type(players, R.id.playerName, name);
        App.tap(players, R.id.doneBtn);
    }

    private static void deleteFirstRow(Activity list, String node, Class<?> restarted) throws Exception {
        // The delete button must be visible on the row before it is clicked.
        View delete = ((ListView) list.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.deleteBtn);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        App.idle();
        assertEquals(0, children(node).size());
        assertTrue(list.isFinishing());
        Activity again = App.next();
        assertTrue(restarted.isInstance(again));
        assertEquals(View.VISIBLE, again.findViewById(R.id.messageLay).getVisibility());
    }

    private static Match match(String id, String type, String a, String b) {
        Match m = new Match();
        m.setId(id);
        m.setMatchType(type);
        m.setTeamANickName(a);
        m.setTeamBNickName(b);
        m.setNameA(a + " team");
        m.setNameB(b + " team");
        m.setDate("1 Jan 2019");
        m.setMatchLocation("Dubai");
        m.setScoreA("250");
        m.setWicketA("6");
        return m;
    }

    private static MoneyRequest request(String id, String name, int point) {
        MoneyRequest r = new MoneyRequest();
        r.setId(id);
        r.setName(name);
        r.setPhone("98765");
        r.setPoint(point);
        return r;
    }

    private static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    private static ListView tabList(Activity matches, int tab) {
        // Fragment order is taken as tab order: 0 recent, 1 upcoming.
        Fragment f = ((FragmentActivity) matches).getSupportFragmentManager().getFragments().get(tab);
        return (ListView) f.getView().findViewById(R.id.list);
    }

    /** The message of the shown alert (Utils.showDialog), which it then closes. */
    private static String message() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        String text = shadowOf(dialog).getMessage().toString();
        dialog.dismiss();
        return text;
    }

    private static android.support.v7.app.AlertDialog supportDialog() {
        // Confirm dialogs are support-library dialogs, unlike the one from Utils.showDialog.
        return (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void put(String path, Object value) {
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
        // Idles so the write and any listeners finish before the next step.
        App.idle();
    }

    private static <T> T read(String path, Class<T> type) {
        return App.snapshot(path).getValue(type);
    }

    private static String json(String path) {
        // Compares as JSON text, so field order matters. A missing node gives "null".
        return String.valueOf(read(path, com.google.gson.JsonElement.class));
    }

    private static List<DataSnapshot> children(String path) {
        // Copies the children into a list for size() and get().
        List<DataSnapshot> out = new ArrayList<>();
        for (DataSnapshot s : App.snapshot(path).getChildren()) {
            out.add(s);
        }
        return out;
    }
}

/*
 * Runs the app's match, scorecard and live-board screens against CricketApiServer, which each test
 * starts on a match data file and whose base URL reaches the app through the cricketapi.url system
 * property. A test usually starts the server and runs the CricketApiKey service, which stores a
 * token in PrefernceSettings. It then opens a screen and waits in settle() for the app's
 * "GetServices" request threads to end before reading the views. Starting a new server makes it
 * refuse the stored token, and the refusal tests rely on that. Controllers opened through open()
 * or next() are kept in shown, so tearDown can destroy them before the server stops.
 */
package com.belnebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.belnebex.background.CricketApiKey;
import com.belnebex.cricketline.LiveLineActivity;
import com.belnebex.cricketline.LiveMatchListActivity;
import com.belnebex.cricketline.MatchActivity;
import com.belnebex.cricketline.R;
import com.belnebex.cricketline.ScorecardActivity;
import com.belnebex.cricketline.SplashActivity;
import com.belnebex.fragment.MatchInfoFragmentB;
import com.belnebex.fragment.PlayerSquadFragment;
import com.belnebex.fragment.ResultFragment;
import com.belnebex.fragment.ScorecardTeamFragmentA;
import com.belnebex.fragment.ScorecardTeamFragmentB;
import com.belnebex.fragment.UpcomingFragment;
import com.belnebex.model.CurrentOver;
import com.belnebex.stub.CricketApiServer;
import com.belnebex.utils.PrefernceSettings;
import com.google.firebase.database.FirebaseDatabase;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Matches, scorecards and the live scoreboard against the cricket data API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MatchesTest {

    /**
     * Set by serve() and replaced when a test starts a second server. tearDown stops only the
     * latest one, so a test stops the first server itself before serving again.
     */
    private CricketApiServer api;
    /**
     * Holds the controllers opened through open() and next(), in opening order, for tearDown to
     * close.
     */
    private final List<ActivityController<?>> shown = new ArrayList<>();

    @Before
    public void setUp() {
        FirebaseDatabase.reset();
        // mode is a static field, so each test sets it back to 0 before the app starts.
        SplashActivity.mode = 0;
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : shown) {
            c.pause().stop().destroy(); // stops the scorecard tabs' timers
        }
        api.stop();
        // Cleared after the server stops, so the next test's serve() sets the only URL in force.
        System.clearProperty("cricketapi.url");
    }

    @Test
    public void scoreboardRefusedHidesItsRowsAndTheNextAnswerShowsThemAgain() throws Exception {
        serve("YOUR_ACCESS_KEY");
        runTokenService(new Intent(App.context(), CricketApiKey.class).putExtra("from", "home"));
        // Built rather than opened so the test can pause and resume it, and added to shown by hand
        // for tearDown.
        ActivityController<? extends Activity> boardScreen = App.build(new Intent(App.context(), LiveMatchListActivity.class));
        shown.add(boardScreen);
        settle();
        Activity board = boardScreen.get();
        View list = board.findViewById(R.id.list);

        api.stop();
        serve("YOUR_ACCESS_KEY"); // the API no longer knows the token
        // Pausing and resuming makes the board ask the API again, now with a token the new server
        // refuses, so the list must hide and the message must show.
        boardScreen.pause().resume();
        settle();
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, board.findViewById(R.id.messageLay).getVisibility());

        // Running the service again fetches a token that the new server accepts, and the next
        // resume loads the rows back.
        runTokenService(new Intent(App.context(), CricketApiKey.class).putExtra("from", "home"));
        boardScreen.pause().resume();
        settle();
        App.pass(50);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, board.findViewById(R.id.messageLay).getVisibility());
        assertTrue(App.texts(list).contains("ENG"));
    }

    @Test
    public void tokenServiceRestartedWithNoIntentStillStoresAToken() throws Exception {
        serve("YOUR_ACCESS_KEY");
        // The system restarts a killed sticky service with no intent.
        Robolectric.buildService(CricketApiKey.class).create().get().onStartCommand(null, 0, 1);
        // settle() waits for the token request. A non-empty user id shows that a token was stored
        // even though the intent was null.
        settle();
        assertFalse(PrefernceSettings.getUserId(App.context()).isEmpty());
    }

    @Test
    public void listsRefreshedWithARefusedTokenKeepNoOldRows() throws Exception {
        serve("YOUR_ACCESS_KEY");
        runTokenService(new Intent(App.context(), CricketApiKey.class).putExtra("from", "home"));
        Activity matches = open(new Intent(App.context(), MatchActivity.class));
        settle();
        // The results tab starts with exactly 1 row from the server's data.
        assertEquals(1, ((ListView) fragment(matches, ResultFragment.class).getView().findViewById(R.id.list)).getCount());
        api.stop();
        serve("YOUR_ACCESS_KEY"); // a new server, which refuses the stored token
        // shown.get(0) is the controller of the MatchActivity opened above. Resuming it makes both
        // tabs reload with the refused token.
        shown.get(0).pause().resume();
        settle();
        for (Class<? extends Fragment> tab : Arrays.asList(ResultFragment.class, UpcomingFragment.class)) {
            View view = fragment(matches, tab).getView();
            assertEquals(0, ((ListView) view.findViewById(R.id.list)).getCount());
            assertEquals(View.VISIBLE, view.findViewById(R.id.messageLay).getVisibility());
        }
    }

    @Test
    public void scorecardOfAStartedMatchInItsFirstInningsShowsTheError() throws Exception {
        // Reads the server's own data file, relative to the working directory, so a changed copy
        // can be served instead.
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/com/belnebex/stub/matches.json")),
                StandardCharsets.UTF_8));
        // Match 1 in the copy loses its "b_1" innings. The test name calls this a started match in
        // its first innings, and its scorecard must answer with the error dialog.
        data.getJSONArray("matches").getJSONObject(1).getJSONObject("innings").remove("b_1"); // the started match
        Path file = Files.createTempFile("matches", ".json");
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        serve("YOUR_ACCESS_KEY", file.toString());
        runTokenService(new Intent(App.context(), CricketApiKey.class).putExtra("from", "home"));
        Activity board = open(new Intent(App.context(), LiveMatchListActivity.class));
        settle();
        ((ListView) board.findViewById(R.id.list)).performItemClick(null, 0, 0);
        next();
        settle();
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(error.isShowing());
        assertEquals("Error!!!", shadowOf(error).getMessage().toString());
    }

    private void serve(String accessKey) throws Exception {
        serve(accessKey, null);
    }

    /** Starts the API stand-in on the given match data file (null: its own) and points the app at it. */
    private void serve(String accessKey, String dataFile) throws Exception {
        // The secret key and app id are passed along with the access key. A null dataFile makes
        // the server use its own match data.
        api = CricketApiServer.start(0, accessKey, "YOUR_SECRET_KEY", "YOUR_APP_ID", dataFile);
        System.setProperty("cricketapi.url", api.baseUrl());
    }

    /** Runs the main looper until every request thread has ended and its callbacks ran. */
    private static void settle() {
        // Each waitFor round idles the main looper six times with five 20 ms sleeps, so the wait
        // gives up after about 5 s even if a "GetServices" thread is still alive. The final idle
        // runs the callbacks those threads posted.
        waitFor(() -> {
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                if (t.getName().equals("GetServices") && t.isAlive()) {
                    return false;
                }
            }
            return true;
        });
        App.idle();
    }

    private static void waitFor(BooleanSupplier done) {
        // Never fails on its own. If the condition stays false for 50 rounds it just returns, and
        // the caller's assertions then report the problem.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            App.idle();
        }
    }

    private Activity open(Intent intent) throws Exception {
        ActivityController<? extends Activity> c = App.build(intent);
        shown.add(c);
        return c.get();
    }

    private Activity next() throws Exception {
        Intent intent = shadowOf(App.context()).getNextStartedActivity();
        // Unlike App.next(), it keeps the controller in shown so tearDown destroys the screen, and
        // it does not check that the intent names a component.
        return intent == null ? null : open(intent);
    }

    /** The service run as the system runs a started one; returns the token it stored. */
    private static String runTokenService(Intent started) {
        // startCommand(0, 0) runs the service with flags 0 and start id 0. An empty result means
        // no token was stored.
        Robolectric.buildService(CricketApiKey.class, started).create().startCommand(0, 0);
        settle();
        return PrefernceSettings.getUserId(App.context());
    }

    private static long picassoDispatchers() {
        // Counts live threads named "Picasso-Dispatcher", the name Picasso gives the dispatcher
        // thread of each instance it creates.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("Picasso-Dispatcher") && t.isAlive()).count();
    }

    private static <T extends Fragment> T fragment(Activity a, Class<T> type) {
        // Returns the first held fragment that is an instance of the type, subclasses included. It
        // fails the test with an AssertionError naming the type when no such fragment is attached.
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String texts(Fragment f) {
        // Advances 50 ms of looper time first, so list rows and delayed view updates are in place
        // before the texts are read.
        App.pass(50);
        return App.texts(f.getView()).toString();
    }

    /**
     * Launches the app and lets 3 s of main-looper time pass so the launcher screen starts the
     * next one. It taps userBtn there and returns the screen that tap opens, leaving any service
     * start queued on the way for the test to run.
     */
    private Activity home() throws Exception {
        App.launch();
        App.pass(3000);
        Activity both = App.next();
        App.tap(both, R.id.userBtn);
        return App.next();
    }

    @Test
    public void homeGetsTokenAndFirstMatchesTapListsResultsAndUpcoming() throws Exception {
        serve("YOUR_ACCESS_KEY");
        Activity home = home();
        // Robolectric queues services that are started but does not run them, so the intent queued
        // by the home screen is run by hand.
        assertFalse(runTokenService(shadowOf(App.context()).getNextStartedService()).isEmpty());

        App.tap(home, R.id.matchesLay);
        settle();
        Activity matches = next();
        assertTrue(matches instanceof MatchActivity);
        settle();
        String results = texts(fragment(matches, ResultFragment.class));
        // Results must hold only the IND match and its result text, and upcoming only PAK. ENG
        // must appear in neither.
        assertTrue(results, results.contains("IND") && results.contains("India won by 18 runs"));
        assertFalse(results, results.contains("PAK") || results.contains("ENG"));
        String upcoming = texts(fragment(matches, UpcomingFragment.class));
        assertTrue(upcoming, upcoming.contains("PAK") && upcoming.contains("To be played"));
        assertFalse(upcoming, upcoming.contains("IND") || upcoming.contains("ENG"));
    }

    @Test
    public void resultOpensScorecardWithBothInningsInfoAndSquads() throws Exception {
        serve("YOUR_ACCESS_KEY");
        runTokenService(new Intent(App.context(), CricketApiKey.class).putExtra("from", "home"));
        Activity matches = open(new Intent(App.context(), MatchActivity.class));
        settle();
        ListView results = (ListView) fragment(matches, ResultFragment.class).getView().findViewById(R.id.list);
        results.performItemClick(null, 0, 0);
        Activity card = next();
        assertTrue(card instanceof ScorecardActivity);
        settle();
        final ScorecardTeamFragmentB tabB = fragment(card, ScorecardTeamFragmentB.class);
        waitFor(() -> App.texts(tabB.getView()).contains("150-9(20)")); // tab B redraws every 3 s

        CurrentOver last = ScorecardTeamFragmentA.recentMatch.getCurrentOvers().get(0); // 19.6, Kumar to Moss
        assertEquals("S Moss", last.getBatsman().getName());
        assertEquals("B Webb", last.getNonStriker().getName());

        String a = texts(fragment(card, ScorecardTeamFragmentA.class));
        // Tab A lists team A's batting and team B's bowling, so J Reid, who bats for B, and M
        // Kumar, who bowls at B, must not appear. Each row's visible texts are joined with commas.
        assertTrue(a, a.contains("R Mehta, 45, 32, 5, 2, c Reid b Clark") && a.contains("B:1 LB:2 WD:4 NB:1")
                && a.contains("168-6(20)") && a.contains("G Clark, 4, 0, 30, 2"));
        assertFalse(a, a.contains("J Reid") || a.contains("M Kumar"));
        String b = texts(tabB);
        assertTrue(b, b.contains("J Reid, 34, 28, 4, 1, c Das b Kumar") && b.contains("B:2 LB:2 WD:6 NB:1")
                && b.contains("150-9(20)") && b.contains("M Kumar, 4, 0, 26, 3"));
        // The header shows scores as runs/wickets, 168/6 and 150/9, while the tabs use
        // runs-wickets(overs).
        assertTrue(App.texts(card.findViewById(R.id.textScore)).contains("168/6"));
        assertTrue(App.texts(card.findViewById(R.id.textRunsTeamB)).contains("150/9"));

        ((TabLayout) card.findViewById(R.id.tabs)).getTabAt(2).select();
        App.idle();
        String info = texts(fragment(card, MatchInfoFragmentB.class));
        assertTrue(info, info.contains("1st T20I") && info.contains("Australia tour of India 2018")
                && info.contains("India won the toss and chose to bat") && info.contains("India won by 18 runs"));
        ((TabLayout) card.findViewById(R.id.tabs)).getTabAt(3).select();
        PlayerSquadFragment squads = fragment(card, PlayerSquadFragment.class);
        assertTrue(texts(squads).contains("Australia, India, JR, J Reid, batsman"));
        // Tapping teamBTxt switches the squad list to the other side, whose rows include R Mehta.
        App.tap(card, R.id.teamBTxt);
        assertTrue(texts(squads).contains("RM, R Mehta, batsman"));
    }

    @Test
    public void liveLineScoreboardListsTheStartedMatchAndOpensItsScorecard() throws Exception {
        serve("YOUR_ACCESS_KEY");
        Activity home = home();
        // Runs the token service that home() left queued.
        runTokenService(shadowOf(App.context()).getNextStartedService());
        App.tap(home, R.id.liveLineLay);
        Activity live = next();
        assertTrue(live instanceof LiveLineActivity);
        App.tap(live, R.id.btnScorecard);
        Activity board = next();
        assertTrue(board instanceof LiveMatchListActivity);
        settle();
        App.pass(50);
        String listed = App.texts(board.findViewById(R.id.list)).toString();
        assertTrue(listed, listed.contains("ENG") && listed.contains("NZ"));
        assertFalse(listed, listed.contains("IND") || listed.contains("PAK"));

        // Counts Picasso dispatchers before any scorecard opens, so opening two scorecards from
        // the board may add at most one, as asserted at the end.
        long loaders = picassoDispatchers();
        ((ListView) board.findViewById(R.id.list)).performItemClick(null, 0, 0);
        Activity card = next();
        settle();
        assertTrue(App.texts(card.findViewById(R.id.textScore)).contains("142/3"));
        ((ListView) board.findViewById(R.id.list)).performItemClick(null, 0, 0);
        next();
        settle();
        assertTrue(picassoDispatchers() <= loaders + 1); // one shared image loader, not two per scorecard
    }

    @Test
    public void wrongKeyStoresNoTokenAndTheListsShowTheirEmptyState() throws Exception {
        // The server expects an access key that the app does not send, so the token request fails
        // and runTokenService returns the empty string.
        serve("OTHER_ACCESS_KEY");
        Activity home = home();
        assertEquals("", runTokenService(shadowOf(App.context()).getNextStartedService()));
        App.tap(home, R.id.matchesLay);
        settle();
        // Without a token, tapping matches starts no activity.
        assertNull(shadowOf(App.context()).getNextStartedActivity());

        App.tap(home, R.id.liveLineLay);
        Activity live = next();
        App.tap(live, R.id.btnScorecard);
        Activity board = next();
        settle();
        assertEquals(View.VISIBLE, board.findViewById(R.id.messageLay).getVisibility());
        assertTrue(App.texts(board.findViewById(R.id.messageLay)).contains("No live match right now."));
        assertEquals(0, ((ListView) board.findViewById(R.id.list)).getCount());

        // Opened directly, the matches screen still builds, and its results tab shows the
        // empty-state message.
        Activity matches = open(new Intent(App.context(), MatchActivity.class));
        settle();
        assertEquals(View.VISIBLE,
                fragment(matches, ResultFragment.class).getView().findViewById(R.id.messageLay).getVisibility());
    }
}

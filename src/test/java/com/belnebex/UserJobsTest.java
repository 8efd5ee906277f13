/*
 * Drives the app from its launch screens over a realtime database and checks what the user's
 * screens show and what they write back. Each test first writes its own nodes through db, then
 * opens screens through the home() helper or directly with intents. After that it reads view
 * texts, visibilities and stored values. The data(), team() and putOddsAndLeague() builders fix
 * the values the assertions count on, such as poll counts of 3 and 1. State outside the database
 * is reset around every test: the static SplashActivity.mode, the static countdown timer in
 * MainActivity (reached by reflection) and the auth account property.
 */
package com.belnebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belnebex.cricketline.AdminFantacyListActivity;
import com.belnebex.cricketline.CreatePlayerActivity;
import com.belnebex.cricketline.IncomingLeague;
import com.belnebex.cricketline.IncomingOddsActivity;
import com.belnebex.cricketline.LiveLineActivity;
import com.belnebex.cricketline.MainActivity;
import com.belnebex.cricketline.NotificationActivity;
import com.belnebex.cricketline.PollActivity;
import com.belnebex.cricketline.R;
import com.belnebex.cricketline.SplashActivity;
import com.belnebex.cricketline.VideoListActivity;
import com.belnebex.model.Announcement;
import com.belnebex.model.Data;
import com.belnebex.model.FantacyTeam;
import com.belnebex.model.NextMatch;
import com.belnebex.model.UpcomingLeague;
import com.belnebex.model.YoutubeData;
import com.belnebex.utils.AppMethod;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The user's jobs on the realtime database, from the app's start, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1100dp")
public class UserJobsTest {

    /**
     * JUnit builds a new instance for each test method, so this root reference is taken before
     * clean() runs its reset; every write in the tests goes through it.
     */
    private final DatabaseReference db = FirebaseDatabase.getInstance().getReference();

    @Before
    public void clean() throws Exception {
        // Resets the database and signs out before each test, so that nodes or a user from an
        // earlier test cannot change what this one sees.
        FirebaseDatabase.reset();
        FirebaseAuth.getInstance().signOut();
        // Gives the auth layer an account list for this test only; dropAccounts() clears it again
        // after each test.
        System.setProperty(FirebaseAuth.ACCOUNTS_PROPERTY, "liveline.user@mail.example:PASSWORD_PLACEHOLDER");
        // The timer field is static (it is read with a null target), so a timer started by an
        // earlier test could still tick into this one. It is cancelled here and then set to null.
        CountDownTimer timer = (CountDownTimer) timerField().get(null);
        if (timer != null) {
            timer.cancel();
        }
        // Setting it to null lets the countdown test treat a null field as proof that no timer was
        // started.
        timerField().set(null, null);
    }

    @After
    public void dropAccounts() {
        System.clearProperty(FirebaseAuth.ACCOUNTS_PROPERTY);
    }

    // ---- the jobs ----

    @Test
    public void homeShowsMatchCardCountdownAnnouncementAndDrawerOpensItsScreens() throws Exception {
        // A start five hours ahead makes the first countdown read about 04:59:xx once the splash
        // has passed. The pattern 04:5\d allows for up to ten minutes of elapsed time.
        String date = inHours(5);
        putMatch(data(date));
        Announcement news = new Announcement();
        news.setAnnouncementText("Final at 7 pm");
        db.child("Announcement").child("0").setValue(news);
        Activity home = home();

        List<String> texts = App.texts(home.findViewById(R.id.viewPager));
        // The assertion expects the nicknames in lower case ("ind", "aus") even though data()
        // stores "IND" and "AUS". It expects "LIVE" because isLive is "1".
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("LIVE", "ind", "aus", "Wankhede, Mumbai", date)));
        assertEquals("Final at 7 pm", text(home, R.id.pager));
        String first = text(home, R.id.periodTxt);
        assertTrue(first, first.matches("04:5\\d:\\d\\d"));
        // A different value after 2000 ms shows that a timer is actually ticking, not just a value
        // drawn once.
        App.pass(2000);
        assertNotEquals(first, text(home, R.id.periodTxt));

        App.tap(home, R.id.moreLay);
        DrawerLayout drawer = home.findViewById(R.id.drawer);
        // The drawer is not checked at once. Up to six rounds each draw the whole window into a
        // throwaway bitmap and let 100 ms pass, stopping as soon as the drawer reports open.
        for (int i = 0; i < 6 && !drawer.isDrawerOpen(Gravity.LEFT); i++) {
            View decor = home.getWindow().getDecorView();
            decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
            App.pass(100);
        }
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        NavigationView nav = home.findViewById(R.id.navigation_view);
        // items and screens pair up by index: each drawer item must start the screen at the same
        // position.
        int[] items = {R.id.nav_upcoming_league, R.id.nav_videos, R.id.nav_notifications};
        Class<?>[] screens = {IncomingLeague.class, VideoListActivity.class, NotificationActivity.class};
        for (int i = 0; i < items.length; i++) {
            nav.getMenu().performIdentifierAction(items[i], 0);
            // The queued work is run before App.next(), so the start triggered by the menu action
            // has been recorded.
            App.idle();
            assertEquals(screens[i], App.next().getClass());
        }
    }

    /**
     * No Data node is written here, so the announcement must show even when no match is set.
     */
    @Test
    public void announcementShowsWhileNoMatchIsSet() throws Exception {
        Announcement news = new Announcement();
        news.setAnnouncementText("Final at 7 pm");
        db.child("Announcement").child("0").setValue(news);
        assertEquals("Final at 7 pm", text(home(), R.id.pager));
    }

    @Test
    public void liveLineShowsDataAndRedrawsOnChange() throws Exception {
        putMatch(data("25 Dec 2030 14:30:00"));
        App.tap(home(), R.id.liveLineLay);
        Activity live = App.next();
        assertTrue(live instanceof LiveLineActivity);
        // Opening the live line with a stored match must not raise any toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        // Every expected text comes from data(). "54 38" splits into runs and balls, and "3.2 28
        // 1" into overs, runs and wickets. "145/3" joins run and wicket, and "17.2" joins over and
        // ball. "75.0" and "25.0" are the poll shares: 3/(3+1) = 75%.
        assertTrue(App.texts(live.getWindow().getDecorView()).containsAll(Arrays.asList("India VS Australia", "145/3",
                "17.2", "Kohli", "54", "38", "Rahul", "21", "17", "Starc", "3.2", "28", "1", "4", "W", "6",
                "170", "172", "45", "47", "75.0", "25.0", "Sponsor", "Best bats")));
        assertEquals(View.VISIBLE, live.findViewById(R.id.sponserAd).getVisibility());

        Data next = data("25 Dec 2030 14:30:00");
        next.setRun("151");
        // A runs value with no space-separated ball count must show "0" as runs and an empty balls
        // text.
        next.setBatsmen_run_a("0"); // a new batsman's runs, with no balls given
        // An empty ad URL must hide the sponsor block. The assertion on the same open screen shows
        // the live line redraws from the changed node without being reopened.
        next.getAds().setUrl("");
        putMatch(next);
        assertEquals("151/3", text(live, R.id.scoreTxt));
        assertEquals("0", text(live, R.id.batARunTxt));
        assertEquals("", text(live, R.id.batABallTxt));
        assertEquals(View.GONE, live.findViewById(R.id.sponserAd).getVisibility());

        App.tap(live, R.id.pollLayBtn);
        assertTrue(App.next() instanceof PollActivity);
    }

    @Test
    public void pollVoteRaisesCountAndChartShowsShares() throws Exception {
        putMatch(data("25 Dec 2030 14:30:00"));
        App.tap(home(), R.id.pollLay);
        Activity poll = App.next();
        App.tap(poll, R.id.teamALay);
        // One tap on team A raises the stored count from 3 to 4.
        assertEquals(4, stored().getTeamAPoll());
        // The chart data is read from PieChart's private field, because the assertions need the
        // computed shares: 4/(4+1) = 80% and 1/5 = 20%.
        PieData chart = chart(poll);
        assertEquals(Arrays.asList("India", "Australia"), chart.getXVals());
        assertEquals(80f, chart.getDataSet().getEntries().get(0).getVal(), 0.01f);
        assertEquals(20f, chart.getDataSet().getEntries().get(1).getVal(), 0.01f);
    }

    @Test
    public void fantasyTeamsListThenLineUpWithoutAddForm() throws Exception {
        db.child("FantacyTeam").child("k1").setValue(team());
        App.tap(home(), R.id.fantasyLay);
        Activity list = App.next();
        // Each list row must show the team title and both nicknames written by team().
        assertTrue(App.texts(list.findViewById(R.id.list)).containsAll(Arrays.asList("T20 final", "IND", "AUS")));

        // Clicking row 0 must open the line-up. There, the assertions expect the first and second
        // team A players as captain and vice-captain, and the team B player as the second batsman.
        // In user mode the add form stays hidden.
        shadowOf((ListView) list.findViewById(R.id.list)).performItemClick(0);
        Activity lineUp = App.next();
        assertTrue(lineUp instanceof CreatePlayerActivity);
        assertEquals("Kohli", text(lineUp, R.id.captainName));
        assertEquals("Rohit", text(lineUp, R.id.wiseCaptainName));
        assertEquals("Warner", text(lineUp, R.id.batsmanName2));
        assertEquals(View.GONE, lineUp.findViewById(R.id.addPlayerLay).getVisibility());
    }

    @Test
    public void oddsAndLeaguesListTheirNodes() throws Exception {
        putOddsAndLeague();
        Activity home = home();
        // The same home screen is used again for the drawer after the odds screen has started.
        // Each list must show the values written by putOddsAndLeague().
        App.tap(home, R.id.upcomingMatchRate);
        Activity odds = App.next();
        assertTrue(App.texts(odds.findViewById(R.id.list)).containsAll(Arrays.asList("ENG", "NZ", "40", "42")));
        ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_upcoming_league, 0);
        App.idle();
        Activity leagues = App.next();
        assertTrue(App.texts(leagues.findViewById(R.id.list)).containsAll(Arrays.asList("IPL", "60", "8")));
    }

    @Test
    public void videosListTitles() throws Exception {
        for (String title : new String[]{"Highlights", "Final over"}) {
            YoutubeData video = new YoutubeData();
            video.setVideoTitle(title);
            video.setVideoUrl("abc123");
            // push() gives each video its own child key. The assertion expects the list in the
            // order the videos were written.
            db.child("video").push().setValue(video);
        }
        ((NavigationView) home().findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_videos, 0);
        App.idle();
        // A controller is built from the started intent instead of using App.next(), so the test
        // can drive the screen's pause, stop and destroy itself.
        ActivityController<? extends Activity> videos = App.build(shadowOf(App.context()).getNextStartedActivity());
        assertEquals(Arrays.asList("Highlights", "Final over"), App.texts(videos.get().findViewById(R.id.list)));

        // Back closes the list; the videos deleted later show nothing on it.
        videos.get().onBackPressed();
        videos.pause().stop().destroy();
        // After the screen is destroyed, deleting every video must not bring up a "Data Not Found"
        // dialog from it.
        db.child("video").removeValue();
        App.idle();
        assertNotEquals("Data Not Found", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
    }

    @Test
    public void shareSendsTheAppLinkThroughTheChooser() throws Exception {
        App.tap(home(), R.id.shareImg);
        // Sharing must go through a chooser whose wrapped ACTION_SEND carries the store link with
        // the app's package id.
        Intent chooser = shadowOf(App.context()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com/store/apps/details?id=com.belnebex.cricketline"));
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void sixBallsDrawAWicketApartAndShorterOverKeepsLaterSlots() throws Exception {
        putMatch(data("25 Dec 2030 14:30:00"));
        Activity live = App.start(new Intent(App.context(), LiveLineActivity.class));
        int[] balls = {R.id.txtOneBall, R.id.txtTwoBall, R.id.txtThreeBall, R.id.txtFourBall, R.id.txtFiveBall, R.id.txtSixBall};
        // With "1, 4, W, 0, 6, 2", only slot index 2 holds a wicket. That slot gets red text on
        // the red circle; every other slot gets white text on the gray circle.
        for (int i = 0; i < 6; i++) {
            TextView ball = live.findViewById(balls[i]);
            assertEquals(i == 2 ? Color.RED : Color.WHITE, ball.getCurrentTextColor());
            assertEquals(i == 2 ? R.drawable.circle_over_small_red : R.drawable.circle_over_small_gray,
                    shadowOf(ball.getBackground()).getCreatedFromResId());
        }
        Data next = data("25 Dec 2030 14:30:00");
        // Only two balls are given. Slot one's "w" must count as a wicket despite the lower case,
        // and slot two is white. Slot three keeps the earlier "W" in red, so a shorter over leaves
        // later slots as they were.
        next.setSixBallStatus("w, 2");
        putMatch(next);
        assertEquals(Color.RED, ((TextView) live.findViewById(R.id.txtOneBall)).getCurrentTextColor());
        assertEquals(Color.WHITE, ((TextView) live.findViewById(R.id.txtTwoBall)).getCurrentTextColor());
        assertEquals(Color.RED, ((TextView) live.findViewById(R.id.txtThreeBall)).getCurrentTextColor());
        assertEquals("w", text(live, R.id.txtOneBall));
        assertEquals("W", text(live, R.id.txtThreeBall));
    }

    @Test
    public void pollButtonWithoutMatchDateSaysSo() throws Exception {
        // An empty match date must make the poll button show a toast and start no screen.
        putMatch(data(""));
        Activity live = App.start(new Intent(App.context(), LiveLineActivity.class));
        App.tap(live, R.id.pollLayBtn);
        assertEquals("Match not available", ShadowToast.getTextOfLatestToast());
        assertNull(App.next());
    }

    @Test
    public void pollSecondTapTakesVoteBackAndOtherTeamMovesIt() throws Exception {
        putMatch(data("25 Dec 2030 14:30:00"));
        Activity poll = App.start(new Intent(App.context(), PollActivity.class));
        // Starting from 3/1: a first tap on A gives 4, and a second tap takes the vote back to 3.
        App.tap(poll, R.id.teamALay);
        App.tap(poll, R.id.teamALay);
        assertEquals(3, stored().getTeamAPoll());
        assertEquals(1, stored().getTeamBPoll());

        // Voting A (4/1) and then tapping B moves the vote: A drops back to 3 and B rises to 2.
        // The chart share for A is then 3/5 = 60%.
        App.tap(poll, R.id.teamALay);
        App.tap(poll, R.id.teamBLay);
        assertEquals(3, stored().getTeamAPoll());
        assertEquals(2, stored().getTeamBPoll());
        assertEquals(60f, chart(poll).getDataSet().getEntries().get(0).getVal(), 0.01f);

        // A tap on A after voting B moves the vote back: A becomes 4 and B becomes 1.
        App.tap(poll, R.id.teamALay);
        assertEquals(4, stored().getTeamAPoll());
        assertEquals(1, stored().getTeamBPoll());
    }

    @Test
    public void countdownStartsOnlyForFutureDateAndRunsAgainAfterReturn() throws Exception {
        // A date in the past must leave the countdown at 00:00:00 and start no timer, so the
        // static field stays null. The mode is set directly because HomeActivity is built here
        // without the splash.
        putMatch(data("25 Dec 2020 14:30:00"));
        SplashActivity.mode = 0;
        ActivityController<com.belnebex.cricketline.HomeActivity> past =
                Robolectric.buildActivity(com.belnebex.cricketline.HomeActivity.class).setup();
        App.pass(2000);
        assertEquals("00:00:00", text(past.get(), R.id.periodTxt));
        assertNull(timerField().get(null));

        putMatch(data(inHours(5)));
        ActivityController<com.belnebex.cricketline.HomeActivity> future =
                Robolectric.buildActivity(com.belnebex.cricketline.HomeActivity.class).setup();
        App.idle();
        // After a full pause-to-resume cycle, the countdown must still change over 2000 ms.
        future.pause().stop().restart().start().resume();
        App.idle();
        String shown = text(future.get(), R.id.periodTxt);
        App.pass(2000);
        assertNotEquals(shown, text(future.get(), R.id.periodTxt));
    }

    @Test
    public void userModeHidesAdminControlsThatAdminModeShows() throws Exception {
        putOddsAndLeague();
        // Mode 0 must hide the add and delete buttons, and mode 1 must show them. The delete check
        // reads the first list row, so putOddsAndLeague() must have written one node for each
        // list.
        for (int mode = 0; mode <= 1; mode++) {
            SplashActivity.mode = mode;
            int shown = mode == 1 ? View.VISIBLE : View.GONE;
            for (Class<? extends Activity> type : Arrays.asList(IncomingOddsActivity.class, IncomingLeague.class, AdminFantacyListActivity.class)) {
                Activity screen = App.start(new Intent(App.context(), type));
                assertEquals(type.getSimpleName(), shown, screen.findViewById(R.id.addBtn).getVisibility());
                int delete = ((ListView) screen.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.deleteBtn).getVisibility();
                assertEquals(type.getSimpleName(), shown, delete);
            }
            // The line-up screen takes its team from the "obj" extra, without going through the
            // fantasy list.
            Intent lineUp = new Intent(App.context(), CreatePlayerActivity.class).putExtra("obj", team());
            assertEquals(shown, App.start(lineUp).findViewById(R.id.addPlayerLay).getVisibility());
        }
    }

    @Test
    public void pollButtonAndPollTapsBeforeAnyMatchIsStoredVoteNothing() throws Exception {
        // With no Data node written, the poll button must give the same toast and start no screen.
        Activity live = App.start(new Intent(App.context(), LiveLineActivity.class));
        App.tap(live, R.id.pollLayBtn);
        assertEquals("Match not available", ShadowToast.getTextOfLatestToast());
        assertNull(App.next());

        Activity poll = App.start(new Intent(App.context(), PollActivity.class));
        App.tap(poll, R.id.teamALay);
        // A vote with no stored match must not create the node.
        assertNull(stored());
        // The poll screen is still open here, so its next vote (3 to 4) shows it picks up a node
        // written after it opened.
        putMatch(data("25 Dec 2030 14:30:00"));
        App.tap(poll, R.id.teamALay);
        assertEquals(4, stored().getTeamAPoll());
    }

    @Test
    public void closedHomeLiveLineAndPollStopFollowingTheDatabaseAndTheClock() throws Exception {
        putMatch(data(inHours(5)));
        Announcement news = new Announcement();
        news.setAnnouncementText("Final at 7 pm");
        db.child("Announcement").child("0").setValue(news);
        SplashActivity.mode = 0;
        List<ActivityController<? extends Activity>> screens = new ArrayList<>();
        for (Class<?> type : Arrays.asList(com.belnebex.cricketline.HomeActivity.class, LiveLineActivity.class, PollActivity.class)) {
            screens.add(App.build(new Intent(App.context(), type)));
        }
        // The views are captured before the screens are destroyed, so later changes can be read
        // straight from them.
        TextView pager = screens.get(0).get().findViewById(R.id.pager);
        TextView period = screens.get(0).get().findViewById(R.id.periodTxt);
        String shown = period.getText().toString();
        for (ActivityController<? extends Activity> screen : screens) {
            screen.pause().stop().destroy();
        }

        Data next = data(inHours(5));
        next.setRun("151");
        next.setTeamANickName("BHARAT");
        putMatch(next);
        news.setAnnouncementText("Rain delay");
        db.child("Announcement").child("0").setValue(news);
        // All three screens are destroyed, so neither the new score, nickname and announcement nor
        // the 2000 ms that pass may reach their views. Every text must stay as it was before the
        // destroy.
        App.pass(2000);
        assertEquals("Final at 7 pm", pager.getText().toString());
        assertEquals(shown, period.getText().toString());
        assertEquals("145/3", text(screens.get(1).get(), R.id.scoreTxt));
        assertEquals("IND", text(screens.get(2).get(), R.id.teamANameTxt));
    }

    // ---- helpers ----

    private Activity home() throws Exception {
        // Goes launch, splash, role screen, then taps the user button. As StartTest checks, this
        // sets mode 0 and opens the home screen.
        App.launch();
        App.pass(3000);
        App.tap(App.next(), R.id.userBtn);
        return App.next();
    }

    /**
     * countDownTimer is private to MainActivity, so it is opened by reflection. Callers use null
     * as the target because the field is static.
     */
    private static Field timerField() throws Exception {
        Field field = MainActivity.class.getDeclaredField("countDownTimer");
        field.setAccessible(true);
        return field;
    }

    private static String inHours(int hours) {
        // The long literal keeps hours * 3600_000 from overflowing int: inHours(5) adds 18,000,000
        // ms. Locale.ENGLISH keeps month names in the app's format whatever the default locale is.
        return new SimpleDateFormat(AppMethod.MATCH_DATE_FORMAT, Locale.ENGLISH).format(new Date(System.currentTimeMillis() + hours * 3600_000L));
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the
     * screen has no such view.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Every test match lives at Data/0. Running the queued work after the write lets the screens'
     * listeners redraw before the next assertion.
     */
    private void putMatch(Data data) {
        db.child("Data").child("0").setValue(data);
        App.idle();
    }

    private Data stored() throws Exception {
        // Reads Data/0 back as the app stored it. The tests expect null when the node was never
        // written.
        return App.snapshot("Data/0").getValue(Data.class);
    }

    private static PieData chart(Activity poll) throws Exception {
        // getDeclaredField looks only at PieChart itself, so the "data" field must be declared
        // there.
        Field field = PieChart.class.getDeclaredField("data");
        field.setAccessible(true);
        return (PieData) field.get(poll.findViewById(R.id.piechart));
    }

    /**
     * Writes one node to each of the three lists, keyed by the same id the object carries.
     */
    private void putOddsAndLeague() {
        NextMatch odds = new NextMatch();
        odds.setId("n1");
        odds.setTeamA("ENG");
        odds.setTeamB("NZ");
        odds.setOddsA("40");
        odds.setOddsB("42");
        odds.setFavTeam("1");
        db.child("IncomingMatchOdds").child("n1").setValue(odds);
        UpcomingLeague league = new UpcomingLeague();
        league.setId("l1");
        league.setLeagueName("IPL");
        league.setTotalMatch("60");
        league.setTotalTeam("8");
        db.child("UpcomingLegue").child("l1").setValue(league);
        db.child("FantacyTeam").child("k1").setValue(team());
    }

    private static FantacyTeam team() {
        FantacyTeam team = new FantacyTeam();
        // The key matches the child key "k1" that the tests write it under.
        team.setKey("k1");
        team.setTitle("T20 final");
        team.setNameA("India");
        team.setNameB("Australia");
        team.setTeamANickName("IND");
        team.setTeamBNickName("AUS");
        team.setPlayerTeamA(new ArrayList<>(Arrays.asList("Kohli", "Rohit")));
        team.setPlayerTeamB(new ArrayList<>(Arrays.asList("Warner")));
        return team;
    }

    private static Data data(String date) {
        Data d = new Data();
        d.setTeam_name_a("India");
        d.setTeam_name_b("Australia");
        d.setTeamANickName("IND");
        d.setTeamBNickName("AUS");
        d.setMatchLoation("Wankhede, Mumbai");
        d.setMatch_date(date);
        d.setIsLive("1");
        d.setRun("145");
        d.setWicket("3");
        d.setOver("17");
        d.setOver_ball("2");
        d.setBatsmen_name_a("Kohli");
        d.setBatsmen_run_a("54 38");
        d.setBatsmen_name_b("Rahul");
        d.setBatsmen_run_b("21 17");
        d.setBoller_name("Starc");
        d.setBowler_over_status("3.2 28 1");
        d.setSixBallStatus("1, 4, W, 0, 6, 2");
        d.setSession_a("170");
        d.setSession_b("172");
        d.setOdi_team_rate_a("45");
        d.setOdi_team_rate_b("47");
        // These poll counts, 3 and 1, are the base of every poll assertion: 75%/25% on open, 4
        // after one vote for team A.
        d.setTeamAPoll(3);
        d.setTeamBPoll(1);
        d.getAds().setUrl("https://sponsor.example/");
        d.getAds().setTitle("Sponsor");
        d.getAds().setDescription("Best bats");
        return d;
    }
}

/*
 * Shows the home screen as a fragment: a pager of upcoming matches, a countdown to the configured
 * match, an announcement line, and tiles that open other screens. On each resume it reads Firebase
 * node Data/0 once. That read attaches a live listener on Announcement/0 and fills the pager with
 * one app-defined match, starting a countdown if the match date is still ahead. Tapping the
 * matches tile sends a recent-matches request; the JSON answer handled in Finished appends
 * not-started cards to the same list and rebuilds the pager and its dot row. onPause detaches the
 * announcement listener and cancels the countdown, which is held in a static field.
 */
package com.belnebex.cricketline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.belnebex.adapter.ViewPagerAdapter;
import com.belnebex.background.CricketApiKey;
import com.belnebex.base.BaseFragment;
import com.belnebex.khailagai.CreateTeamActivity;
import com.belnebex.model.Announcement;
import com.belnebex.model.Data;
import com.belnebex.model.Matches;
import com.belnebex.model.MatchesHomePager;
import com.belnebex.services.TestService;
import com.belnebex.utils.AppMethod;
import com.belnebex.utils.Constants;
import com.belnebex.utils.PrefernceSettings;
import com.belnebex.utils.UserPrefs;
import com.belnebex.utils.Utils;
import com.belnebex.webservices.ServiceEvents;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ServiceEvents so that Finished can take the recent-matches response; the other three
 * callbacks are empty.
 */
public class MainActivity extends BaseFragment implements ServiceEvents {

    private View v;
    private InterstitialAd mInterstitialAd;
    public Activity activity;
    public DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private FirebaseAuth auth;
    private ViewPager mPager;
    ViewPagerAdapter viewPagerAdapter;
    private static final Integer[] IMAGES = {R.drawable.pager_banner, R.drawable.pager_banner, R.drawable.pager_banner,
            R.drawable.pager_banner, R.drawable.pager_banner};
    private ArrayList<Integer> ImagesArray = new ArrayList<Integer>();
    /**
     * Static, so one countdown handle is shared by every instance of this fragment; stopCountdown
     * clears it before startTimer replaces it.
     */
    private static CountDownTimer countDownTimer;
    private Data data;
    public static ArrayList<Matches> matchesList = new ArrayList<>();
    /**
     * Backing list for the pager: putDataOnView resets it to the app's own match, and Finished
     * keeps entries flagged isMatchFromApp and appends API cards after them.
     */
    private ArrayList<MatchesHomePager> matchesHomePagers;
    private FirebaseDatabase mFirebaseInstance;
    private DatabaseReference mFirebaseDatabase, mNewsFirebaseDatabase;
    /**
     * Handle returned by addValueEventListener, kept so onPause can detach it from Announcement/0.
     */
    private ValueEventListener newsListener;
    private Timer autoUpdate;
    private Timer timer;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // Kept for the UserPrefs calls in putDataOnView, which run from a Firebase callback
            // rather than a lifecycle method.
            activity = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.activity_main, container, false);
        // Stored user id and access token are cleared on every view creation, so the first matches
        // tap finds an empty id and starts CricketApiKey.
        PrefernceSettings.setUserId("", getActivity());
        UserPrefs.setAccess_token("", getActivity());
        // Must run before onResume, because addDataListener uses the database references set here.
        init();
        return v;
    }

    private Announcement announcement;

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads Data/0 on every resume, and through that read re-attaches the announcement
        // listener that onPause removed.
        addDataListener();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both start again on resume, through addDataListener.
        if (newsListener != null)
            mNewsFirebaseDatabase.child("0").removeEventListener(newsListener);
        stopCountdown();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void init() {
        // Drawer and navigation view belong to the host activity's layout, not this fragment's
        // view, so they are looked up through getActivity().
        navigationView = (NavigationView) getActivity().findViewById(R.id.navigation_view);
        drawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer);
        mPager = (ViewPager) v.findViewById(R.id.viewPager);
        sliderDotspanel = (LinearLayout) v.findViewById(R.id.SliderDots);
        setClick(R.id.matchesLay, v);
        setClick(R.id.liveLineLay, v);
        setClick(R.id.moreLay, v);
        setClick(R.id.pollLay, v);
        setClick(R.id.shareBtn, v);
        setClick(R.id.fantasyLay, v);
        setClick(R.id.shareImg, v);
        setClick(R.id.upcomingMatchRate, v);
        setClick(R.id.quizLay, v);
        setClick(R.id.chatLay, v);
        setClick(R.id.lagaikhaiLay, v);
        data = new Data();
        matchesHomePagers = new ArrayList<>();
        mFirebaseInstance = FirebaseDatabase.getInstance();
        // Both roots are read only at their child "0".
        mFirebaseDatabase = mFirebaseInstance.getReference("Data");
        mNewsFirebaseDatabase = mFirebaseInstance.getReference("Announcement");
        auth = FirebaseAuth.getInstance();
        MobileAds.initialize(getActivity(), getResources().getString(R.string.banner_ad_unit));
        AdView mAdView = (AdView) v.findViewById(R.id.adView);
        // Ads requested from the listed test devices are served as test ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("EFEA1F3566C0D2CE411A6D3EAE17C556")
                .addTestDevice("2566E430CC9A996671862112288F7988")
                .addTestDevice("ACE33251B36778E5BECC68A3474CEA8F")
                .addTestDevice("9C5466C6C441EDF2B8016C74E08640B1").build();
        mAdView.loadAd(adRequest);
        MobileAds.initialize(getActivity(), getResources().getString(R.string.banner_ad_unit));
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
    }

    private void addDataListener() {
        // Single read, not a live listener: later changes to Data/0 reach the screen only on the
        // next resume.
        mFirebaseDatabase.child("0").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The announcement listener is attached before the null check, so it runs even
                // when Data/0 is empty.
                getNewsListener();
                data = dataSnapshot.getValue(Data.class);
                // A missing node yields null from getValue, leaving the pager and countdown as
                // they were.
                if (data == null) {
                    Log.e("act", "User data is null!");
                    return;
                } else {
                    putDataOnView();
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Log.e("act", "Failed to read user", error.toException());
            }
        });
    }

    private void getNewsListener() {
        newsListener = mNewsFirebaseDatabase.child("0").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Announcement data has changed
                announcement = dataSnapshot.getValue(Announcement.class);
                if (announcement == null) {
                    Log.e("act", "User data is null!");
                    return;
                } else {
                    // The announcement text goes into the view with id pager; a null text becomes
                    // the string "null" through the concatenation.
                    setTextViewText(R.id.pager, "" + announcement.getAnnouncementText(), v);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.e("act", "Failed to read user", error.toException());
            }
        });
    }

    /**
     * Rebuilds the pager with a single entry built from data, dropping any API cards from an
     * earlier Finished until the matches tile is tapped again. data and its nickname, date and
     * live fields must be non-null, since they are trimmed, measured or compared here.
     */
    public void putDataOnView() {
        matchesHomePagers.clear();
        MatchesHomePager homePager = new MatchesHomePager();
        // Nicknames are trimmed and lowercased, e.g. " IND " becomes "ind".
        homePager.setTeamA(data.getTeamANickName().trim().toLowerCase());
        homePager.setTeamB(data.getTeamBNickName().trim().toLowerCase());
        homePager.setVenue(data.getMatchLoation());
        homePager.setDate(data.getMatch_date());
        homePager.setMatchFromApp(true);
        // Only "1", ignoring case, marks the match live; any other value, "0" included, shows it
        // as not live.
        if (data.getIsLive().equalsIgnoreCase("1")) {
            homePager.setLiveMatch(true);
        } else {
            homePager.setLiveMatch(false);
        }
        matchesHomePagers.add(homePager);
        viewPagerAdapter = new ViewPagerAdapter(getActivity(), matchesHomePagers);
        mPager.setAdapter(viewPagerAdapter);
        if (data.getMatch_date().length() > 0) {
            // The stored match time is overwritten only when a value greater than zero is already
            // saved.
            if (UserPrefs.getMatchTime(activity) > 0) {
                UserPrefs.setMatchTime(AppMethod.getDateToMilliseconds(data.getMatch_date()), activity);
            }
        }
        if (data.getMatch_date().length() > 0) {
            long timeInMilliseconds = AppMethod.getDateToMilliseconds(data.getMatch_date());
            long currentTime = System.currentTimeMillis();
            // diff is the time left until the match, e.g. a match at 20:00 read at 18:30 gives
            // 5,400,000 ms. A past date gives diff at or below zero, so no timer starts and
            // periodTxt keeps its last text.
            long diff = timeInMilliseconds - currentTime;
            if (diff > 0) {
                long diffMinutes = TimeUnit.MILLISECONDS.toMinutes(timeInMilliseconds);
                // Any running timer is cancelled first; otherwise the old one would keep writing
                // into periodTxt beside the new one.
                stopCountdown();
                startTimer(diff);
            }
        }
        // Local poll counts are reset only when both server tallies are zero.
        if (data.getTeamAPoll() == 0 && data.getTeamBPoll() == 0) {
            UserPrefs.setTeamAPoll(0, getActivity());
            UserPrefs.setTeamBPoll(0, getActivity());
        }
    }

    public void doLogin(String email, String password) {
        // Only failure gets feedback here; on success the FirebaseAuth instance holds the
        // signed-in user.
        auth.signInWithEmailAndPassword(email, password)
                .addOnCompleteListener(getActivity(), new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (!task.isSuccessful()) {
                            Toast.makeText(getActivity(), getString(R.string.auth_failed),
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the ids registered through setClick in init.
        switch (v.getId()) {
            case R.id.matchesLay:
                if (Utils.isOnline(getActivity())) {
                    // With no stored user id, CricketApiKey is started with from=home, and the
                    // request is then built right away, reading the stored id again at that
                    // moment.
                    if (PrefernceSettings.getUserId(getActivity()).length() > 0) {
                        new TestService(getActivity(), Constants.apiBaseUrl() + "recent_matches/?access_token=" + PrefernceSettings.getUserId(getActivity()), false);
                    } else {
                        getActivity().startService(new Intent(getActivity(), CricketApiKey.class).putExtra("from", "home"));
                        new TestService(getActivity(), Constants.apiBaseUrl() + "recent_matches/?access_token=" + PrefernceSettings.getUserId(getActivity()), false);
                    }
                } else {
                    Utils.showDialog(getActivity(), "", "No Internet");
                }
                break;
            case R.id.liveLineLay:
                startActivity(new Intent(getActivity(), LiveLineActivity.class));
                break;
            case R.id.moreLay:
                // Opens the host activity's drawer from the left edge.
                drawerLayout.openDrawer(Gravity.LEFT);
                break;
            case R.id.pollLay:
                startActivity(new Intent(getActivity(), PollActivity.class));
                break;
            case R.id.shareBtn:
                break;
            case R.id.fantasyLay:
                startActivity(new Intent(getActivity(), AdminFantacyListActivity.class));
                break;
            case R.id.shareImg:
                // Plain-text share sent through the system chooser, so the user picks the target
                // app.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, "Share with friends https://play.google.com/store/apps/details?id=com.belnebex.cricketline");
                intent.setType("text/plain");
                startActivity(Intent.createChooser(intent, "choose one"));
                break;
            case R.id.upcomingMatchRate:
                startActivity(new Intent(getActivity(), IncomingOddsActivity.class));
                break;
            case R.id.quizLay:
                // With no match set (no Data/0), nothing is live.
                String isLive = data == null ? "0" : data.getIsLive();
                // Not logged in leads to the profile screen; logged in without accepted terms
                // leads to TermsActivity with isHidden false; otherwise QuizActivity opens. Both
                // of the last two receive the live flag.
                if (UserPrefs.isLogined(getActivity())) {
                    if (UserPrefs.isTerms(getActivity())) {
                        startActivity(new Intent(getActivity(), QuizActivity.class).putExtra("isLive", isLive));
                    } else {
                        startActivity(new Intent(getActivity(), TermsActivity.class).putExtra("isHidden", false).putExtra("isLive", isLive));
                    }
                } else {
                    startActivity(new Intent(getActivity(), UserProfileActivity.class));
                }
                break;
            case R.id.chatLay:
                // Chat needs a login; without one the profile screen opens instead.
                if (UserPrefs.isLogined(getActivity())) {
                    startActivity(new Intent(getActivity(), UserChatActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), UserProfileActivity.class));
                }
                break;
            case R.id.lagaikhaiLay:
                startActivity(new Intent(getActivity(), CreateTeamActivity.class));
                break;
        }
    }

    /**
     * Ticks every 1000 ms from time down to zero, writing hh:mm:ss into periodTxt. Hours are not
     * capped at 24: 95,400,000 ms gives 26 hours, 1590 minus 1560 is 30 minutes, and 0 seconds,
     * shown as 26:30:00.
     */
    private void startTimer(long time) {
        countDownTimer = new CountDownTimer(time, 1000) {

            public void onTick(long millisUntilFinished) {
                String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                // Any exception from the text update is ignored and the timer keeps ticking.
                try {
                    setTextViewText(R.id.periodTxt, hms, v);
                } catch (Exception e) {

                }
            }

            public void onFinish() {
                setTextViewText(R.id.periodTxt, "TIME'S UP!!" , v);
                // Clears the static handle so a later stopCountdown has nothing to cancel.
                countDownTimer = null;
            }

        }.start();
    }

    /**
     * Does nothing when no timer is held; otherwise cancels it and clears the handle.
     */
    private void stopCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void StartedRequest() {

    }

    @Override
    public void Finished(String url, Object result) {
        // result is expected to be the response body as a String.
        String response = (String) result;
        Log.e(Constants.TAG, response);
        Gson gson = new Gson();
        try {
            JSONObject obj = new JSONObject(response);
            // Only a true status changes the pager; false leaves it as it was. A missing status
            // field throws JSONException, which the catch below logs.
            if (obj.getBoolean("status")) {
                // Cards are read from data.cards in the response.
                JSONArray cardsArray = obj.getJSONObject("data").getJSONArray("cards");
                // The cards of an earlier answer go; the app's own match stays.
                for (int i = matchesHomePagers.size() - 1; i >= 0; i--) {
                    if (!matchesHomePagers.get(i).isMatchFromApp())
                        matchesHomePagers.remove(i);
                }

                for (int i = 0; i < cardsArray.length(); i++) {
                    JSONObject matchesObject = cardsArray.getJSONObject(i);
                    MatchesHomePager homePager = new MatchesHomePager();
                    homePager.setStatus(matchesObject.getString("status"));
                    homePager.setFormat(matchesObject.getString("format").toUpperCase());
                    // short_name is split on the text "vs"; e.g. "IND vs AUS" gives "IND" and
                    // "AUS" after trimming, while a name without "vs" gives teamB "".
                    String teams[] = matchesObject.getString("short_name").split("vs");
                    homePager.setTeamA(teams[0].trim());
                    homePager.setTeamB(teams.length > 1 ? teams[1].trim() : "");
                    homePager.setVenue(matchesObject.getString("venue"));
                    homePager.setKey(matchesObject.getString("key"));
                    // The start date is read from start_date.iso and converted by
                    // Utils.changeGmtToIstDate.
                    homePager.setDate(Utils.changeGmtToIstDate(matchesObject.getJSONObject("start_date").getString("iso")));
                    // Completed matches take their message from msgs.info; every other status gets
                    // "To be played".
                    if (matchesObject.getString("status").equalsIgnoreCase("completed")) {
                        homePager.setMessage(matchesObject.getJSONObject("msgs").getString("info"));
                    } else {
                        homePager.setMessage("To be played");
                    }
                    // Only cards whose status is "notstarted", ignoring case, are added to the
                    // pager list.
                    if (homePager.getStatus().equalsIgnoreCase("notstarted")) {
                        matchesHomePagers.add(homePager);
                    }
                }
                // A new adapter is set, and the dot row is rebuilt to match the new list size.
                viewPagerAdapter = new ViewPagerAdapter(getActivity(), matchesHomePagers);
                mPager.setAdapter(viewPagerAdapter);
                initAutoUpdatePager();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void FinishedWithException(Exception e) {

    }

    @Override
    public void EndedRequest() {

    }

    /**
     * Dot indicator row below the pager; dots holds one ImageView per list entry and is sized in
     * initAutoUpdatePager.
     */
    LinearLayout sliderDotspanel;
    private int dotscount;
    private ImageView[] dots;

    /**
     * Rebuilds the dot row with one dot per entry in matchesHomePagers, marks the first dot
     * active, and replaces the page listener with one that lights the selected page's dot.
     */
    private void initAutoUpdatePager() {
        dotscount = matchesHomePagers.size();
        dots = new ImageView[dotscount];
        // Old dots are removed first so that repeated calls do not stack rows.
        sliderDotspanel.removeAllViews();

        for(int i = 0; i < dotscount; i++){

            dots[i] = new ImageView(getActivity());
            dots[i].setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.non_active_dot));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // Margins are 8 raw pixels on each side, not density-scaled.
            params.setMargins(8, 0, 8, 0);

            sliderDotspanel.addView(dots[i], params);

        }

        // Guards the empty list, where dots has length zero.
        if (dotscount > 0)
            dots[0].setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.active_dot));

        // Clearing first keeps a single listener, since every successful Finished call reaches
        // this method.
        mPager.clearOnPageChangeListeners();
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Every dot is reset to inactive, and then the one at the selected position is
                // lit.
                for(int i = 0; i< dotscount; i++){
                    dots[i].setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.non_active_dot));
                }

                dots[position].setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.active_dot));

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
}

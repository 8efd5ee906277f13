/*
 * Shows a live cricket scoreboard that redraws whenever the Firebase Realtime Database node Data/0
 * changes. onCreate signs in with email and password when no user is signed in, binds the views,
 * attaches the value listener and loads a banner ad. Each snapshot is deserialized into the shared
 * data field, and putDataOnView copies it into the text, visibility and colours of the views. The
 * fields marketA and marketB remember the last odds shown, so only a change restarts the odds
 * animation. Click handling reads the same data field to open the sponsor link or the poll screen,
 * and onDestroy detaches the listener.
 */
package com.belnebex.cricketline;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belnebex.base.BaseActivityNew;
import com.belnebex.model.Data;
import com.belnebex.utils.AnalyticsApplication;
import com.belnebex.utils.Constants;
import com.belnebex.utils.Utils;
import com.google.android.gms.ads.AdListener;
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

import java.math.BigDecimal;

public class LiveLineActivity extends BaseActivityNew implements Animation.AnimationListener {
    /**
     * Last odds shown for each team. They start at "0", so the first snapshot whose rates differ
     * from "0" already triggers the animation.
     */
    private String marketA = "0", marketB = "0";
    private Animation animZoomIn;
    private InterstitialAd mInterstitialAd;
    private TextView txtMarketRateA, txtMarketRateB, marqueeText, txtOneBall, txtTwoBall, txtThreeBall, txtFourBall, txtFiveBall, txtSixBall;
    private ImageView teamAFlag, pallBFlag, pallAFlag;

    private FirebaseAuth auth;
    //Firebase
    private FirebaseDatabase mFirebaseInstance;
    /**
     * Points at the Data root; the live record is its child "0", which both addDataListener and
     * onDestroy address.
     */
    private DatabaseReference mFirebaseDatabase;
    private ValueEventListener dataListener;

    /**
     * Latest snapshot from Data/0. It is null before the first snapshot arrives and again after
     * one that holds no value.
     */
    private Data data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display from sleeping while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        auth = FirebaseAuth.getInstance();
        // sign in if no user is logged in yet
        if (auth.getCurrentUser() == null) {
            // Sign-in runs asynchronously; the database listener below is attached without waiting
            // for its result.
            doLogin("liveline.user@mail.example", "PASSWORD_PLACEHOLDER");
        }
        setContentView(R.layout.activity_live_line);
        txtMarketRateA = (TextView) findViewById(R.id.marketRateA);
        txtMarketRateB = (TextView) findViewById(R.id.marketRateB);
        marqueeText = (TextView) findViewById(R.id.marqueeText);
        txtOneBall = (TextView) findViewById(R.id.txtOneBall);
        txtTwoBall = (TextView) findViewById(R.id.txtTwoBall);
        txtThreeBall = (TextView) findViewById(R.id.txtThreeBall);
        txtFourBall = (TextView) findViewById(R.id.txtFourBall);
        txtFiveBall = (TextView) findViewById(R.id.txtFiveBall);
        txtSixBall = (TextView) findViewById(R.id.txtSixBall);
        teamAFlag = (ImageView) findViewById(R.id.teamAFlag);
        pallBFlag = (ImageView) findViewById(R.id.pallBFlag);
        pallAFlag = (ImageView) findViewById(R.id.pallAFlag);

        // A TextView set to marquee scrolls only while it is selected.
        marqueeText.setSelected(true);
        setClick(R.id.backImage);
        setClick(R.id.pollLayBtn);
        setClick(R.id.btnScorecard);
        setClick(R.id.buttonVisitUs);

        //Firebase consulting
        mFirebaseInstance = FirebaseDatabase.getInstance();
        mFirebaseDatabase = mFirebaseInstance.getReference("Data");
        // The listener stays attached until onDestroy and fires once with the current value, then
        // on every change.
        addDataListener();

        // Initialises the Mobile Ads SDK before the banner request below.
        MobileAds.initialize(this, getResources().getString(R.string.banner_ad_unit));
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("EFEA1F3566C0D2CE411A6D3EAE17C556")
                .addTestDevice("ACE33251B36778E5BECC68A3474CEA8F").addTestDevice("9C5466C6C441EDF2B8016C74E08640B1").build();
        mAdView.loadAd(adRequest);

    }

    public void onResume() {
        super.onResume();

        // Reloaded on every resume, each time registering this activity as the animation listener.
        animZoomIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        animZoomIn.setAnimationListener(this);

        AnalyticsApplication.getInstance().trackScreenView("LiveLine");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener from the same Data/0 location it was added to; without this the
        // callback would keep writing into the views of a destroyed activity.
        mFirebaseDatabase.child("0").removeEventListener(dataListener);
    }

    /**
     * Creates a fresh interstitial on each call and shows it as soon as it finishes loading,
     * through the listener below.
     */
    private void setInterstitialAds() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("EFEA1F3566C0D2CE411A6D3EAE17C556")
                .addTestDevice("ACE33251B36778E5BECC68A3474CEA8F").build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });
    }

    /**
     * Called from onAdLoaded, so the check normally passes; when the ad is not loaded the call
     * does nothing.
     */
    private void showInterstitial() {
        // Show the ad if it's ready.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Firebase consulting
     */
    private void addDataListener() {
        // Data/0 change listener
        dataListener = mFirebaseDatabase.child("0").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each snapshot replaces data. A missing node yields null, so the views keep
                // showing the previous values while the poll button reports no match.
                data = dataSnapshot.getValue(Data.class);
                // Check for null
                if (data == null) {
                    Log.e("act", "User data is null!");
                    return;
                }
                putDataOnView();
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.e("act", "Failed to read user", error.toException());
            }
        });
    }

    /*Firebase Login*/
    public void doLogin(String emailid, String password) {
        // The listener is tied to this activity, so it is dropped when the activity stops. Only
        // failure is handled here; success needs no further action.
        auth.signInWithEmailAndPassword(emailid, password).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (!task.isSuccessful()) {
                    Log.e("Exception", task.getException() + "");
                    Toast.makeText(LiveLineActivity.this, getString(R.string.auth_failed), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Ids not matched by any case are ignored.
        switch (v.getId()) {
            case R.id.backImage:
                finish();
                break;
            case R.id.buttonVisitUs:
                // Uses the last snapshot received; the button sits in the sponsor block, which
                // shows only once a snapshot with an ad URL has arrived.
                String url = data.getAds().getUrl();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
                break;
            case R.id.pollLayBtn:
                // A non-empty match date is the only signal that a poll exists for the current
                // match; before the first snapshot, or with no match stored, data is null.
                if (data != null && data.getMatch_date().length() > 0)
                    startActivity(new Intent(this, PollActivity.class));
                else
                    Toast.makeText(LiveLineActivity.this, "Match not available", Toast.LENGTH_LONG).show();
                break;
            case R.id.btnScorecard:
                startActivity(new Intent(this, LiveMatchListActivity.class));
                break;
            default:
                break;
        }
    }


    /**
     * Copies every field of the current data into the layout. It runs on each snapshot, so every
     * view is rewritten, not only those that changed. The string fields it calls methods on must
     * be non-null.
     */
    public void putDataOnView() {
        // A stick value of "0" shows the strickB marker; any other value shows strickA.
        if (data.getBatsman_stick().equals("0")) {
            setViewVisibility(R.id.strickA, View.GONE);
            setViewVisibility(R.id.strickB, View.VISIBLE);
        } else {
            setViewVisibility(R.id.strickB, View.GONE);
            setViewVisibility(R.id.strickA, View.VISIBLE);
        }

        // Free-form match information takes precedence; the ball status shows only when the
        // information is empty.
        if (data.getInformation().length() > 0)
            setTextViewText(R.id.matchStatusTxt, data.getInformation());
        else
            setTextViewText(R.id.matchStatusTxt, data.getBall_status());
        setTextViewText(R.id.txtTitle, data.getTeam_name_a() + " VS " + data.getTeam_name_b());
        setTextViewText(R.id.playingTeamNameTxt, data.getFirst_engine());
        setTextViewText(R.id.scoreTxt, data.getRun() + "/" + data.getWicket());
        setTextViewText(R.id.currentOverTxt, data.getOver() + "." + data.getOver_ball());
        setTextViewText(R.id.commentTxt, data.getComment());
        setTextViewText(R.id.targetTxt, data.getTarget());


        // In the second innings (matched case-insensitively) the label shows team B's nickname and
        // the target row appears. Otherwise team A's nickname shows and the target is hidden. The
        // flag image stays hidden in both branches.
        if (data.getEngine_shift().equalsIgnoreCase("Second")) {
            setViewVisibility(R.id.teamAFlag, View.GONE);
            setViewVisibility(R.id.teamAFlagName, View.VISIBLE);
            setTextViewText(R.id.teamAFlagName, data.getTeamBNickName());
            setViewVisibility(R.id.targetLay, View.VISIBLE);
        } else {
            setViewVisibility(R.id.teamAFlag, View.GONE);
            setViewVisibility(R.id.teamAFlagName, View.VISIBLE);
            setTextViewText(R.id.teamAFlagName, data.getTeamANickName());
            setViewVisibility(R.id.targetLay, View.GONE);
        }

        if (Utils.stringArrayToList(Constants.flagNameList).contains(data.getTeamBNickName().trim().toLowerCase())) {
            int index = Utils.stringArrayToList(Constants.flagNameList).indexOf(data.getTeamBNickName().trim().toLowerCase());
            Utils.intArrayToList(Constants.flagList).get(0);
        }

        if (Utils.stringArrayToList(Constants.flagNameList).contains(data.getTeamANickName().trim().toLowerCase())) {
            int index = Utils.stringArrayToList(Constants.flagNameList).indexOf(data.getTeamANickName().trim().toLowerCase());
            Utils.intArrayToList(Constants.flagList).get(0);
        }


        setTextViewText(R.id.session_overTxt, data.getSession_overs());
        setTextViewText(R.id.sessionBallTxt, data.getSession_balls());
        setTextViewText(R.id.sessionRunTxt, data.getSession_run());
        setTextViewText(R.id.sessionATxt, data.getSession_a());
        setTextViewText(R.id.sessionBTxt, data.getSession_b());
        setTextViewText(R.id.favTxt, data.getOdi_favourite_team());
        setTextViewText(R.id.marketRateA, data.getOdi_team_rate_a());
        setTextViewText(R.id.marketRateB, data.getOdi_team_rate_b());
        setTextViewText(R.id.teamA, data.getTeamANickName());
        setTextViewText(R.id.teamB, data.getTeamBNickName());
        setTextViewText(R.id.marqueeText, data.getMarqueeText());
        // Percent share of the poll votes. With 2 votes for A and 1 for B, A is 200 / 3 =
        // 66.666664 and B is 33.333332, shown as 66.7 and 33.3 after round. With no votes at all,
        // the division by zero gives NaN, which round turns into 0, shown as 0.0.
        float pollAPercent = (float) (data.getTeamAPoll() * 100) / (data.getTeamAPoll() + data.getTeamBPoll());
        float pollBPercent = (float) (data.getTeamBPoll() * 100) / (data.getTeamAPoll() + data.getTeamBPoll());
        setTextViewText(R.id.pollA, "" + round(pollAPercent, 1));
        setTextViewText(R.id.pollB, "" + round(pollBPercent, 1));
        setTextViewText(R.id.predictionTxt, data.getPrediction());
        setTextViewText(R.id.txtFirstPlayerName, data.getBatsmen_name_a());
        // Batsman strings are expected as "runs balls" separated by whitespace, for example "45
        // 32"; a missing part shows as empty.
        setTextViewText(R.id.batARunTxt, Utils.part(data.getBatsmen_run_a(), 0));
        setTextViewText(R.id.batABallTxt, Utils.part(data.getBatsmen_run_a(), 1));
        setTextViewText(R.id.txtSecondPlayerName, data.getBatsmen_name_b());
        setTextViewText(R.id.batBRunTxt, Utils.part(data.getBatsmen_run_b(), 0));
        setTextViewText(R.id.batBballTxt, Utils.part(data.getBatsmen_run_b(), 1));
        setTextViewText(R.id.bowlNameTxt, data.getBoller_name());

        // The bowler status is split the same way into overs, runs and wickets, for example "4 28
        // 2".
        setTextViewText(R.id.bowlOver, Utils.part(data.getBowler_over_status(), 0));
        setTextViewText(R.id.bowlRuns, Utils.part(data.getBowler_over_status(), 1));
        setTextViewText(R.id.bowlWicket, Utils.part(data.getBowler_over_status(), 2));

        // Recent balls come comma-separated, for example "1, 4, W". The three parts fill the first
        // three circles, and W in either case turns its circle red. Circles beyond the parts
        // supplied keep whatever they showed before. An empty string still splits into one empty
        // part, so the first circle is cleared.
        String[] sixBall = data.getSixBallStatus().split(",");
        if (sixBall.length > 0) {
            setTextViewText(R.id.txtOneBall, sixBall[0].trim());
            if (sixBall[0].trim().equalsIgnoreCase("W")) {
                txtOneBall.setBackgroundResource(R.drawable.circle_over_small_red);
                txtOneBall.setTextColor(Color.RED);
            } else {
                txtOneBall.setBackgroundResource(R.drawable.circle_over_small_gray);
                txtOneBall.setTextColor(Color.WHITE);
            }
        }
        if (sixBall.length > 1) {
            setTextViewText(R.id.txtTwoBall, sixBall[1].trim());
            if (sixBall[1].trim().equalsIgnoreCase("W")) {
                txtTwoBall.setBackgroundResource(R.drawable.circle_over_small_red);
                txtTwoBall.setTextColor(Color.RED);
            } else {
                txtTwoBall.setBackgroundResource(R.drawable.circle_over_small_gray);
                txtTwoBall.setTextColor(Color.WHITE);
            }
        }
        if (sixBall.length > 2) {
            setTextViewText(R.id.txtThreeBall, sixBall[2].trim());
            if (sixBall[2].trim().equalsIgnoreCase("W")) {
                txtThreeBall.setBackgroundResource(R.drawable.circle_over_small_red);
                txtThreeBall.setTextColor(Color.RED);
            } else {
                txtThreeBall.setBackgroundResource(R.drawable.circle_over_small_gray);
                txtThreeBall.setTextColor(Color.WHITE);
            }
        }
        if (sixBall.length > 3) {
            setTextViewText(R.id.txtFourBall, sixBall[3].trim());
            if (sixBall[3].trim().equalsIgnoreCase("W")) {
                txtFourBall.setBackgroundResource(R.drawable.circle_over_small_red);
                txtFourBall.setTextColor(Color.RED);
            } else {
                txtFourBall.setBackgroundResource(R.drawable.circle_over_small_gray);
                txtFourBall.setTextColor(Color.WHITE);
            }
        }
        if (sixBall.length > 4) {
            setTextViewText(R.id.txtFiveBall, sixBall[4].trim());
            if (sixBall[4].trim().equalsIgnoreCase("W")) {
                txtFiveBall.setBackgroundResource(R.drawable.circle_over_small_red);
                txtFiveBall.setTextColor(Color.RED);
            } else {
                txtFiveBall.setBackgroundResource(R.drawable.circle_over_small_gray);
                txtFiveBall.setTextColor(Color.WHITE);
            }
        }
        if (sixBall.length > 5) {
            setTextViewText(R.id.txtSixBall, sixBall[5].trim());
            if (sixBall[5].trim().equalsIgnoreCase("W")) {
                txtSixBall.setBackgroundResource(R.drawable.circle_over_small_red);
                txtSixBall.setTextColor(Color.RED);
            } else {
                txtSixBall.setBackgroundResource(R.drawable.circle_over_small_gray);
                txtSixBall.setTextColor(Color.WHITE);
            }
        }

        // Runs after the session texts were set above, so when both session values are "0" the
        // ball and run counts are overwritten with "0".
        if (data.getSession_a().equals("0") && data.getSession_b().equals("0")) {
            setTextViewText(R.id.sessionBallTxt, "0");
            setTextViewText(R.id.sessionRunTxt, "0");

        }
        // Restarts the animation only when either rate differs from the last one shown, then
        // remembers the new pair. For example, a change from "45" to "47" for team A animates both
        // rate views.
        if (!data.getOdi_team_rate_a().equals(marketA) || !data.getOdi_team_rate_b().equals(marketB)) {
            marketA = data.getOdi_team_rate_a();
            marketB = data.getOdi_team_rate_b();
            RunAnimation();
        }

        // The sponsor block shows only when the ad has a non-empty URL, which is the URL that
        // buttonVisitUs opens.
        if (data.getAds().getUrl().length() > 0) {
            setViewVisibility(R.id.sponserAd, View.VISIBLE);
            setTextViewText(R.id.adsTitle, data.getAds().getTitle());
            setTextViewText(R.id.adsDesc, data.getAds().getDescription());
        } else
            setViewVisibility(R.id.sponserAd, View.GONE);
    }

    /**
     * Rounds half up to decimalPlace digits via the float's shortest decimal string. For example,
     * 66.666664 with 1 place gives 66.7 and 2.25 gives 2.3. Values BigDecimal cannot parse, namely
     * NaN and the infinities, return 0.
     */
    public static float round(float d, int decimalPlace) {
        BigDecimal bd = null;
        try {
            bd = new BigDecimal(Float.toString(d));
            bd = bd.setScale(decimalPlace, BigDecimal.ROUND_HALF_UP);
        } catch (Exception n) {
            return 0;
        }
        return bd.floatValue();
    }

    /**
     * One animation instance drives both rate views. Clearing each view first stops a run still in
     * progress, so the new one starts from the beginning.
     */
    private void RunAnimation() {
        Animation a = AnimationUtils.loadAnimation(this, R.anim.text_view_animation);
        a.reset();
        txtMarketRateA.clearAnimation();
        txtMarketRateA.startAnimation(a);
        txtMarketRateB.clearAnimation();
        txtMarketRateB.startAnimation(a);
    }

    /**
     * Sets the repeat count of whichever animation reports to this listener, which in this file is
     * only the zoom-in animation loaded in onResume.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        animation.setRepeatCount(Animation.INFINITE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        animation.setRepeatCount(Animation.INFINITE);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}

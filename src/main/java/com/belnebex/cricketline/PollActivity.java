/*
 * Lets the user vote for one of two teams and shows the shared vote split as a pie chart. The
 * counts live under child "0" of the Firebase "Data" node; a value listener added in init copies
 * each snapshot into data and redraws the chart, and onDestroy removes that listener. Whether this
 * device has voted for each team is kept in UserPrefs as 1 or 0, which decides whether a tap adds
 * or removes a vote and whether a vote moves from the other team. Each tap writes both counts
 * back, which fires the listener and refreshes the chart.
 */
package com.belnebex.cricketline;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.belnebex.base.BaseActivityNew;
import com.belnebex.model.Data;
import com.belnebex.utils.UserPrefs;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.util.ArrayList;

public class PollActivity extends BaseActivityNew {
    private PieChart pieChart;
    private ImageView teamAPollImg, teamBPollImg;
    private DatabaseReference mFirebaseDatabase;
    private FirebaseDatabase mFirebaseInstance;
    /**
     * Kept so that onDestroy can detach this exact listener from the same child.
     */
    private ValueEventListener dataListener;
    /**
     * Latest match snapshot. A tap changes its counts locally before writing them, and the next
     * snapshot replaces the whole object.
     */
    private Data data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poll);
        init();
        MobileAds.initialize(this, getResources().getString(R.string.banner_ad_unit));
        final AdView adView = (AdView) findViewById(R.id.adView);
        // Requests from the listed devices are served test ads rather than live ones.
        AdRequest request = new AdRequest.Builder()
                // test mode start here
                .addTestDevice("EFEA1F3566C0D2CE411A6D3EAE17C556")
                .addTestDevice("ACE33251B36778E5BECC68A3474CEA8F")
                .addTestDevice("9C5466C6C441EDF2B8016C74E08640B1")
                // test mode end here
                .build();
        adView.loadAd(request);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, later snapshots would keep calling setOnPieChart for the finished
        // activity.
        mFirebaseDatabase.child("0").removeEventListener(dataListener);
    }

    private void init() {
        mFirebaseInstance = FirebaseDatabase.getInstance();
        mFirebaseDatabase = mFirebaseInstance.getReference("Data");
        setTextViewText(R.id.txtTitle, "Poll & Prediction");
        setClick(R.id.backImage);
        setClick(R.id.teamBLay);
        setClick(R.id.teamALay);
        pieChart = (PieChart) findViewById(R.id.piechart);
        teamBPollImg = (ImageView) findViewById(R.id.teamBPollImg);
        teamAPollImg = (ImageView) findViewById(R.id.teamAPollImg);
        // Restores each team's icon from the stored per-device vote flag before any data arrives.
        if (UserPrefs.getTeamAPoll(this) == 1)
            teamAPollImg.setImageResource(R.drawable.icon_liked);
        else
            teamAPollImg.setImageResource(R.drawable.icon_like);
        if (UserPrefs.getTeamBPoll(this) == 1)
            teamBPollImg.setImageResource(R.drawable.icon_liked);
        else
            teamBPollImg.setImageResource(R.drawable.icon_like);
        // Until the first snapshot arrives, or while no match is stored, data is null, and a tap on
        // a team layout does nothing.
        addDataListener();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backImage:
                finish();
                break;
            case R.id.teamALay:
                if (data == null)
                    break;
                // Voting for A, with any vote for B moved over. E.g. counts A=3, B=5 and this
                // device voted B: A becomes 4, B becomes 4, and both flags switch.
                if (UserPrefs.getTeamAPoll(this) == 0) {
                    data.setTeamAPoll(data.getTeamAPoll() + 1);
                    if (UserPrefs.getTeamBPoll(this) == 1) {
                        if (data.getTeamBPoll() > 0) {
                            data.setTeamBPoll(data.getTeamBPoll() - 1);
                        }
                        UserPrefs.setTeamBPoll(0, PollActivity.this);
                    }
                    UserPrefs.setTeamAPoll(1, this);
                } else {
                    // A second tap removes the vote. The count is lowered only if it is positive.
                    if (data.getTeamAPoll() > 0)
                        data.setTeamAPoll(data.getTeamAPoll() - 1);
                    UserPrefs.setTeamAPoll(0, this);

                }
                // After either branch this device holds no vote for B, so B's icon is reset.
                teamAPollImg.setImageResource(UserPrefs.getTeamAPoll(this) == 1 ? R.drawable.icon_liked : R.drawable.icon_like);
                teamBPollImg.setImageResource(R.drawable.icon_like);
                // Both counts are written, so a vote moved from B also lowers B's count in Firebase.
                saveData("teamAPoll", data.getTeamAPoll());
                mFirebaseDatabase.child("0").child("teamBPoll").setValue(data.getTeamBPoll());


                break;
            case R.id.teamBLay:
                if (data == null)
                    break;
                // Mirrors the team A case: add a vote for B or withdraw it, moving any vote held
                // for A.
                if (UserPrefs.getTeamBPoll(this) == 0) {
                    data.setTeamBPoll(data.getTeamBPoll() + 1);
                    if (UserPrefs.getTeamAPoll(this) == 1) {
                        if (data.getTeamAPoll() > 0) {
                            data.setTeamAPoll(data.getTeamAPoll() - 1);
                        }
                        UserPrefs.setTeamAPoll(0, this);
                    }
                    UserPrefs.setTeamBPoll(1, this);
                } else {
                    if (data.getTeamBPoll() > 0)
                        data.setTeamBPoll(data.getTeamBPoll() - 1);
                    UserPrefs.setTeamBPoll(0, PollActivity.this);
                }
                saveData("teamBPoll", data.getTeamBPoll());
                // The other count is written too, so a vote moved away from A lowers A's count in
                // Firebase.
                mFirebaseDatabase.child("0").child("teamAPoll").setValue(data.getTeamAPoll());
                teamBPollImg.setImageResource(UserPrefs.getTeamBPoll(this) == 1 ? R.drawable.icon_liked : R.drawable.icon_like);
                teamAPollImg.setImageResource(R.drawable.icon_like);

                break;
        }
    }

    private void addDataListener() {
        // addValueEventListener returns the listener it was given and calls it once with the
        // current value, then again on every change.
        dataListener = mFirebaseDatabase.child("0").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Maps the snapshot's fields onto Data; the result is null when the node holds no
                // value.
                data = dataSnapshot.getValue(Data.class);
                if (data == null) {
                    Log.e("act", "User data is null!");
                    return;
                }
                setOnPieChart();

            }

            @Override
            public void onCancelled(DatabaseError error) {
                Log.e("act", "Failed to read user", error.toException());
            }
        });
    }

    private void setOnPieChart() {
        setTextViewText(R.id.teamANameTxt, data.getTeamANickName());
        setTextViewText(R.id.teamBNameTxt, data.getTeamBNickName());
        // The int product is cast before dividing, so the division is done in float; e.g. A=3, B=1
        // gives aPoll 75.0 and bPoll 25.0.
        float aPoll = (float) (data.getTeamAPoll() * 100) / (data.getTeamAPoll() + data.getTeamBPoll());
        float bPoll = (float) (data.getTeamBPoll() * 100) / (data.getTeamAPoll() + data.getTeamBPoll());
        Log.e("AAAA", "" + aPoll);
        Log.e("BBBB", "" + bPoll);
        pieChart.setUsePercentValues(true);
        pieChart.setDrawHoleEnabled(false);
        ArrayList<Entry> entries = new ArrayList<>();
        // The second argument is the slice index, pairing entry 0 with the first label and entry 1
        // with the second.
        entries.add(new Entry(aPoll, 0));
        entries.add(new Entry(bPoll, 1));
        PieDataSet dataSet = new PieDataSet(entries, "Predictions Results");
        ArrayList<String> labels = new ArrayList<String>();
        dataSet.setColors(ColorTemplate.JOYFUL_COLORS);
        labels.add(data.getTeam_name_a());
        dataSet.setColors(ColorTemplate.LIBERTY_COLORS);
        labels.add(data.getTeam_name_b());
        PieData pieData = new PieData(labels, dataSet);
        pieData.setValueTextSize(13f);
        pieData.setValueTextColor(Color.BLACK);
        // With percent values on, the chart shows each value as a share of their sum; the
        // precomputed shares already sum to 100, so they display as they are.
        pieData.setValueFormatter(new PercentFormatter());
        pieChart.setData(pieData);
    }

    /**
     * Gives a short 100 ms vibration as feedback, then writes one count to Firebase under the
     * given key.
     */
    private void saveData(String key, int val) {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(100);
        Gson gson = new Gson();
        // The whole object is serialized only for the log line; just the single key is written.
        String dataJson = gson.toJson(data);
        Log.e("Activity", dataJson);
        mFirebaseDatabase.child("0").child(key).setValue(val);
    }
}

/*
 * Loads the one live-line record at "Data/0" into a form, lets the admin edit it and writes the
 * whole object back on save. onCreate attaches a value listener that keeps the data field current
 * with every server change, but fills the form only once, through putDataOnView. The done button
 * runs isEmpty and then saveData, which copies each form field into that same object and replaces
 * the node with it. Values with several parts are split into separate fields on load and joined
 * with spaces on save.
 */
package com.belnebex.cricketline;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.belnebex.base.BaseActivityNew;
import com.belnebex.model.Data;
import com.belnebex.utils.AppMethod;
import com.belnebex.utils.Utils;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * Admin live line editor: loads "Data/0" into a form, one field for each value the live line and
 * home screens show, and writes it back on save.
 */
public class AdminLiveLineActivity extends BaseActivityNew {

    /**
     * Shared database handle; only mFirebaseDatabase, the "Data" root, is used after onCreate.
     */
    private FirebaseDatabase mFirebaseInstance;
    /**
     * Root of the "Data" node; child "0" is the single record this screen reads and writes.
     */
    private DatabaseReference mFirebaseDatabase;

    /**
     * Latest object read from "Data/0", or the empty Data made in onCreate until a non-null value
     * arrives; saveData writes into it in place, so fields with no form control keep the values
     * last read.
     */
    private Data data;
    /**
     * Set by the first onDataChange, so putDataOnView runs once for each instance of this screen.
     */
    private boolean isLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_live_line);
        setTextViewText(R.id.txtTitle, "Live Line");
        setClick(R.id.backImage);
        setClick(R.id.doneBtn);

        // Gives the listener and saveData an object before the first read arrives.
        data = new Data();
        mFirebaseInstance = FirebaseDatabase.getInstance();
        mFirebaseDatabase = mFirebaseInstance.getReference("Data");
        // Attached after setContentView, because the first callback fills the form's views.
        addDataListener();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImage:
                finish();
                break;
            case R.id.doneBtn:
                // isEmpty returns true after it shows a dialog, so saving happens only when every
                // check passes.
                if (!isEmpty()) {
                    saveData();
                }
                break;
        }
    }

    private void addDataListener() {
        // The listener stays attached so the object saved back carries the latest poll counts,
        // which users change while the admin edits; the form is filled only from the first value,
        // so later changes do not overwrite the admin's typing.
        mFirebaseDatabase.child("0").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // getValue maps the snapshot onto Data and gives null when the node holds nothing;
                // the old object is then kept.
                Data value = dataSnapshot.getValue(Data.class);
                if (value != null) {
                    data = value;
                } else {
                    Log.e("act", "User data is null!");
                }
                // Runs even when value was null, so a missing node fills the form from the empty
                // Data created in onCreate.
                if (!isLoaded) {
                    isLoaded = true;
                    putDataOnView();
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Log.e("act", "Failed to read user", error.toException());
            }
        });
    }

    private void putDataOnView() {
        setEditText(R.id.teamANameEt, data.getTeam_name_a());
        setEditText(R.id.teamBNameEt, data.getTeam_name_b());
        setEditText(R.id.teamANickEt, data.getTeamANickName());
        setEditText(R.id.teamBNickEt, data.getTeamBNickName());
        setEditText(R.id.locationEt, data.getMatchLoation());
        setEditText(R.id.dateEt, data.getMatch_date());
        setEditText(R.id.isLiveEt, data.getIsLive());
        setEditText(R.id.firstEngineEt, data.getFirst_engine());
        setEditText(R.id.engineShiftEt, data.getEngine_shift());
        setEditText(R.id.runEt, data.getRun());
        setEditText(R.id.wicketEt, data.getWicket());
        setEditText(R.id.overEt, data.getOver());
        setEditText(R.id.overBallEt, data.getOver_ball());
        setEditText(R.id.targetEt, data.getTarget());
        setEditText(R.id.ballStatusEt, data.getBall_status());
        setEditText(R.id.informationEt, data.getInformation());
        setEditText(R.id.commentEt, data.getComment());
        setEditText(R.id.sixBallEt, data.getSixBallStatus());
        setEditText(R.id.batsmanANameEt, data.getBatsmen_name_a());
        // The index given to Utils.part follows the order saveData joins the parts in: 0 runs and
        // 1 balls for a batsman, and 0 overs, 1 runs, 2 wickets for the bowler, so a stored "45
        // 30" puts 45 in the run field.
        setEditText(R.id.batsmanARunEt, Utils.part(data.getBatsmen_run_a(), 0));
        setEditText(R.id.batsmanABallEt, Utils.part(data.getBatsmen_run_a(), 1));
        setEditText(R.id.batsmanBNameEt, data.getBatsmen_name_b());
        setEditText(R.id.batsmanBRunEt, Utils.part(data.getBatsmen_run_b(), 0));
        setEditText(R.id.batsmanBBallEt, Utils.part(data.getBatsmen_run_b(), 1));
        setEditText(R.id.batsmanStickEt, data.getBatsman_stick());
        setEditText(R.id.bowlerNameEt, data.getBoller_name());
        setEditText(R.id.bowlerOverEt, Utils.part(data.getBowler_over_status(), 0));
        setEditText(R.id.bowlerRunEt, Utils.part(data.getBowler_over_status(), 1));
        setEditText(R.id.bowlerWicketEt, Utils.part(data.getBowler_over_status(), 2));
        setEditText(R.id.sessionOverEt, data.getSession_overs());
        setEditText(R.id.sessionBallEt, data.getSession_balls());
        setEditText(R.id.sessionRunEt, data.getSession_run());
        setEditText(R.id.sessionAEt, data.getSession_a());
        setEditText(R.id.sessionBEt, data.getSession_b());
        setEditText(R.id.favTeamEt, data.getOdi_favourite_team());
        setEditText(R.id.rateAEt, data.getOdi_team_rate_a());
        setEditText(R.id.rateBEt, data.getOdi_team_rate_b());
        setEditText(R.id.predictionEt, data.getPrediction());
        setEditText(R.id.marqueeEt, data.getMarqueeText());
        // The ad fields live in a nested object read through getAds, on load and on save alike.
        setEditText(R.id.adsUrlEt, data.getAds().getUrl());
        setEditText(R.id.adsTitleEt, data.getAds().getTitle());
        setEditText(R.id.adsDescEt, data.getAds().getDescription());
    }

    /**
     * Copies every form field into data and replaces the whole "Data/0" node with it; values the
     * form does not show keep whatever the listener last read.
     */
    private void saveData() {
        data.setTeam_name_a(getEditTextText(R.id.teamANameEt));
        data.setTeam_name_b(getEditTextText(R.id.teamBNameEt));
        data.setTeamANickName(getEditTextText(R.id.teamANickEt));
        data.setTeamBNickName(getEditTextText(R.id.teamBNickEt));
        data.setMatchLoation(getEditTextText(R.id.locationEt));
        data.setMatch_date(getEditTextText(R.id.dateEt));
        data.setIsLive(getEditTextText(R.id.isLiveEt));
        data.setFirst_engine(getEditTextText(R.id.firstEngineEt));
        data.setEngine_shift(getEditTextText(R.id.engineShiftEt));
        data.setRun(getEditTextText(R.id.runEt));
        data.setWicket(getEditTextText(R.id.wicketEt));
        data.setOver(getEditTextText(R.id.overEt));
        data.setOver_ball(getEditTextText(R.id.overBallEt));
        data.setTarget(getEditTextText(R.id.targetEt));
        data.setBall_status(getEditTextText(R.id.ballStatusEt));
        data.setInformation(getEditTextText(R.id.informationEt));
        data.setComment(getEditTextText(R.id.commentEt));
        data.setSixBallStatus(getEditTextText(R.id.sixBallEt));
        data.setBatsmen_name_a(getEditTextText(R.id.batsmanANameEt));
        // The live line splits these on whitespace, so they are stored as "runs balls" and
        // "overs runs wickets".
        data.setBatsmen_run_a(getEditTextText(R.id.batsmanARunEt) + " " + getEditTextText(R.id.batsmanABallEt));
        data.setBatsmen_name_b(getEditTextText(R.id.batsmanBNameEt));
        // Same "runs balls" form as batsman A, e.g. runs 12 and balls 9 are stored as "12 9".
        data.setBatsmen_run_b(getEditTextText(R.id.batsmanBRunEt) + " " + getEditTextText(R.id.batsmanBBallEt));
        data.setBatsman_stick(getEditTextText(R.id.batsmanStickEt));
        data.setBoller_name(getEditTextText(R.id.bowlerNameEt));
        // Three parts in the order overs, runs, wickets: 4, 28 and 2 are stored as "4 28 2",
        // matching the indexes putDataOnView reads.
        data.setBowler_over_status(getEditTextText(R.id.bowlerOverEt) + " " + getEditTextText(R.id.bowlerRunEt) + " " + getEditTextText(R.id.bowlerWicketEt));
        data.setSession_overs(getEditTextText(R.id.sessionOverEt));
        data.setSession_balls(getEditTextText(R.id.sessionBallEt));
        data.setSession_run(getEditTextText(R.id.sessionRunEt));
        data.setSession_a(getEditTextText(R.id.sessionAEt));
        data.setSession_b(getEditTextText(R.id.sessionBEt));
        data.setOdi_favourite_team(getEditTextText(R.id.favTeamEt));
        data.setOdi_team_rate_a(getEditTextText(R.id.rateAEt));
        data.setOdi_team_rate_b(getEditTextText(R.id.rateBEt));
        data.setPrediction(getEditTextText(R.id.predictionEt));
        data.setMarqueeText(getEditTextText(R.id.marqueeEt));
        data.getAds().setUrl(getEditTextText(R.id.adsUrlEt));
        data.getAds().setTitle(getEditTextText(R.id.adsTitleEt));
        data.getAds().setDescription(getEditTextText(R.id.adsDescEt));
        // The listener fires again with this value, but isLoaded keeps the form as the admin left
        // it.
        mFirebaseDatabase.child("0").setValue(data);
        // The toast is shown without waiting for the result of the write.
        Toast.makeText(this, "Update successfully", Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns true after showing one dialog for the first group that fails, checked in order:
     * batsman A, batsman B, bowler, then date; false only when all pass.
     */
    private boolean isEmpty() {
        // Only the values the live line splits into parts are required: an empty part would leave
        // it short of tokens. The match date may be empty (no match), but not in another form.
        if (getEditTextText(R.id.batsmanARunEt).length() == 0 || getEditTextText(R.id.batsmanABallEt).length() == 0) {
            Utils.showDialog(this, "", "Enter First Batsman Runs and Balls");
        } else if (getEditTextText(R.id.batsmanBRunEt).length() == 0 || getEditTextText(R.id.batsmanBBallEt).length() == 0) {
            Utils.showDialog(this, "", "Enter Second Batsman Runs and Balls");
        } else if (getEditTextText(R.id.bowlerOverEt).length() == 0 || getEditTextText(R.id.bowlerRunEt).length() == 0
                || getEditTextText(R.id.bowlerWicketEt).length() == 0) {
            Utils.showDialog(this, "", "Enter Bowler Overs, Runs and Wickets");
        } else if (getEditTextText(R.id.dateEt).length() > 0 && AppMethod.getDateToMilliseconds(getEditTextText(R.id.dateEt)) == 0) {
            // Home counts down to this date, and AppMethod reads only this one form.
            Utils.showDialog(this, "", "Enter Match Date as " + AppMethod.MATCH_DATE_FORMAT + ", e.g. 25 Dec 2018 14:30:00");
        } else {
            // Reached only when every check above passed.
            return false;
        }
        return true;
    }
}

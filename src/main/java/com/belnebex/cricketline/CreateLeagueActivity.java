/*
 * Takes a league's name, match count, team count and date from a form and stores them as a new
 * UpcomingLeague under its own pushed key in the Firebase Realtime Database. onCreate sets the
 * header, wires the back and done buttons, and calls init to open the node. A done tap saves only
 * when isEmpty finds all four fields filled. Then setLeagueData builds the model and saveData
 * writes it. Each accepted tap adds another league, and the form is not cleared.
 */
package com.belnebex.cricketline;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Toast;

import com.belnebex.base.BaseActivityNew;
import com.belnebex.model.UpcomingLeague;
import com.belnebex.utils.Utils;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class CreateLeagueActivity extends BaseActivityNew {

    UpcomingLeague upcomingLeague;

    private DatabaseReference databaseRef;
    private FirebaseDatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_league);
        setClick(R.id.backImage);
        setClick(R.id.doneBtn);
        setTextViewText(R.id.txtTitle, "Create League");
        init();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.doneBtn:
                if (!isEmpty()) {
                    setLeagueData();
                }
                break;
            case R.id.backImage:
                finish();
                break;
        }
    }

    private void setLeagueData() {
        upcomingLeague = new UpcomingLeague();
        // Counts are stored as text and not parsed, so an entry such as "8" is saved as the string
        // "8".
        upcomingLeague.setTotalMatch("" + getEditTextText(R.id.totalMatchEt));
        upcomingLeague.setTotalTeam("" + getEditTextText(R.id.totalTeamEt));
        upcomingLeague.setDate("" + getEditTextText(R.id.dateEt));
        upcomingLeague.setLeagueName("" + getEditTextText(R.id.leagueNameEt));
        saveData();
    }

    private void saveData() {
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(100);
        // The generated key serves both as the child name and as the model's id, so a stored
        // league can be addressed from its own data.
        String id = databaseRef.push().getKey();
        upcomingLeague.setId(id);
        databaseRef.child(id).setValue(upcomingLeague);
        Toast.makeText(this, "Add successfully", Toast.LENGTH_SHORT).show();
    }

    private void init() {
        database = FirebaseDatabase.getInstance();
        // Leagues are written under this path string, and any code that reads them has to use
        // exactly the same path.
        databaseRef = database.getReference("UpcomingLegue");
    }

    /**
     * The checks run in the order league name, total matches, date, team count, which differs from
     * the order the fields are read in setLeagueData. The first blank field found is the only one
     * reported.
     */
    private boolean isEmpty() {
        if (getEditTextText(R.id.leagueNameEt).toString().trim().length() == 0) {
            Utils.showDialog(this, "", "Enter League Name");
        } else if (getEditTextText(R.id.totalMatchEt).toString().trim().length() == 0) {
            Utils.showDialog(this, "", "Enter Total Match");
        } else if (getTextViewText(R.id.dateEt).toString().trim().length() == 0) {
            Utils.showDialog(this, "", "Select Date & Time");
        } else if (getTextViewText(R.id.totalTeamEt).toString().trim().length() == 0) {
            Utils.showDialog(this, "", "Enter no of teams");
        } else {
            return false;
        }
        return true;
    }

}

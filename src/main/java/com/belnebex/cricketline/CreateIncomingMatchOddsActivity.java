/*
 * Builds an odds record for a coming match from a form and stores it as a new child of the
 * IncomingMatchOdds node in the Firebase Realtime Database. The record holds two team names, a
 * date, two rates, a favourite marker and a title. onCreate sets the screen title, wires the back
 * and done buttons, and calls init to open the node. A done tap runs isEmpty. Only if it passes
 * does setMatchData fill a NextMatch and saveData push it under a newly generated key. Repeated
 * taps add further records and leave the form filled.
 */
package com.belnebex.cricketline;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Toast;

import com.belnebex.base.BaseActivityNew;
import com.belnebex.model.NextMatch;
import com.belnebex.utils.Utils;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class CreateIncomingMatchOddsActivity extends BaseActivityNew {

    NextMatch nextMatch;

    private DatabaseReference databaseRef;
    private FirebaseDatabase database;
    private ValueEventListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_incoming_match_odds);
        setClick(R.id.backImage);
        setClick(R.id.doneBtn);
        // The header text is set in code, so the layout's own title is replaced on this screen.
        setTextViewText(R.id.txtTitle, "Create Match Odds");
        init();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.doneBtn:
                if (!isEmpty()) {
                    setMatchData();
                }
                break;
            case R.id.backImage:
                finish();
                break;
        }
    }

    private void setMatchData() {
        nextMatch = new NextMatch();
        // The team names are read from the nickname editors, and these same two ids are the ones
        // isEmpty checks.
        nextMatch.setTeamA("" + getEditTextText(R.id.teamAEtNick));
        nextMatch.setTeamB("" + getEditTextText(R.id.teamBEtNick));
        nextMatch.setDate("" + getEditTextText(R.id.dateEt));
        // Rates are kept as the typed text and never parsed, so a value such as "1.85" is stored
        // as the string "1.85".
        nextMatch.setOddsA("" + getEditTextText(R.id.rateA));
        nextMatch.setOddsB("" + getEditTextText(R.id.rateB));
        // The favourite marker is stored exactly as typed. The prompt asks for 0 or 1, but nothing
        // limits the value to those.
        nextMatch.setFavTeam("" + getEditTextText(R.id.favEt));
        nextMatch.setTitle("" + getEditTextText(R.id.titleEt));
        saveData();
    }

    private void saveData() {
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(100);
        // The pushed key is copied into the model through setId, so each stored record also
        // carries its own node name.
        String id = databaseRef.push().getKey();
        nextMatch.setId(id);
        databaseRef.child(id).setValue(nextMatch);
        Toast.makeText(this, "Add successfully", Toast.LENGTH_SHORT).show();
    }

    private void init() {
        database = FirebaseDatabase.getInstance();
        databaseRef = database.getReference("IncomingMatchOdds");
    }

    /**
     * Returns true after showing a dialog for the first blank field, checked in the order team A,
     * team B, date, rate A, rate B, favourite, title. The two rate fields share one message. It
     * returns false when all seven are filled.
     */
    private boolean isEmpty() {
        if (getEditTextText(R.id.teamAEtNick).toString().trim().length() == 0) {
            Utils.showDialog(this, "", "Enter First Team Name");
        } else if (getEditTextText(R.id.teamBEtNick).toString().trim().length() == 0) {
            Utils.showDialog(this, "", "Enter Second Team Name");
        } else if (getTextViewText(R.id.dateEt).toString().trim().length() == 0) {
            Utils.showDialog(this, "", "Select Date & Time");
        } else if (getTextViewText(R.id.rateA).toString().trim().length() == 0) {
            Utils.showDialog(this, "", "Enter both Market Rate");
        } else if (getTextViewText(R.id.rateB).toString().trim().length() == 0) {
            Utils.showDialog(this, "", "Enter both Market Rate");
        } else if (getTextViewText(R.id.favEt).toString().trim().length() == 0) {
            Utils.showDialog(this, "", "Enter Favourite Team O or 1");
        } else if (getTextViewText(R.id.titleEt).toString().trim().length() == 0) {
            Utils.showDialog(this, "", "Enter Title");
        } else {
            return false;
        }
        return true;
    }

}

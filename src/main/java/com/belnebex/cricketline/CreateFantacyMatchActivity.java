/*
 * Collects a fantasy match's two team names, their nicknames, a date and a title, and stores them
 * as a new record under the FantacyTeam node of the Firebase Realtime Database. onCreate wires the
 * back and done buttons and calls init, which opens that node. A done tap runs isEmpty first. Only
 * when every required field is filled does setMatchData build a FantacyTeam and hand it to
 * saveData. Each accepted tap writes a separate record, because every save gets a fresh key, and
 * the form keeps its text afterwards.
 */
package com.belnebex.cricketline;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Toast;

import com.belnebex.base.BaseActivityNew;
import com.belnebex.model.FantacyTeam;
import com.belnebex.utils.Utils;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class CreateFantacyMatchActivity extends BaseActivityNew {

    FantacyTeam fantacyTeam;

    private DatabaseReference databaseRef;
    private FirebaseDatabase database;
    private ValueEventListener listener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_fantacy_match);
        setClick(R.id.backImage);
        setClick(R.id.doneBtn);
        // init runs here, so databaseRef is set before any done tap can reach saveData.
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
        fantacyTeam = new FantacyTeam();
        // The "" + prefix turns whatever getEditTextText returns into a String for the model
        // setters. Nicknames are not required by isEmpty and may be stored blank.
        fantacyTeam.setNameA("" + getEditTextText(R.id.teamAEt));
        fantacyTeam.setNameB("" + getEditTextText(R.id.teamBEt));
        fantacyTeam.setDate("" + getEditTextText(R.id.dateEt));
        fantacyTeam.setTitle("" + getEditTextText(R.id.titleEt));
        fantacyTeam.setTeamANickName("" + getEditTextText(R.id.teamAEtNick));
        fantacyTeam.setTeamBNickName("" + getEditTextText(R.id.teamBEtNick));
        saveData();
    }

    private void saveData() {
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(100);
        // push().getKey() makes a new unique key on the device without a server round trip. The
        // key is also stored inside the object, so CreatePlayerActivity can later find this node
        // through getKey().
        String id = databaseRef.push().getKey();
        fantacyTeam.setKey(id);
        // setValue is asynchronous, and the toast below is shown without waiting for the write to
        // finish.
        databaseRef.child(id).setValue(fantacyTeam);
        Toast.makeText(this, "Add successfully", Toast.LENGTH_SHORT).show();
    }

    private void init() {
        database = FirebaseDatabase.getInstance();
        databaseRef = database.getReference("FantacyTeam");
    }

    /**
     * Returns true and shows one dialog for the first required field that is blank after trimming,
     * checked in the order team A, team B, date, title. It returns false only when all four hold
     * text. For example, a team A field holding only spaces shows the first dialog and stops the
     * save.
     */
    private boolean isEmpty() {
        if (getEditTextText(R.id.teamAEt).toString().trim().length() == 0) {
            Utils.showDialog(this, "", "Enter First Time Name");
        } else if (getEditTextText(R.id.teamBEt).toString().trim().length() == 0) {
            Utils.showDialog(this, "", "Enter Second Time Name");
        } else if (getTextViewText(R.id.dateEt).toString().trim().length() == 0) {
            Utils.showDialog(this, "", "Select Date & Time");
        } else if (getTextViewText(R.id.titleEt).toString().trim().length() == 0) {
            Utils.showDialog(this, "", "Enter title");
        } else {
            return false;
        }
        return true;
    }

}

/*
 * Creates a new cricket match record, or edits an existing one, under the "Match" node of the
 * Firebase Realtime Database. The boolean "isEditable" extra chooses the mode: edit mode reads the
 * Match passed as "obj" and fills the form through putOnView, while create mode starts from an
 * empty Match. A done tap checks four required fields, and setMatchData then copies every form
 * field into match. saveData writes the record under its existing id or a fresh push key, then
 * closes the screen.
 */
package com.belnebex.cricketline;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.belnebex.base.BaseActivityNew;
import com.belnebex.model.Match;
import com.belnebex.utils.Utils;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class AdminCreateMatchActivity extends BaseActivityNew {

    private FirebaseDatabase database;
    private DatabaseReference databaseRef;
    private ValueEventListener listener;
    private Match match;

    /**
     * Read once from the launching Intent. It decides the title, whether the form is pre-filled,
     * and whether saveData reuses match's id or makes a new key.
     */
    private boolean isEditable;
    /**
     * Spinner positions double as the stored match type: position 0 is "Recent" and position 1 is
     * "Upcoming".
     */
    private String[] matchType ={"Recent", "Upcoming"};
    private Spinner spinnerType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_create_match);

        Bundle b = getIntent().getExtras();
        // Bundle.getBoolean returns false when the key is absent, so a launch without "isEditable"
        // creates a new match.
        isEditable = b.getBoolean("isEditable");
        setTextViewText(R.id.txtTitle, "Create Match");
        setClick(R.id.backImage);
        setClick(R.id.doneBtn);
        // init must run before putOnView, because putOnView sets the selection on spinnerType,
        // which init creates and fills.
        init();
        if (isEditable){
            setTextViewText(R.id.txtTitle, "Edit Match");
            // The Serializable extra carries the stored id, and saveData uses that id as the key
            // to overwrite.
            match = (Match) getIntent().getExtras().getSerializable("obj");
            Log.e("MatchId", match.getId());
            putOnView();
        }else {
            match = new Match();
        }
    }

    private void init(){
        database = FirebaseDatabase.getInstance();
        databaseRef = database.getReference("Match");

        spinnerType = (Spinner) findViewById(R.id.spinnerType);
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_backgraound, matchType); //selected item will look like a spinner set from XML
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerType.setAdapter(spinnerArrayAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.doneBtn:
                if (!isEmpty()){
                    setMatchData();
                }
                break;
            case R.id.backImage:
                finish();
                break;
        }
    }

    private void putOnView(){
        setEditText(R.id.teamAEt, match.getNameA());
        setEditText(R.id.teamBEt, match.getNameB());
        setEditText(R.id.dateEt, match.getDate());
        setEditText(R.id.locationEt, match.getMatchLocation());
        setEditText(R.id.overTeamAEt, match.getOverA());
        setEditText(R.id.overTeamBEt, match.getOverB());
        setEditText(R.id.scoreTeamAEt, match.getScoreA());
        setEditText(R.id.scoreTeamBEt, match.getScoreB());
        setEditText(R.id.summaryEt, match.getSummary());
        setEditText(R.id.tossEt, match.getToss());
        setEditText(R.id.wicketTeamAEt, match.getWicketA());
        setEditText(R.id.wicketTeamBEt, match.getWicketB());
        setEditText(R.id.teamAEtNick,match.getTeamANickName());
        setEditText(R.id.teamBEtNick,match.getTeamBNickName());


        // The type is stored as the position string, so "1" selects "Upcoming". A value that is
        // not an integer string makes Integer.parseInt throw NumberFormatException.
        spinnerType.setSelection(Integer.parseInt(match.getMatchType()));
    }

    /**
     * All fields are copied onto the same match object, so in edit mode the id read from the extra
     * is kept.
     */
    private void setMatchData(){
        match.setNameA(""+getEditTextText(R.id.teamAEt));
        match.setNameB(""+getEditTextText(R.id.teamBEt));
        match.setDate(""+getEditTextText(R.id.dateEt));
        match.setMatchLocation(""+getEditTextText(R.id.locationEt));
        // The selected position, not its label, is what gets stored, and putOnView parses it back.
        match.setMatchType(""+spinnerType.getSelectedItemPosition());
        match.setOverA(""+getEditTextText(R.id.overTeamAEt));
        match.setOverB(""+getEditTextText(R.id.overTeamBEt));
        match.setScoreA(""+getEditTextText(R.id.scoreTeamAEt));
        match.setScoreB(""+getEditTextText(R.id.scoreTeamBEt));
        match.setSummary(""+getEditTextText(R.id.summaryEt));
        match.setToss(""+getEditTextText(R.id.tossEt));
        match.setWicketA(""+getEditTextText(R.id.wicketTeamAEt));
        match.setWicketB(""+getEditTextText(R.id.wicketTeamBEt));
        match.setTeamANickName(""+getEditTextText(R.id.teamAEtNick));
        match.setTeamBNickName(""+getEditTextText(R.id.teamBEtNick));

        saveData();
    }

    private void saveData(){
        Vibrator vb = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vb.vibrate(100);

        // push() makes the key on the device without a server round trip. The key is made in both
        // branches but used only when creating.
        String key = databaseRef.push().getKey();

        if (isEditable){
            // setValue replaces the whole node at the existing id with the form's values, so any
            // field not on the form is not kept.
            databaseRef.child(match.getId()).setValue(match);
            Toast.makeText(AdminCreateMatchActivity.this, "Update successfully", Toast.LENGTH_SHORT).show();
        }else {
            // The id is set on the object before the write, so the stored record holds its own
            // key, and later edits rely on that key.
            match.setId(key);
            databaseRef.child(key).setValue(match);
            Toast.makeText(AdminCreateMatchActivity.this, "Add successfully", Toast.LENGTH_SHORT).show();
        }

        // The screen closes in both modes straight after the write is issued, without waiting for
        // the server.
        finish();
    }

    private boolean isEmpty(){
        boolean isEmpty = false;
        // The checks run in order and stop at the first blank field, so only one dialog ever
        // shows. Overs, scores, wickets, toss and summary may be left empty.
        if (getEditTextText(R.id.teamAEt).toString().trim().length() == 0){
            isEmpty = true;

            Utils.showDialog(AdminCreateMatchActivity.this, "", "Enter First Time Name");
        }else if (getEditTextText(R.id.teamBEt).toString().trim().length() == 0){
            isEmpty = true;

            Utils.showDialog(AdminCreateMatchActivity.this, "", "Enter Second Time Name");
        }else if (getTextViewText(R.id.dateEt).toString().trim().length() == 0){
            isEmpty = true;

            Utils.showDialog(AdminCreateMatchActivity.this, "", "Select Date & Time");
        }else if (getEditTextText(R.id.locationEt).toString().trim().length() == 0){
            isEmpty = true;

            Utils.showDialog(AdminCreateMatchActivity.this, "", "Enter Location");
        }

        return isEmpty;
    }
}

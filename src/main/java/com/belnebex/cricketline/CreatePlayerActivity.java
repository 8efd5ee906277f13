/*
 * Shows and edits the player lists of one fantasy match. The FantacyTeam object arrives in the
 * intent extra "obj". onCreate fills a spinner with a placeholder and the two team names. init
 * then loads a banner ad, opens the FantacyTeam node and attaches a value listener to that match's
 * child, keyed by getKey(). On every change the listener replaces fantacyTeam, teamA and teamB
 * with the stored data and redraws the list and the named slots. A done tap appends the typed name
 * to the chosen team and overwrites the whole match node. The listener is removed in onDestroy.
 */
package com.belnebex.cricketline;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.belnebex.adapter.FantacyPlayerAdapter;
import com.belnebex.base.BaseActivityNew;
import com.belnebex.model.FantacyTeam;
import com.belnebex.utils.Utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class CreatePlayerActivity extends BaseActivityNew {

    FantacyTeam fantacyTeam;
    Spinner spinner;
    ListView list;
    FantacyPlayerAdapter adapter;

    private DatabaseReference databaseRef;
    private FirebaseDatabase database;
    private DatabaseReference teamRef;
    private ValueEventListener teamListener;
    ArrayList<String> team;
    ArrayList<String> teamA;
    ArrayList<String> teamB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_player);
        // The add-player form is hidden when SplashActivity.mode is 0, so only then is this screen
        // read-only.
        if (SplashActivity.mode == 0) {
            setViewVisibility(R.id.addPlayerLay, View.GONE);
        } else {
            setViewVisibility(R.id.addPlayerLay, View.VISIBLE);
        }
        spinner = (Spinner) findViewById(R.id.spinnerType);
        list = (ListView) findViewById(R.id.list);
        team = new ArrayList<>();
        // The intent must carry this extra, and the object must hold the database key set when the
        // match was created, because addTeamListener and saveData address the node through
        // getKey().
        fantacyTeam = (FantacyTeam) getIntent().getExtras().getSerializable("obj");
        setTextViewText(R.id.txtTitle, "" + fantacyTeam.getTeamANickName() + " VS " + fantacyTeam.getTeamBNickName());
        // The placeholder takes position 0, so positions 1 and 2 stand for team A and team B.
        // isEmpty rejects position 0.
        team.add("Select Team");
        team.add(fantacyTeam.getNameA());
        team.add(fantacyTeam.getNameB());
        // These lists are taken from the passed object, then copied from each team that the
        // listener below reads.
        teamA = fantacyTeam.getPlayerTeamA();
        teamB = fantacyTeam.getPlayerTeamB();

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_backgraound, team);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(dataAdapter);
        setClick(R.id.backImage);
        setClick(R.id.doneBtn);
        init();
    }

    private void init() {
        // The ad setup is independent of the team data that follows.
        MobileAds.initialize(this, getResources().getString(R.string.banner_ad_unit));
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("EFEA1F3566C0D2CE411A6D3EAE17C556")
                .addTestDevice("ACE33251B36778E5BECC68A3474CEA8F")
                .addTestDevice("9C5466C6C441EDF2B8016C74E08640B1")
                .build();
        mAdView.loadAd(adRequest);
        database = FirebaseDatabase.getInstance();
        databaseRef = database.getReference("FantacyTeam");
        addTeamListener();
        // The passed object's player lists must be non-null here, because size() is called on
        // them.
        Log.e("Size", "" + fantacyTeam.getPlayerTeamA().size());
        // The list is built only when team A has players. For example, team A empty and team B
        // with 3 players shows no list until team A gains one.
        if (fantacyTeam.getPlayerTeamA().size() > 0) {
            adapter = new FantacyPlayerAdapter(CreatePlayerActivity.this, fantacyTeam.getPlayerTeamA(), fantacyTeam.getPlayerTeamB());
            list.setAdapter(adapter);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImage:
                finish();
                break;
            case R.id.doneBtn:
                if (!isEmpty()) {
                    // The name goes into teamA/teamB, the latest lists from the listener, so
                    // players added elsewhere are kept on save.
                    if (spinner.getSelectedItemPosition() == 1) {
                        teamA.add(getEditTextText(R.id.playerName));
                    } else if (spinner.getSelectedItemPosition() == 2) {
                        teamB.add(getEditTextText(R.id.playerName));
                    }
                    // After a listener update, fantacyTeam is the stored object, so the names,
                    // date and title written back are the latest ones from the database.
                    fantacyTeam.setPlayerTeamA(teamA);
                    fantacyTeam.setPlayerTeamB(teamB);
                    saveData();
                }
                break;
        }
    }

    private void saveData() {
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(100);
        // setValue replaces the whole match node, not only the player lists. The write also
        // triggers the value listener, which redraws the list and slots with the new player.
        databaseRef.child(fantacyTeam.getKey()).setValue(fantacyTeam);
        Toast.makeText(this, "Add successfully", Toast.LENGTH_SHORT).show();
        // Only the name is cleared. The spinner keeps its selection, so several players can be
        // added to one team in a row.
        setEditText(R.id.playerName, "");
    }

    /**
     * Returns true after a dialog when the player name is blank or no team is chosen, with the
     * name checked first. It returns false when a name and a real team are both given.
     */
    private boolean isEmpty() {
        if (getTextViewText(R.id.playerName).toString().trim().length() == 0) {
            Utils.showDialog(this, "", "Enter Player Name");
        } else if (spinner.getSelectedItemPosition() == 0) {
            Utils.showDialog(this, "", "Select Team");
        } else {
            return false;
        }
        return true;
    }

    private void addTeamListener() {
        // Team change listener, removed in onDestroy
        teamRef = databaseRef.child(fantacyTeam.getKey());
        // A value listener fires once with the current data and again after every change. The
        // returned listener is kept so onDestroy can detach exactly this one.
        teamListener = teamRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A deleted node gives null: the screen keeps the team it has.
                FantacyTeam value = dataSnapshot.getValue(FantacyTeam.class);
                if (value == null) {
                    return;
                }
                fantacyTeam = value;
                // Stored matches must hold non-null player lists, because copying a null list
                // would throw here.
                teamA = new ArrayList<>(fantacyTeam.getPlayerTeamA());
                teamB = new ArrayList<>(fantacyTeam.getPlayerTeamB());
                if (fantacyTeam.getPlayerTeamA().size() > 0) {
                    adapter = new FantacyPlayerAdapter(CreatePlayerActivity.this, fantacyTeam.getPlayerTeamA(), fantacyTeam.getPlayerTeamB());
                    list.setAdapter(adapter);
                    // Slots are filled by position: team A entries 0 to 5 go to captainName,
                    // wiseCaptainName, keeperName, batsmanName, batsmanName3 and batsmanName1, and
                    // team B entries 0 to 4 go to batsmanName2 and bowlerName to bowlerName3. Each
                    // size guard avoids an out-of-range get. For example, team A with 2 players
                    // fills only captainName and wiseCaptainName, and the other slots are left
                    // untouched.
                    if (fantacyTeam.getPlayerTeamA().size() > 0) {
                        setTextViewText(R.id.captainName, fantacyTeam.getPlayerTeamA().get(0));
                    }
                    if (fantacyTeam.getPlayerTeamA().size() > 1) {
                        setTextViewText(R.id.wiseCaptainName, fantacyTeam.getPlayerTeamA().get(1));
                    }
                    if (fantacyTeam.getPlayerTeamA().size() > 2) {
                        setTextViewText(R.id.keeperName, fantacyTeam.getPlayerTeamA().get(2));
                    }
                    if (fantacyTeam.getPlayerTeamA().size() > 3) {
                        setTextViewText(R.id.batsmanName, fantacyTeam.getPlayerTeamA().get(3));
                    }
                    if (fantacyTeam.getPlayerTeamA().size() > 4) {
                        setTextViewText(R.id.batsmanName3, fantacyTeam.getPlayerTeamA().get(4));
                    }
                    if (fantacyTeam.getPlayerTeamA().size() > 5) {
                        setTextViewText(R.id.batsmanName1, fantacyTeam.getPlayerTeamA().get(5));
                    }
                    if (fantacyTeam.getPlayerTeamB().size() > 0) {
                        setTextViewText(R.id.batsmanName2, fantacyTeam.getPlayerTeamB().get(0));
                    }
                    if (fantacyTeam.getPlayerTeamB().size() > 1) {
                        setTextViewText(R.id.bowlerName, fantacyTeam.getPlayerTeamB().get(1));
                    }
                    if (fantacyTeam.getPlayerTeamB().size() > 2) {
                        setTextViewText(R.id.bowlerName1, fantacyTeam.getPlayerTeamB().get(2));
                    }
                    if (fantacyTeam.getPlayerTeamB().size() > 3) {
                        setTextViewText(R.id.bowlerName2, fantacyTeam.getPlayerTeamB().get(3));
                    }
                    if (fantacyTeam.getPlayerTeamB().size() > 4) {
                        setTextViewText(R.id.bowlerName3, fantacyTeam.getPlayerTeamB().get(4));
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.e("act", "Failed to read user", error.toException());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // teamRef and teamListener were set in onCreate through init, so both exist by the time
        // the activity is destroyed.
        teamRef.removeEventListener(teamListener);
    }
}

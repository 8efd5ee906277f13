/*
 * Shows a live list of fantasy teams from the "FantacyTeam" node of the Firebase Realtime
 * Database, with a banner ad above it. When SplashActivity.mode is 1 an add button opens
 * CreateFantacyMatchActivity. Tapping a row opens CreatePlayerActivity in edit mode for that team.
 * init registers a value listener that rebuilds the list on every change, and onDestroy removes
 * it.
 */
package com.belnebex.cricketline;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belnebex.adapter.FantacyAdapter;
import com.belnebex.base.BaseActivityNew;
import com.belnebex.model.FantacyTeam;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.Serializable;
import java.util.ArrayList;

public class AdminFantacyListActivity extends BaseActivityNew {

    private FirebaseDatabase mFirebaseInstance;
    private DatabaseReference mFirebaseDatabase;
    private ListView list;

    private ProgressDialog pd;
    private ValueEventListener teamsListener;
    /**
     * The listener fills this list and the row click handler reads it, so a row position indexes
     * the same team the adapter shows.
     */
    private ArrayList<FantacyTeam> fantacyTeams;

    private FantacyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_fantacy_list);

        // SplashActivity.mode is set to 1 by the admin path in BothActivity; any other value hides
        // the add button.
        if (SplashActivity.mode==1){
            setViewVisibility(R.id.addBtn, View.VISIBLE);
        }else {
            setViewVisibility(R.id.addBtn, View.GONE);
        }

        setTextViewText(R.id.txtTitle, "Fantasy Team");
        setClick(R.id.addBtn);
        setClick(R.id.backImage);
        setClick(R.id.goToBackBtn);

        init();
    }

    public void init() {
        // Initialises the Mobile Ads SDK with a string resource before the banner below loads its
        // request.
        MobileAds.initialize(this, getResources().getString(R.string.banner_ad_unit));

        // --- Add Banner ---
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder()
                .addTestDevice("2F35E624B98BE6A5D65A98C86879190A")
                .addTestDevice("ACE33251B36778E5BECC68A3474CEA8F")
                .addTestDevice("9C5466C6C441EDF2B8016C74E08640B1")
                .build();
        mAdView.loadAd(request);

        mFirebaseInstance = FirebaseDatabase.getInstance();
        mFirebaseDatabase = mFirebaseInstance.getReference("FantacyTeam");
        list = (ListView) findViewById(R.id.list);

        // The list must exist before addTeamsListener, because its callback clears and refills it.
        fantacyTeams = new ArrayList<>();

        addTeamsListener();

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The team is passed as a Serializable extra, and "isEditable" true tells
                // CreatePlayerActivity to treat it as an existing record.
                startActivity(new Intent(AdminFantacyListActivity.this, CreatePlayerActivity.class).putExtra("obj", (Serializable) fantacyTeams.get(position)).putExtra("isEditable", true));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.addBtn:
                Intent i = new Intent(AdminFantacyListActivity.this, CreateFantacyMatchActivity.class);
                startActivity(i);
                break;
            case R.id.backImage:
                finish();
                break;
            // The back arrow and this button do the same thing and just close the screen.
            case R.id.goToBackBtn:
                finish();
                break;
        }
    }

    private void addTeamsListener() {
        // Not cancelable, so the screen stays blocked until the first onDataChange or
        // onCancelled.
        pd = ProgressDialog.show(AdminFantacyListActivity.this, "", "Please wait");
        pd.setCancelable(false);

        // Fantasy team list change listener, removed in onDestroy
        teamsListener = mFirebaseDatabase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                pd.dismiss();

                // Each snapshot holds the full node, so clearing first replaces the list instead
                // of adding duplicates on every change.
                fantacyTeams.clear();

                for (DataSnapshot teamSnapshot : dataSnapshot.getChildren()) {
                    // getValue maps each child's fields onto FantacyTeam, so the stored key names
                    // must match the model's properties.
                    FantacyTeam fantacyTeam = teamSnapshot.getValue(FantacyTeam.class);
                    fantacyTeams.add(fantacyTeam);
                }

                // A new adapter is built on each non-empty change. messageLay shows only when the
                // node has no children.
                if (fantacyTeams.size()>0){
                    adapter = new FantacyAdapter(AdminFantacyListActivity.this, fantacyTeams);
                    list.setAdapter(adapter);
                    setViewVisibility(R.id.messageLay, View.GONE);
                }else {
                    setViewVisibility(R.id.messageLay, View.VISIBLE);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                pd.dismiss();
                Log.e("act", "Failed to read user", error.toException());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener stops callbacks from reaching pd and list after the activity is
        // gone.
        mFirebaseDatabase.removeEventListener(teamsListener);
    }
}

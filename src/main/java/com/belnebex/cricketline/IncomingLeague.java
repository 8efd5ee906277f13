/*
 * Shows every upcoming league in a list that a value listener keeps live, with the add button
 * shown only in admin mode. onCreate sets up the title bar and calls init, which opens the node,
 * creates the list and attaches the listener. Each change rebuilds leagueList from all children
 * and either sets a new adapter or shows the empty message. Admins reach CreateLeagueActivity from
 * the add button.
 */
package com.belnebex.cricketline;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.belnebex.adapter.UpcomingLeagueAdapter;
import com.belnebex.base.BaseActivityNew;
import com.belnebex.model.UpcomingLeague;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

/**
 * Lists the upcoming leagues under "UpcomingLegue" (the node name CreateLeagueActivity writes);
 * admins also see an add button.
 */
public class IncomingLeague extends BaseActivityNew {

    private FirebaseDatabase mFirebaseInstance;
    private DatabaseReference mFirebaseDatabase;
    private ListView list;
    private ArrayList<UpcomingLeague> leagueList;
    private UpcomingLeagueAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incoming_league);

        // Only admin mode (1) shows the add button; any other value hides it.
        if (SplashActivity.mode == 1) {
            setViewVisibility(R.id.addBtn, View.VISIBLE);
        } else {
            setViewVisibility(R.id.addBtn, View.GONE);
        }

        setTextViewText(R.id.txtTitle, "Upcoming Leagues");
        // Registered in both modes; a GONE button takes no taps, so users never reach the league
        // form.
        setClick(R.id.addBtn);
        setClick(R.id.backImage);

        init();
    }

    private void init() {
        mFirebaseInstance = FirebaseDatabase.getInstance();
        mFirebaseDatabase = mFirebaseInstance.getReference("UpcomingLegue");
        list = (ListView) findViewById(R.id.list);
        // Created before the listener is attached, so the first callback has a list to fill.
        leagueList = new ArrayList<>();
        addLeaguesListener();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addBtn:
                startActivity(new Intent(IncomingLeague.this, CreateLeagueActivity.class));
                break;
            case R.id.backImage:
                finish();
                break;
        }
    }

    private void addLeaguesListener() {
        mFirebaseDatabase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each callback carries the whole node, so the list is emptied first; without this
                // every change would append the leagues again.
                leagueList.clear();
                for (DataSnapshot leagueSnapshot : dataSnapshot.getChildren()) {
                    // Children come in key order, so the rows follow the order of the node's keys.
                    UpcomingLeague league = leagueSnapshot.getValue(UpcomingLeague.class);
                    leagueList.add(league);
                }
                // An empty node detaches the adapter and shows the message instead. A new adapter
                // each time, which builds each row for its own item.
                if (leagueList.size() > 0) {
                    adapter = new UpcomingLeagueAdapter(IncomingLeague.this, leagueList);
                    list.setAdapter(adapter);
                    setViewVisibility(R.id.messageLay, View.GONE);
                } else {
                    list.setAdapter(null);
                    setViewVisibility(R.id.messageLay, View.VISIBLE);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Only logged; the list keeps whatever it last showed.
                Log.e("act", "Failed to read leagues", error.toException());
            }
        });
    }
}

/*
 * Shows the next-match odds in a list that a value listener keeps live, with the add button shown
 * only in admin mode. onCreate sets up the title bar and calls init, which opens the node, creates
 * the list and attaches the listener. Every change rebuilds nextMatches from all children and
 * either sets a fresh adapter or shows the empty message. Admins open
 * CreateIncomingMatchOddsActivity from the add button.
 */
package com.belnebex.cricketline;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.belnebex.adapter.NextMatchOddsAdapter;
import com.belnebex.base.BaseActivityNew;
import com.belnebex.model.NextMatch;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

/**
 * Lists the next-match odds under "IncomingMatchOdds"; admins also see an add button.
 */
public class IncomingOddsActivity extends BaseActivityNew {

    private FirebaseDatabase mFirebaseInstance;
    private DatabaseReference mFirebaseDatabase;
    private ListView list;
    private ArrayList<NextMatch> nextMatches;
    private NextMatchOddsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incoming_odds);

        // Only admin mode (1) shows the add button; any other value hides it.
        if (SplashActivity.mode == 1) {
            setViewVisibility(R.id.addBtn, View.VISIBLE);
        } else {
            setViewVisibility(R.id.addBtn, View.GONE);
        }

        setTextViewText(R.id.txtTitle, "Upcoming Match Rate");
        setClick(R.id.addBtn);
        // Registered in both modes; a hidden button takes no taps.
        setClick(R.id.backImage);

        init();
    }

    private void init() {
        mFirebaseInstance = FirebaseDatabase.getInstance();
        mFirebaseDatabase = mFirebaseInstance.getReference("IncomingMatchOdds");
        list = (ListView) findViewById(R.id.list);
        // Created before addOddsListener, so the first callback can fill it.
        nextMatches = new ArrayList<>();
        addOddsListener();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addBtn:
                startActivity(new Intent(IncomingOddsActivity.this, CreateIncomingMatchOddsActivity.class));
                break;
            case R.id.backImage:
                finish();
                break;
        }
    }

    private void addOddsListener() {
        mFirebaseDatabase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The snapshot holds the whole node each time, so the list is cleared before it is
                // refilled; skipping this would duplicate rows.
                nextMatches.clear();
                for (DataSnapshot oddsSnapshot : dataSnapshot.getChildren()) {
                    // Each child becomes one NextMatch, in key order.
                    NextMatch nextMatch = oddsSnapshot.getValue(NextMatch.class);
                    nextMatches.add(nextMatch);
                }
                // An empty node detaches the adapter and shows the message instead. A new adapter
                // each time, which builds each row for its own item.
                if (nextMatches.size() > 0) {
                    adapter = new NextMatchOddsAdapter(IncomingOddsActivity.this, nextMatches);
                    list.setAdapter(adapter);
                    setViewVisibility(R.id.messageLay, View.GONE);
                } else {
                    list.setAdapter(null);
                    setViewVisibility(R.id.messageLay, View.VISIBLE);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Only logged; the screen keeps the rows it already shows.
                Log.e("act", "Failed to read odds", error.toException());
            }
        });
    }
}

/*
 * Lists finished matches for an admin and opens the editor for the one tapped. onCreateView
 * inflates the layout and calls init, which gets the "Match" node of the Firebase Realtime
 * Database, attaches a value listener and wires row clicks. On each change the listener rebuilds
 * matchList from every child of that node and gives it to a new adapter. Tapping a row opens
 * AdminCreateMatchActivity with that Match and isEditable set to true. onDestroyView detaches the
 * listener, so its callbacks stop once the view is gone.
 */
package com.belnebex.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belnebex.adapter.AdminResultMatchAdapter;
import com.belnebex.base.BaseFragment;
import com.belnebex.cricketline.AdminCreateMatchActivity;
import com.belnebex.cricketline.R;
import com.belnebex.model.Match;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.Serializable;
import java.util.ArrayList;

public class AdminResultFragment extends BaseFragment {
    private View v;
    private ListView list;
    private AdminResultMatchAdapter adapter;

    private DatabaseReference mFirebaseDatabase;
    private FirebaseDatabase mFirebaseInstance;
    /**
     * Backs both the adapter and the click handler; the adapter is built from this list, so row
     * position i is also the index into it.
     */
    private ArrayList<Match> matchList;
    private ProgressDialog pd;
    /**
     * The listener returned by addValueEventListener, kept so onDestroyView can detach exactly
     * this one.
     */
    private ValueEventListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_result, container, false);
        init();
        return v;
    }


    /**
     * Must run after v is inflated, because it looks the ListView up inside v.
     */
    public void init(){
        mFirebaseInstance = FirebaseDatabase.getInstance();
        mFirebaseDatabase = mFirebaseInstance.getReference("Match");
        list = (ListView) v.findViewById(R.id.list);
        matchList = new ArrayList<>();
        addMatchListener();

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The Match is put in the intent as a Serializable extra, with isEditable true,
                // for AdminCreateMatchActivity.
                startActivity(new Intent(getActivity(), AdminCreateMatchActivity.class).putExtra("obj", (Serializable)matchList.get(i)).putExtra("isEditable", true));
            }
        });


    }

    private void addMatchListener() {
        // A non-cancelable dialog shown while the first snapshot loads; onDataChange dismisses it.
        pd = ProgressDialog.show(getActivity(), "", "Please wait");
        pd.setCancelable(false);
        listener = mFirebaseDatabase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Callbacks can arrive after the fragment is detached, when getActivity has no
                // activity to give; returning early skips the dialog and list updates.
                if (!isAdded()) return;
                pd.dismiss();
                // Clearing first makes each callback a full rebuild from the snapshot, so deleted
                // matches drop out and old entries are not added twice.
                matchList.clear();
                // Keep only finished matches (type "0")
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    // Firebase maps the child's fields onto Match. Each match must have a type,
                    // because equals is called on it directly. For example, children A("0"),
                    // B("1"), C("0") give [A, C], and tapping row 1 opens C.
                    Match match = postSnapshot.getValue(Match.class);
                    if(match.getMatchType().equals("0")) {
                        matchList.add(match);
                    }
                }

                // With no finished match left, the list shows no rows.
                if(matchList.size()>0){
                    // A new adapter is made on every change instead of refreshing the old one.
                    adapter = new AdminResultMatchAdapter(getActivity(), matchList);
                    list.setAdapter(adapter);
                } else list.setAdapter(null);

            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.e("act", "Failed to read user", error.toException());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // init adds a fresh listener each time the view is created, so removing it here stops
        // listeners from piling up across view recreations.
        mFirebaseDatabase.removeEventListener(listener);
    }
}

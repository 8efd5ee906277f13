/*
 * Lists upcoming matches with their odds and lets one be removed from Firebase. Each row shows the
 * title, both teams, the date, both odds and the favourite team, which is decoded from a "0"/"1"
 * code. A delete button, visible only when SplashActivity.mode is 1, calls removeMatch.
 * removeMatch vibrates, deletes the match's node under "IncomingMatchOdds" and replaces the
 * current activity with a new IncomingOddsActivity.
 */
package com.belnebex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.belnebex.cricketline.IncomingOddsActivity;
import com.belnebex.cricketline.R;
import com.belnebex.cricketline.SplashActivity;
import com.belnebex.model.NextMatch;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;

public class NextMatchOddsAdapter extends BaseAdapter {

    /**
     * Static, so shared by every instance and replaced by each new adapter.
     */
    private static LayoutInflater inflater = null;
    private Activity mContext;
    private ImageLoader imageLoader;
    private ArrayList<NextMatch> matchList;
    private FirebaseDatabase mFirebaseInstance;
    /**
     * Points at "IncomingMatchOdds"; removeMatch deletes the child whose key is the match id.
     */
    private DatabaseReference mFirebaseDatabase;

    public NextMatchOddsAdapter(Activity context, ArrayList<NextMatch> items) {
        mContext = context;
        this.matchList = items;
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mFirebaseInstance = FirebaseDatabase.getInstance();
        mFirebaseDatabase = mFirebaseInstance.getReference("IncomingMatchOdds");
    }

    @Override
    public int getViewTypeCount() {
        // No row is recycled (IGNORE_ITEM_VIEW_TYPE), so each row is built for its own item.
        return 1;
    }

    @Override
    public int getCount() {
        return matchList.size();
    }

    @Override
    public Object getItem(int position) {
        return matchList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // position must be within matchList, or get throws.
        final NextMatch nextMatch = matchList.get(position);

        ViewHolder viewHolder = new ViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.next_league_item, null);
            viewHolder.teamAName = (TextView) convertView.findViewById(R.id.teamAName);
            viewHolder.matchDate = (TextView) convertView.findViewById(R.id.matchDate);
            viewHolder.teamBName = (TextView) convertView.findViewById(R.id.teamBName);
            viewHolder.favTeam = (TextView) convertView.findViewById(R.id.favTeam);
            viewHolder.oddsA = (TextView) convertView.findViewById(R.id.oddsA);
            viewHolder.oddsB = (TextView) convertView.findViewById(R.id.oddsB);
            viewHolder.titleTxt = (TextView) convertView.findViewById(R.id.titleTxt);
            viewHolder.delBtn = (ImageView) convertView.findViewById(R.id.deleteBtn);
            convertView.setTag(viewHolder);

            viewHolder.teamAName.setText(nextMatch.getTeamA());
            viewHolder.matchDate.setText(nextMatch.getDate());
            viewHolder.teamBName.setText(nextMatch.getTeamB());
            viewHolder.titleTxt.setText(nextMatch.getTitle());
            // "0" shows team A, "1" shows team B, and any other value shows "BOTH"; a null code
            // throws NullPointerException here.
            if (nextMatch.getFavTeam().equals("0")) {
                viewHolder.favTeam.setText(nextMatch.getTeamA());
            } else if (nextMatch.getFavTeam().equals("1")) {
                viewHolder.favTeam.setText(nextMatch.getTeamB());
            } else {
                viewHolder.favTeam.setText("BOTH");
            }
            viewHolder.oddsA.setText(nextMatch.getOddsA());
            viewHolder.oddsB.setText(nextMatch.getOddsB());

            // The listener is attached in every mode; only the visibility check below keeps the
            // button out of reach when mode is not 1.
            viewHolder.delBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    removeMatch(nextMatch);
                }
            });


            if (SplashActivity.mode == 1) {
                viewHolder.delBtn.setVisibility(View.VISIBLE);
            } else {
                viewHolder.delBtn.setVisibility(View.GONE);
            }
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }


    /**
     * The match is removed only from the database, not from matchList. The deletion appears on
     * screen once the new IncomingOddsActivity starts and this activity finishes. vibrate needs
     * the VIBRATE permission.
     */
    public void removeMatch(final NextMatch mMatch) {
        Vibrator v = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(100);
        mFirebaseDatabase.child(mMatch.getId()).removeValue();
        notifyDataSetChanged();
        mContext.startActivity(new Intent(mContext, IncomingOddsActivity.class));
        mContext.finish();
    }


    /**
     * Holds the row's views; it is stored as the row's tag.
     */
    static class ViewHolder {
        public TextView teamAName, teamBName, matchDate, favTeam, oddsA, oddsB, titleTxt;
        ImageView delBtn;
    }
}

/*
 * Shows matches as score cards, each row from match_list_item with both teams' nick names, runs
 * and wickets, overs, date, toss and summary. The "Match" Firebase reference is created in the
 * constructor and used only by removeMatch. The row's delete button calls removeMatch with the
 * Match the row was built for.
 */
package com.belnebex.adapter;

import android.content.Context;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.belnebex.cricketline.R;
import com.belnebex.cricketline.SplashActivity;
import com.belnebex.model.Match;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.List;

/**
 * Lists match results; when SplashActivity.mode is 1 a delete button is shown that removes the match
 * from the "Match" node.
 */
public class AdminResultMatchAdapter extends BaseAdapter {

    private Context mContext;
    private List<Match> matchList;
    private static LayoutInflater inflater = null;
    private ImageLoader imageLoader;
    private FirebaseDatabase mFirebaseInstance;
    private DatabaseReference mFirebaseDatabase;

    public AdminResultMatchAdapter(Context context, List<Match> matchList) {
        this.mContext = context;
        this.matchList = matchList;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mFirebaseInstance = FirebaseDatabase.getInstance();
        // removeMatch deletes children of this node keyed by Match.getId().
        mFirebaseDatabase = mFirebaseInstance.getReference("Match");
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getCount() {
        return matchList.size();
    }

    @Override
    public Object getItem(int i) {
        return matchList.get(i);
    }

    static class ViewHolder {
        ImageView delBtn;

        public TextView teamA;
        public TextView dateTxt;
        public TextView teamAScoreTxt;
        public TextView teamAOverTxt;
        /**
         * Despite their names, teamAFlag and teamBFlag are text views bound to teamAName and
         * teamBName, and they receive the teams' nick names.
         */
        public TextView teamAFlag;
        public TextView teamBFlag;
        public TextView teamBTxt;
        public TextView teamBScoreTxt;
        public TextView teamBOverTxt;
        public TextView tossTxt;
        public TextView messageTxt;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Match match = matchList.get(position);
        // A fresh holder is made on each call; in the reuse branch it is replaced by the one
        // stored in the view's tag.
        AdminResultMatchAdapter.ViewHolder viewHolder = new AdminResultMatchAdapter.ViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.match_list_item, null);

            viewHolder.teamA = (TextView) convertView.findViewById(R.id.teamATxt);
            viewHolder.dateTxt = (TextView) convertView.findViewById(R.id.dateTxt);
            viewHolder.teamAScoreTxt = (TextView) convertView.findViewById(R.id.teamAScoreTxt);
            viewHolder.teamAOverTxt = (TextView) convertView.findViewById(R.id.teamAOverTxt);
            viewHolder.teamAFlag = (TextView) convertView.findViewById(R.id.teamAName);
            viewHolder.teamBFlag = (TextView) convertView.findViewById(R.id.teamBName);
            viewHolder.teamBTxt = (TextView) convertView.findViewById(R.id.teamBTxt);
            viewHolder.teamBScoreTxt = (TextView) convertView.findViewById(R.id.teamBScoreTxt);
            viewHolder.teamBOverTxt = (TextView) convertView.findViewById(R.id.teamBOverTxt);
            viewHolder.tossTxt = (TextView) convertView.findViewById(R.id.tossTxt);
            viewHolder.messageTxt = (TextView) convertView.findViewById(R.id.messageTxt);

            viewHolder.delBtn = (ImageView) convertView.findViewById(R.id.delBtn);
            // The delete button is visible only when SplashActivity.mode is 1 and hidden for every
            // other value.
            if (SplashActivity.mode==1)
                viewHolder.delBtn.setVisibility(View.VISIBLE);
            else
                viewHolder.delBtn.setVisibility(View.GONE);


            convertView.setTag(viewHolder);

            viewHolder.teamA.setText(match.getTeamANickName());
            viewHolder.dateTxt.setText(match.getDate());
            // Scores read as runs slash wickets, so getScoreA 145 and getWicketA 3 show "145/3".
            viewHolder.teamAScoreTxt.setText(match.getScoreA() + "/" + match.getWicketA());
            viewHolder.teamAOverTxt.setText(match.getOverA());
            viewHolder.teamAFlag.setText(match.getTeamANickName());
            viewHolder.teamBFlag.setText(match.getTeamBNickName());
            viewHolder.teamBTxt.setText(match.getTeamBNickName());
            viewHolder.teamBScoreTxt.setText(match.getScoreB() + "/" + match.getWicketB());
            viewHolder.teamBOverTxt.setText(match.getOverB());
            viewHolder.tossTxt.setText(match.getToss());
            viewHolder.messageTxt.setText(match.getSummary());

            // A matchType of "1" hides both score and over fields and the summary, leaving names,
            // date and toss; getMatchType must not be null because equals is called on it.
            if (match.getMatchType().equals("1")) {
                viewHolder.teamAScoreTxt.setVisibility(View.GONE);
                viewHolder.teamAOverTxt.setVisibility(View.GONE);
                viewHolder.teamAFlag.setText(match.getTeamANickName());
                viewHolder.teamBFlag.setText(match.getTeamBNickName());
                viewHolder.teamBTxt.setText(match.getTeamBNickName());
                viewHolder.teamBScoreTxt.setVisibility(View.GONE);
                viewHolder.teamBOverTxt.setVisibility(View.GONE);
                viewHolder.tossTxt.setText(match.getToss());
                viewHolder.messageTxt.setVisibility(View.GONE);
            }

            // The listener captures this row's Match, so a tap deletes the match this row was
            // built from.
            viewHolder.delBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeMatch(match);
                }
            });

        } else {
            viewHolder = (AdminResultMatchAdapter.ViewHolder) convertView.getTag();
        }


        return convertView;
    }

    public void removeMatch(Match match) {
        Vibrator v = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 100 milliseconds as feedback.
        v.vibrate(100);

        // removeValue is asynchronous, and neither its success nor its failure is observed here.
        mFirebaseDatabase.child(match.getId()).removeValue();

        // Makes the list call getCount and getView again against matchList.
        notifyDataSetChanged();

    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // Views of this type are kept out of AbsListView's recycle bin, so most getView calls
        // inflate a new row.
        return IGNORE_ITEM_VIEW_TYPE;
    }
}

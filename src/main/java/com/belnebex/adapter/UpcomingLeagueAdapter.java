/*
 * Lists upcoming leagues, one upcoming_league_item row each, with a delete button that removes a
 * league from the "UpcomingLegue" database node. getView fills a row and wires its button only
 * when it inflates a new view, and shows the button only when SplashActivity.mode is 1.
 * removeLeague vibrates and deletes the league's child under that node by id. It then starts
 * IncomingLeague and finishes the current activity.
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
import com.belnebex.cricketline.IncomingLeague;
import com.belnebex.cricketline.R;
import com.belnebex.cricketline.SplashActivity;
import com.belnebex.model.UpcomingLeague;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;

public class UpcomingLeagueAdapter extends BaseAdapter {

    private Activity mContext;
    private ArrayList<UpcomingLeague> incomingLeagueList;
    private static LayoutInflater inflater = null;
    private ImageLoader imageLoader;
    private FirebaseDatabase mFirebaseInstance;
    private DatabaseReference mFirebaseDatabase;


    public UpcomingLeagueAdapter(Activity c, ArrayList<UpcomingLeague> list) {
        mContext = c;
        incomingLeagueList = list;
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mFirebaseInstance = FirebaseDatabase.getInstance();
        // Every instance points at the same node, and removeLeague deletes children of it keyed by
        // each league's id.
        mFirebaseDatabase = mFirebaseInstance.getReference("UpcomingLegue");

    }

    /***
     * ********* Create a holder Class to contain inflated xml file elements
     * ********
     */
    static class ViewHolder {
        public TextView leagueName;
        public TextView dateTxt;
        public TextView totalMatchTxt;
        public TextView totalTeamTxt;
        ImageView delBtn;
    }

    /**
     * One view type, and row views are not reused (IGNORE_ITEM_VIEW_TYPE).
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getCount() {
        return incomingLeagueList.size();
    }

    @Override
    public Object getItem(int position) {
        return incomingLeagueList.get(position);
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        final UpcomingLeague mItem = incomingLeagueList.get(position);
        // On the reuse branch this holder is replaced by the view's tag and nothing is written to
        // the row.
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            vi = inflater.inflate(R.layout.upcoming_league_item, null);
            holder.leagueName = (TextView) vi.findViewById(R.id.leagueName);
            holder.dateTxt = (TextView) vi.findViewById(R.id.dateTxt);
            holder.totalMatchTxt = (TextView) vi.findViewById(R.id.totalMatchTxt);
            holder.totalTeamTxt = (TextView) vi.findViewById(R.id.totalTeamTxt);
            vi.setTag(holder);
            // All writes and the button setup below run only for a newly inflated row; a passed-in
            // view is returned unchanged.
            holder.leagueName.setText(mItem.getLeagueName());
            holder.dateTxt.setText(mItem.getDate());
            holder.totalMatchTxt.setText(mItem.getTotalMatch());
            holder.delBtn = (ImageView) vi.findViewById(R.id.deleteBtn);
            holder.totalTeamTxt.setText(mItem.getTotalTeam());
            // The listener captures mItem, the league at this position when the row was built, so
            // a click deletes that league by its id.
            holder.delBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeLeague(mItem);

                }
            });
            // Mode 1 shows the delete button; any other value hides it with GONE, so it takes no
            // room in the row.
            if (SplashActivity.mode == 1) {
                holder.delBtn.setVisibility(View.VISIBLE);
            } else {
                holder.delBtn.setVisibility(View.GONE);
            }

        } else
            holder = (ViewHolder) vi.getTag();
        return vi;
    }

    public void removeLeague(final UpcomingLeague upcomingLeague) {
        Vibrator vibrator = (Vibrator) mContext.getSystemService(mContext.VIBRATOR_SERVICE);

        // Vibrate for 100 milliseconds
        vibrator.vibrate(100);
        // removeValue starts the delete and returns without waiting, so the restart below does not
        // wait for the database.
        mFirebaseDatabase.child(upcomingLeague.getId()).removeValue();
        notifyDataSetChanged();
        // Starting IncomingLeague and then finishing this activity replaces the current screen
        // instead of stacking a second one on top of it.
        Intent in = new Intent(mContext, IncomingLeague.class);
        mContext.startActivity(in);
        mContext.finish();
    }
}

/*
 * Lists fantasy team entries, each row showing a title, a date and both teams' nick names, with a
 * delete button. The button calls removeMatch, which vibrates, deletes the entry's child under the
 * "FantacyTeam" Firebase node by its key, and asks the list to redraw. Whether the button shows
 * depends on SplashActivity.mode at the moment a row is inflated.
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
import com.belnebex.model.FantacyTeam;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.List;

public class FantacyAdapter extends BaseAdapter {

    private Context mContext;
    private List<FantacyTeam> fantacyTeams;
    private static LayoutInflater inflater = null;
    private ImageLoader imageLoader;
    private FirebaseDatabase mFirebaseInstance;
    private DatabaseReference mFirebaseDatabase;

    public FantacyAdapter(Context context, List<FantacyTeam> fantacyTeams) {
        this.mContext = context;
        this.fantacyTeams = fantacyTeams;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mFirebaseInstance = FirebaseDatabase.getInstance();
        // Entries under this node are addressed by FantacyTeam.getKey().
        mFirebaseDatabase = mFirebaseInstance.getReference("FantacyTeam");
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getCount() {
        return fantacyTeams.size();
    }

    @Override
    public Object getItem(int i) {
        return fantacyTeams.get(i);
    }

    static class ViewHolder {
        public TextView teamAFlag;
        public TextView teamATxt;
        public TextView teamBTxt;
        public TextView teamBFlag;
        public ImageView deleteBtn;
        public TextView dateTxt;
        public TextView headingTxt;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final FantacyTeam fantacyTeam = fantacyTeams.get(position);
        ViewHolder viewHolder = new ViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fantacy_list_item, null);

            // Each team's "flag" and name text views both receive that team's nick name.
            viewHolder.teamAFlag = (TextView) convertView.findViewById(R.id.teamAFlag);
            viewHolder.headingTxt = (TextView) convertView.findViewById(R.id.headingTxt);
            viewHolder.dateTxt = (TextView) convertView.findViewById(R.id.dateTxt);

            viewHolder.teamBFlag = (TextView) convertView.findViewById(R.id.teamBFlag);
            viewHolder.teamATxt = (TextView) convertView.findViewById(R.id.teamATxt);
            viewHolder.teamBTxt = (TextView) convertView.findViewById(R.id.teamBTxt);
            viewHolder.deleteBtn = (ImageView) convertView.findViewById(R.id.deleteBtn);


            convertView.setTag(viewHolder);

            viewHolder.teamAFlag.setText(fantacyTeam.getTeamANickName());
            viewHolder.dateTxt.setText(fantacyTeam.getDate());
            viewHolder.teamBFlag.setText(fantacyTeam.getTeamBNickName());
            viewHolder.teamATxt.setText(fantacyTeam.getTeamANickName());
            viewHolder.teamBTxt.setText(fantacyTeam.getTeamBNickName());
            viewHolder.headingTxt.setText(fantacyTeam.getTitle());

            // The listener captures this row's FantacyTeam, so a tap deletes the entry the row was
            // built from.
            viewHolder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeMatch(fantacyTeam);
                }
            });
            // The delete button is hidden only when SplashActivity.mode is 0 and stays visible for
            // any other value.
            if (SplashActivity.mode==0)
            {
                viewHolder.deleteBtn.setVisibility(View.GONE);
            }
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        return convertView;
    }

    public void removeMatch(FantacyTeam fantacyTeam) {
        Vibrator v = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 100 milliseconds as feedback.
        v.vibrate(100);

        // removeValue runs asynchronously; the result is not observed.
        mFirebaseDatabase.child(fantacyTeam.getKey()).removeValue();

        // Makes the list call getCount and getView again against fantacyTeams.
        notifyDataSetChanged();

    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the item id.
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // Views of this type are kept out of AbsListView's recycle bin.
        return IGNORE_ITEM_VIEW_TYPE;
    }
}

/*
 * Lists squad players, showing each name, its seasonal role and a two-letter badge made from the
 * name. The badge takes the first letters of the first two words, or the first two letters of a
 * one-word name, and falls back to "NA" when that fails.
 */
package com.belnebex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnebex.cricketline.R;
import com.belnebex.model.Player;

import java.util.ArrayList;

public class PlayerAdapter extends BaseAdapter {

    /**
     * Static, so shared by every instance and replaced by each new adapter.
     */
    private static LayoutInflater inflater = null;
    private Context mContext;
    /**
     * This is a field, so each getView call overwrites the holder left by the previous row.
     */
    private ViewHolder viewHolder;
    private ArrayList<Player> playerList;

    public PlayerAdapter(Context context, ArrayList<Player> items) {
        mContext = context;
        this.playerList = items;
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getViewTypeCount() {
        // No row is recycled (IGNORE_ITEM_VIEW_TYPE), so each row is inflated and bound for its
        // own player.
        return 1;
    }

    @Override
    public int getCount() {
        return playerList.size();
    }

    @Override
    public Object getItem(int position) {
        return playerList.get(position);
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
        final Player player = playerList.get(position);

        viewHolder = new ViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.squad_list_item, null);
            viewHolder.profileTxt = (TextView) convertView.findViewById(R.id.profileTxt);
            viewHolder.playerNameTxt = (TextView) convertView.findViewById(R.id.playerNameTxt);
            viewHolder.playerStyleTxt = (TextView) convertView.findViewById(R.id.playerStyleTxt);
            convertView.setTag(viewHolder);

            // A null name throws NullPointerException here, outside the try below.
            String[] nameWords = player.getName().split("\\s+");

            // Examples: "Ab Cd" gives "AC", and "Rahul" gives "Ra". Any name with two or more
            // words uses only its first two words.
            try {
                if (nameWords.length > 1) {
                    Log.e("Player Name", player.getName());
                    viewHolder.profileTxt.setText("" + nameWords[0].charAt(0) + nameWords[1].charAt(0));
                } else if (nameWords.length == 1) {
                    viewHolder.profileTxt.setText("" + nameWords[0].charAt(0) + nameWords[0].charAt(1));
                }
            } catch (Exception e) {
                // Reached when a charAt is out of range. For example, the one-letter name "A" has
                // no second character, and a name with a leading space splits into an empty first
                // word.
                viewHolder.profileTxt.setText("NA");
            }
            viewHolder.playerNameTxt.setText(player.getName());
            viewHolder.playerStyleTxt.setText(player.getSeasonal_role());

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }


    static class ViewHolder {
        public TextView playerNameTxt, playerStyleTxt, profileTxt;
    }
}

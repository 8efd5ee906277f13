/*
 * Shows two squads side by side, one row per index, with team A's player on the left and team B's
 * on the right. The row count comes from playerListA alone, so team B players beyond team A's size
 * get no row. Where team B is shorter, its text view keeps whatever the layout set. The class also
 * holds a "FantacyTeam" Firebase reference, used only by removeMatch.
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
import com.belnebex.model.FantacyTeam;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;

public class FantacyPlayerAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Both lists are indexed by row position, and list A sets the row count.
     */
    private ArrayList<String> playerListA, playerListB;
    private static LayoutInflater inflater = null;
    private ImageLoader imageLoader;
    private FirebaseDatabase mFirebaseInstance;
    private DatabaseReference mFirebaseDatabase;

    public FantacyPlayerAdapter(Context context, ArrayList<String> playerListA, ArrayList<String> playerListB) {
        this.mContext = context;
        this.playerListA = playerListA;
        this.playerListB = playerListB;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mFirebaseInstance = FirebaseDatabase.getInstance();
        mFirebaseDatabase = mFirebaseInstance.getReference("FantacyTeam");
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getCount() {
        // With 11 players in A and 9 in B this gives 11 rows, and the last two carry no team B
        // name.
        return playerListA.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem returns only team A's player for the row.
        return playerListA.get(i);
    }

    static class ViewHolder {
        public TextView teamAPlayer;
        public TextView teamBPlayer;
        public TextView teamBTxt;
        public ImageView deleteBtn;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.player_list_item, null);

            viewHolder.teamAPlayer = (TextView) convertView.findViewById(R.id.teamAPlayer);
            viewHolder.teamBPlayer = (TextView) convertView.findViewById(R.id.teamBPlayer);


            // For position 8 the check below needs team B to hold at least 9 players before index
            // 8 is read.
            viewHolder.teamAPlayer.setText(playerListA.get(position));
            // Team B may have fewer players than team A
            if (playerListB.size() >= position + 1)
                viewHolder.teamBPlayer.setText(playerListB.get(position));
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        return convertView;
    }

    /**
     * Vibrates for 100 milliseconds, deletes the FantacyTeam child named by the team's key, and
     * asks the list to redraw.
     */
    public void removeMatch(FantacyTeam fantacyTeam) {
        Vibrator v = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(100);

        mFirebaseDatabase.child(fantacyTeam.getKey()).removeValue();

        notifyDataSetChanged();

    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        return IGNORE_ITEM_VIEW_TYPE;
    }
}

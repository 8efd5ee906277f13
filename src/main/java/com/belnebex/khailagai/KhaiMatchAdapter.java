/*
 * Binds the stored match list to rows showing both team names, the winner, and the date and time,
 * each with a delete button. The adapter holds the same list instance the owning activity loaded,
 * so a removal here changes that activity's list too. A delete asks for confirmation and removes
 * the match at the row's position. It then writes the remaining list back to UserPrefs and
 * restarts MatchListActivity without a transition, so the screen reloads from storage.
 */
package com.belnebex.khailagai;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.belnebex.cricketline.R;
import com.belnebex.utils.UserPrefs;
import com.google.gson.Gson;

import java.util.ArrayList;

public class KhaiMatchAdapter extends BaseAdapter {
    /**
     * Must be an Activity, because deleteMatch finishes it and starts the list screen from it.
     */
    private Activity mContext;
    /**
     * Static, so each new adapter replaces it with its own inflater.
     */
    private static LayoutInflater inflater = null;
    private ImageLoader imageLoader;
    private ArrayList<KhaiLagaiMatch> khaiLagaiMatcheList;
    Gson gson;

    public KhaiMatchAdapter(Activity context, ArrayList<KhaiLagaiMatch> khaiLagaiMatcheList) {
        mContext = context;
        this.khaiLagaiMatcheList = khaiLagaiMatcheList;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        gson = new Gson();
    }

    /**
     * No row is recycled (IGNORE_ITEM_VIEW_TYPE), so ListView never hands a row's view back, and
     * the bind-once code in getView shows the right match.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getCount() {
        return khaiLagaiMatcheList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return khaiLagaiMatcheList.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The row position doubles as the id, matching the index the list screen passes on a tap.
        return arg0;
    }

    @Override
    public int getItemViewType(int position) {
        return IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        KhaiLagaiMatch khaiLagaiMatch = khaiLagaiMatcheList.get(position);
        ViewHolder viewHolder = new ViewHolder();
        // Row text and the delete listener are set only when the view is first inflated; this
        // relies on no row being recycled.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lagai_khai_match_item, null);
            viewHolder.teamAtxt = (TextView) convertView.findViewById(R.id.teamAtxt);
            viewHolder.teamBtxt = (TextView) convertView.findViewById(R.id.teamBtxt);
            viewHolder.dateTxt = (TextView) convertView.findViewById(R.id.dateTxt);
            viewHolder.delBtn = (ImageView) convertView.findViewById(R.id.delBtn);
            viewHolder.winnerTeamTxt = (TextView) convertView.findViewById(R.id.winnerTeamTxt);
            convertView.setTag(viewHolder);
            viewHolder.teamAtxt.setText(khaiLagaiMatch.getTeamA());
            viewHolder.teamBtxt.setText(khaiLagaiMatch.getTeamB());
            viewHolder.winnerTeamTxt.setText("Winner: " + khaiLagaiMatch.getWinner());
            viewHolder.dateTxt.setText("Date: " + khaiLagaiMatch.getDate() + ", Time: " + khaiLagaiMatch.getTime());
            // The listener keeps the position it was bound with; that stays right because a delete
            // restarts the screen instead of rebinding rows.
            viewHolder.delBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("Are you sure?");
                    // Not cancelable, so the dialog closes only through Yes or No.
                    builder.setMessage("Delete Match!").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            deleteMatch(position);
                        }
                    }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            });
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }

    /**
     * Removes the match from the shared list and saves the rest; deleting the last match stores an
     * empty JSON array, which the list screen parses to no matches and so sets no adapter.
     */
    private void deleteMatch(int position) {
        Log.e("Position", position + "");
        khaiLagaiMatcheList.remove(position);
        UserPrefs.setKhaiLagai(gson.toJson(khaiLagaiMatcheList), mContext);
        mContext.finish();
        mContext.overridePendingTransition(0, 0);
        mContext.startActivity(new Intent(mContext, MatchListActivity.class));
        mContext.overridePendingTransition(0, 0);
    }

    /**
     * Holds a row's views and is set as the row's tag, so a reused row view can get them back
     * without lookups.
     */
    static class ViewHolder {
        public TextView teamAtxt, teamBtxt, dateTxt, winnerTeamTxt;
        public ImageView delBtn;
    }
}

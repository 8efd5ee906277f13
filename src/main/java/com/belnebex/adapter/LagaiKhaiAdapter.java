/*
 * Fills a list with one row per khai/lagai entry of a single match and handles editing and
 * deleting each row. getView inflates a row, shows the entry's rate, teams, amounts, date and
 * time, and picks a "Khai" or "Lagai" label from isKhai. Edit opens CreateLagaiKhaiActivity with
 * the match index and the row position. Delete asks for confirmation first. It then removes the
 * entry, writes the shortened entry list back into the shared match list, saves all matches as
 * JSON through UserPrefs and restarts KhaiLagaiListActivity, which rebuilds the screen.
 */
package com.belnebex.adapter;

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

import com.belnebex.cricketline.R;
import com.belnebex.khailagai.CreateLagaiKhaiActivity;
import com.belnebex.khailagai.KhaiLagaiItems;
import com.belnebex.khailagai.KhaiLagaiListActivity;
import com.belnebex.khailagai.KhaiLagaiMatch;
import com.belnebex.utils.UserPrefs;
import com.google.gson.Gson;

import java.util.ArrayList;

public class LagaiKhaiAdapter extends BaseAdapter {

    /**
     * Static, so every instance shares one inflater, and each new adapter replaces it.
     */
    private static LayoutInflater inflater = null;
    private Activity mContext;
    private ArrayList<KhaiLagaiItems> khaiLagaiItems;
    /**
     * Position of this adapter's match in khaiLagaiMatcheList; deleteItems writes into that
     * element, and both activity intents pass it on as "index".
     */
    private int index;
    /**
     * Holds every match, not just the current one; deleteItems serializes the whole list, so any
     * match missing from it would be dropped from the saved JSON.
     */
    private ArrayList<KhaiLagaiMatch> khaiLagaiMatcheList;
    private Gson gson;


    public LagaiKhaiAdapter(Activity context, ArrayList<KhaiLagaiItems> items, int i, ArrayList<KhaiLagaiMatch> matchArrayList) {
        mContext = context;
        index = i;
        this.khaiLagaiItems = items;
        this.khaiLagaiMatcheList = matchArrayList;
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        gson = new Gson();
    }

    @Override
    public int getViewTypeCount() {
        // No row is recycled (IGNORE_ITEM_VIEW_TYPE), so convertView is always null and getView
        // binds each fresh row for its own item.
        return 1;
    }

    @Override
    public int getCount() {
        return khaiLagaiItems.size();
    }

    @Override
    public Object getItem(int position) {
        return khaiLagaiItems.get(position);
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
        // Binding happens only for a fresh view, which every call gets, as no row is recycled.
        final KhaiLagaiItems khaiLagaiItem = khaiLagaiItems.get(position);
        ViewHolder viewHolder = new ViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lagai_khai_item, null);
            viewHolder.dateTxt = (TextView) convertView.findViewById(R.id.dateTxt);
            viewHolder.teamBamountTxt = (TextView) convertView.findViewById(R.id.teamBamountTxt);
            viewHolder.teamAamountTxt = (TextView) convertView.findViewById(R.id.teamAamountTxt);
            viewHolder.khaiLagaiTeamTxt = (TextView) convertView.findViewById(R.id.khaiLagaiTeamTxt);
            viewHolder.teamBTxt = (TextView) convertView.findViewById(R.id.teamBTxt);
            viewHolder.teamATxt = (TextView) convertView.findViewById(R.id.teamATxt);
            viewHolder.khaiLagaiTxt = (TextView) convertView.findViewById(R.id.khaiLagaiTxt);
            viewHolder.amountTxt = (TextView) convertView.findViewById(R.id.amountTxt);
            viewHolder.rateTxt = (TextView) convertView.findViewById(R.id.rateTxt);
            viewHolder.editBtn = (ImageView) convertView.findViewById(R.id.editBtn);
            viewHolder.delBtn = (ImageView) convertView.findViewById(R.id.delBtn);

            convertView.setTag(viewHolder);

            viewHolder.rateTxt.setText(khaiLagaiItem.getRate());
            viewHolder.teamATxt.setText(khaiLagaiItem.getTeamA());
            viewHolder.teamBTxt.setText(khaiLagaiItem.getTeamB());
            viewHolder.teamBamountTxt.setText(khaiLagaiItem.getTeamBamount());
            viewHolder.teamAamountTxt.setText(khaiLagaiItem.getTeamAamount());
            viewHolder.khaiLagaiTeamTxt.setText(khaiLagaiItem.getTeam());
            viewHolder.amountTxt.setText(khaiLagaiItem.getAmount());

            // isKhai true shows "Khai"; false shows "Lagai".
            if (khaiLagaiItem.isKhai())
                viewHolder.khaiLagaiTxt.setText("Khai");
            else
                viewHolder.khaiLagaiTxt.setText("Lagai");

            // Built by string concatenation, so a null date or time from the item shows as the
            // word "null".
            viewHolder.dateTxt.setText("Date: " + khaiLagaiItem.getDate() + ", Time: " + khaiLagaiItem.getTime());
            viewHolder.editBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // "child" is the row position captured when this row was built; with "index"
                    // and "isEdit" set to true, the edit screen gets what it needs to find the
                    // entry to change.
                    mContext.startActivity(new Intent(mContext, CreateLagaiKhaiActivity.class).putExtra("index", index).putExtra("isEdit", true).putExtra("child", position));
                }
            });
            viewHolder.delBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Nothing is removed until "Yes" is pressed; "No" only cancels the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("Are you sure?");
                    builder.setMessage("Delete Match!")
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    deleteItems(position);
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });

                    AlertDialog alert = builder.create();
                    alert.show();
                }
            });

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }

    /**
     * Order matters: remove the entry, copy the remaining entries into a new list for the match,
     * save, then relaunch. The new list gives the match its own list object, separate from the
     * adapter's list. Relaunching rebuilds every row, so each row's captured position is correct
     * again. For example, deleting position 1 of [a, b, c] leaves [a, c], and the new rows get
     * positions 0 and 1. overridePendingTransition(0, 0) turns off the transition animation for
     * both the finish and the start.
     */
    private void deleteItems(int position) {

        Log.e("Position",""+position);
        khaiLagaiItems.remove(position);
        ArrayList<KhaiLagaiItems> items = new ArrayList<>();
        items.addAll(khaiLagaiItems);
        khaiLagaiMatcheList.get(index).setKhaiLagaiItemList(items);
        // Saving comes before finish and the new start, so the stored JSON already lacks the entry
        // when KhaiLagaiListActivity opens.
        UserPrefs.setKhaiLagai(gson.toJson(khaiLagaiMatcheList), mContext);
        mContext.finish();
        mContext.overridePendingTransition(0, 0);
        mContext.startActivity(new Intent(mContext, KhaiLagaiListActivity.class).putExtra("index", index));
        mContext.overridePendingTransition(0, 0);
    }

    /**
     * Holds the row's views; it is stored as the row's tag.
     */
    static class ViewHolder {
        public TextView dateTxt, khaiLagaiTxt, amountTxt, rateTxt;
        public TextView teamATxt, teamBTxt, teamBamountTxt, teamAamountTxt, khaiLagaiTeamTxt;
        public ImageView editBtn, delBtn;
    }

}

/*
 * Supplies a ListView with one row per Match, each inflated from admin_match_list_item and showing
 * team A's name from getNameA. getCount and getItem read straight from the list passed to the
 * constructor, and getView either inflates a new row or fetches the ViewHolder stored as the
 * view's tag.
 */
package com.belnebex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.belnebex.cricketline.R;
import com.belnebex.model.Match;

import java.util.List;

public class AdminMatchAdapter extends BaseAdapter {

    private Context mContext;
    private List<Match> matchList;
    /**
     * The inflater is static, so each constructor call replaces it for every instance of this
     * adapter with one from the latest Context.
     */
    private static LayoutInflater inflater = null;
    private ImageLoader imageLoader;

    public AdminMatchAdapter(Context context, List<Match> matchList) {
        this.mContext = context;
        this.matchList = matchList;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

    /**
     * Keeps the row's text view so a reused row can take it from the view tag instead of searching
     * the layout again.
     */
    static class ViewHolder {


        public TextView teamA;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Match match = matchList.get(position);
        AdminMatchAdapter.ViewHolder viewHolder = new AdminMatchAdapter.ViewHolder();
        if (convertView == null) {
            // Inflating with a null parent means the list does not supply layout parameters to the
            // row's root during inflation.
            convertView = inflater.inflate(R.layout.admin_match_list_item, null);

            viewHolder.teamA = (TextView) convertView.findViewById(R.id.teamATxt);


            convertView.setTag(viewHolder);

            viewHolder.teamA.setText(match.getNameA());


        } else {
            viewHolder = (AdminMatchAdapter.ViewHolder) convertView.getTag();
        }


        return convertView;
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the item id.
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // AbsListView keeps only views with a non-negative type in its recycle bin, so these rows
        // are not recycled and getView will usually get a null convertView.
        return IGNORE_ITEM_VIEW_TYPE;
    }
}

/*
 * Shows a bowling scorecard in which each Player becomes a scorecard_bowling_item row with the
 * name and the four values from getOver, getMedin, getBallrun and getWicket. getView binds a row
 * only when it inflates one and returns a passed-in view as it came. The single view type with
 * IGNORE_ITEM_VIEW_TYPE keeps rows from being recycled. A value counts as missing when it is null,
 * has no text, or equals "null" in any case, and a missing value is shown as "0".
 */
package com.belnebex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnebex.cricketline.R;
import com.belnebex.model.Player;

import java.util.ArrayList;

public class ScoreCardBowlingAdapter extends BaseAdapter {

    private ArrayList<Player> playerList;
    /**
     * Static and shared across instances. Each constructor call replaces it, and getView restores
     * it from the context when it is null.
     */
    private static LayoutInflater inflater=null;
    private TextView txtR;
    private Context context;

    /**
     * Leaves the list and context null; getCount and getView need the two-argument constructor
     * first.
     */
    public ScoreCardBowlingAdapter() {
    }

    public ScoreCardBowlingAdapter(Context context, ArrayList<Player> list) {
        playerList=list;
        this.context=context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /********* Create a holder Class to contain inflated xml file elements *********/
    static class ViewHolder {
        public TextView bowlerName;
        public TextView overTxt;
        public TextView medianTxt;
        public TextView runTxt;
        public TextView wicketTxt;
    }

    /**
     * One view type, and no view is reused (IGNORE_ITEM_VIEW_TYPE), so each row is bound for its
     * own bowler.
     */
    @Override
    public int getViewTypeCount() {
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

        View vi=convertView;
        // Replaced by the tag of the passed-in view on the reuse branch, so this instance only
        // matters for a new row.
        ViewHolder holder = new ViewHolder();
        final Player player = playerList.get(position);
        if(inflater==null)
            inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(convertView==null){
            vi = inflater.inflate(R.layout.scorecard_bowling_item, null);
            holder.bowlerName = (TextView) vi.findViewById(R.id.bowlerName);
            holder.overTxt= (TextView) vi.findViewById(R.id.overTxt);
            holder.medianTxt = (TextView) vi.findViewById(R.id.medianTxt);
            holder.runTxt = (TextView) vi.findViewById(R.id.runTxt);
            holder.wicketTxt = (TextView) vi.findViewById(R.id.wicketTxt);
            vi.setTag(holder);

            // The over count picks the branch. With a usable count, each other value falls back to
            // "0" on its own; otherwise all four read "0". The inner over check repeats this outer
            // test.
            if(player.getOver()!=null && player.getOver().length()>0 && !player.getOver().equalsIgnoreCase("null")){


                if(player.getOver()!=null && player.getOver().length()>0 && !player.getOver().equalsIgnoreCase("null")){
                    holder.overTxt.setText(""+ player.getOver());
                }else{
                    holder.overTxt.setText("0");
                }
                if(player.getMedin()!=null && player.getMedin().length()>0 && !player.getMedin().equalsIgnoreCase("null")){
                    holder.medianTxt.setText("" +player.getMedin());
                }else{
                    holder.medianTxt.setText("0");
                }
                if(player.getBallrun()!=null && player.getBallrun().length()>0 && !player.getBallrun().equalsIgnoreCase("null")){
                    holder.runTxt.setText("" + player.getBallrun());
                }else{
                    holder.runTxt.setText("0");
                }
                // Example: over "4" and wicket "null" put 4 in overTxt and 0 in wicketTxt.
                if(player.getWicket()!=null && player.getWicket().length()>0 && !player.getWicket().equalsIgnoreCase("null")){
                    holder.wicketTxt.setText("" + player.getWicket());
                }else{
                    holder.wicketTxt.setText("0");
                }
            }else{
                holder.overTxt.setText("0");
                holder.medianTxt.setText("0");
                holder.runTxt.setText("0");
                holder.wicketTxt.setText("0");
            }
            // A null name becomes the text "null" through concatenation.
            holder.bowlerName.setText("" + player.getName());
        }
        else
            holder=(ViewHolder)vi.getTag();

        return vi;
    }
}

/*
 * Shows a batting scorecard in which each Player in the list becomes one list_item_scorecard row
 * with name, runs, balls, fours, sixes and dismissal. getView reads the player at the position and
 * inflates and fills a row only when no view is passed in. A passed-in view is handed back
 * unchanged; the single view type and IGNORE_ITEM_VIEW_TYPE keep the list from passing in recycled
 * rows. Each stat is a String treated as missing when null, without text, or equal to "null" in
 * any case.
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

public class ScoreCardAdapter extends BaseAdapter {

    private ArrayList<Player> playerList;
    /**
     * Static and shared by all instances. Each constructor call replaces it, and getView rebuilds
     * it from the context if it is still null.
     */
    private static LayoutInflater inflater=null;
    TextView txtR;
    Context context;

    /**
     * Leaves the list and context null, so the other constructor must be used before getCount or
     * getView is called.
     */
    public ScoreCardAdapter() {
    }

    public ScoreCardAdapter(Context context, ArrayList<Player> list) {
        playerList=list;
        this.context=context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /********* Create a holder Class to contain inflated xml file elements *********/
    static class ViewHolder {
        public TextView playerName;
        public TextView run;
        public TextView ball;
        public TextView fours;
        public TextView sixes;
        public TextView outBy;
    }

    /**
     * One view type, and no row is recycled (IGNORE_ITEM_VIEW_TYPE), so each row is bound for its
     * own player.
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
        // A fresh holder is made on each call; on the reuse branch it is replaced by the tag of
        // the passed-in view.
        ViewHolder holder = new ViewHolder();
        final Player player = playerList.get(position);
        if(inflater==null)
            inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(convertView==null){
            vi = inflater.inflate(R.layout.list_item_scorecard, null);
            holder.playerName = (TextView) vi.findViewById(R.id.playerName);
            holder.run= (TextView) vi.findViewById(R.id.playerRuns);
            holder.ball = (TextView) vi.findViewById(R.id.playerBalls);
            holder.fours = (TextView) vi.findViewById(R.id.totalFours);
            holder.sixes = (TextView) vi.findViewById(R.id.totalSix);
            holder.outBy = (TextView) vi.findViewById(R.id.outBy);

            vi.setTag(holder);

            // The ball count picks the branch. With a usable ball count, each stat falls back to
            // "0" on its own and an empty dismissal reads "Not Out". Without one, all four stats
            // read "0" and the dismissal is left blank. Example: balls "12" and fours "null" give
            // 12 balls and 0 fours.
            if(player.getBall()!=null && player.getBall().length()>0 && !player.getBall().equalsIgnoreCase("null")){

                if(player.getBatrun()!=null && player.getBatrun().length()>0 && !player.getBatrun().equalsIgnoreCase("null")){
                    holder.run.setText("" + player.getBatrun());
                }else{
                    holder.run.setText("0");
                }
                if(player.getBall()!=null && player.getBall().length()>0 && !player.getBall().equalsIgnoreCase("null")){
                    holder.ball.setText("" +player.getBall());
                }else{
                    holder.ball.setText("0");
                }
                if(player.getFour()!=null && player.getFour().length()>0 && !player.getFour().equalsIgnoreCase("null")){
                    holder.fours.setText("" + player.getFour());
                }else{
                    holder.fours.setText("0");
                }
                if(player.getSix()!=null && player.getSix().length()>0 && !player.getSix().equalsIgnoreCase("null")){
                    holder.sixes.setText("" + player.getSix());
                }else{
                    holder.sixes.setText("0");
                }
                // The dismissal is only checked for null and empty text, not for the literal
                // "null", so that text would be shown as it is.
                if(player.getOutBy()!=null && player.getOutBy().length()>0){
                    holder.outBy.setText("" + player.getOutBy());
                }else{
                    holder.outBy.setText("Not Out");
                }
            }else{
                holder.run.setText("0");
                holder.ball.setText("0");
                holder.fours.setText("0");
                holder.sixes.setText("0");
                holder.outBy.setText("");
            }
            // String concatenation turns a null name into the text "null" rather than throwing.
            holder.playerName.setText(""+player.getName());
        }
        else
            holder=(ViewHolder)vi.getTag();

        return vi;
    }
}

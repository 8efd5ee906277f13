/*
 * Binds a list of MyAnswer records to list rows, one row per record showing the point value,
 * question, correct answer, the user's answer and a date. getView inflates que_list_item for a new
 * row, keeps its child views in a ViewHolder saved as the row's tag, and then writes every field
 * on every call. The result icon is chosen by comparing the two answers.
 */
package com.belnebex.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnebex.cricketline.R;
import com.belnebex.model.MyAnswer;
import com.belnebex.utils.Utils;

import java.util.List;

public class QueAnsAdapter extends  BaseAdapter {

    Activity activity;
    List<MyAnswer> myAnswerList;
    /**
     * Static, so every instance shares one inflater, and each constructor call replaces it with
     * the inflater of the newest adapter's activity.
     */
    private static LayoutInflater inflater=null;

    public QueAnsAdapter(Activity activity, List<MyAnswer> answerList) {
        myAnswerList=answerList;
        inflater = activity.getLayoutInflater();
        this.activity = activity;
    }

    /********* Create a holder Class to contain inflated xml file elements *********/
    static class ViewHolder {
        TextView quePointTxt;
        TextView queTxt;
        TextView anstxt;
        TextView myAnstxt;
        TextView dateTxt;
        ImageView ansIcon;
    }

    /**
     * One view type, and no row view is handed back for reuse (IGNORE_ITEM_VIEW_TYPE).
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getCount() {
        return myAnswerList.size();
    }

    @Override
    public Object getItem(int position) {
        return myAnswerList.get(position);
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
        ViewHolder holder;
        final MyAnswer mItem = myAnswerList.get(position);
        Utils.getUser(activity);

        // Only a freshly inflated row runs the findViewById lookups. A passed-in row takes the
        // holder saved in its tag, so both paths reach the binding below with a filled holder.
        if(convertView==null){
            vi = inflater.inflate(R.layout.que_list_item, null);
            holder=new ViewHolder();
            holder.quePointTxt = (TextView) vi.findViewById(R.id.quePointTxt);
            holder.queTxt = (TextView) vi.findViewById(R.id.queTxt);
            holder.anstxt = (TextView) vi.findViewById(R.id.anstxt);
            holder.myAnstxt = (TextView) vi.findViewById(R.id.myAnstxt);
            holder.ansIcon = (ImageView) vi.findViewById(R.id.ansIcon);
            holder.dateTxt = (TextView) vi.findViewById(R.id.dateTxt);
            vi.setTag(holder);

        }
        else
            holder=(ViewHolder)vi.getTag();
        // Concatenating with an empty string turns the point into a String, so setText shows it as
        // text.
        holder.quePointTxt.setText(""+mItem.getPoint());
        holder.queTxt.setText(mItem.getQue());
        holder.anstxt.setText(mItem.getAnswer());
        holder.myAnstxt.setText(mItem.getMyAnswer());
        holder.dateTxt.setText(mItem.getDate());

        // Case is ignored. For example, answer "Yes" with my answer "yes" shows the right icon,
        // and "No" against "yes" shows the wrong icon. A mismatch where the answer has no text
        // sets no icon and leaves whatever background the view already had.
        if(mItem.getAnswer().equalsIgnoreCase(mItem.getMyAnswer())){
            holder.ansIcon.setBackgroundResource(R.drawable.icon_ans_right);
        }else  if(mItem.getAnswer().length()>0){
            holder.ansIcon.setBackgroundResource(R.drawable.icon_ans_wrong);
        }

        return vi;
    }
}

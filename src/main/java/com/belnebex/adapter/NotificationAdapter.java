/*
 * Shows each notification's message as a single line of text in a list.
 */
package com.belnebex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnebex.cricketline.R;
import com.belnebex.model.Notification;

import java.util.ArrayList;

public class NotificationAdapter extends BaseAdapter {

    /**
     * Static, so shared by every instance and replaced by each new adapter.
     */
    private static LayoutInflater inflater = null;
    private Context mContext;
    private ArrayList<Notification> notificationList;

    public NotificationAdapter(Context context, ArrayList<Notification> items) {
        mContext = context;
        this.notificationList = items;
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getViewTypeCount() {
        // No row is recycled (IGNORE_ITEM_VIEW_TYPE), so each row is inflated and bound for its
        // own notification.
        return 1;
    }

    @Override
    public int getCount() {
        return notificationList.size();
    }

    @Override
    public Object getItem(int position) {
        return notificationList.get(position);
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
        // position must be within notificationList, or get throws.
        final Notification notification = notificationList.get(position);

        ViewHolder viewHolder = new ViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.noti_item, null);
            // The TextView is found by the text1 id from the Google Play services R class. If
            // noti_item gives its TextView a different id, findViewById returns null and the
            // setText below throws.
            viewHolder.text1 = (TextView) convertView.findViewById(com.google.android.gms.R.id.text1);
            convertView.setTag(viewHolder);
            viewHolder.text1.setText(notification.getMessage());
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }


    static class ViewHolder {
        public TextView text1;
    }
}

/*
 * Renders chat messages as bubbles, each row showing the message text and the sender's user name.
 * The bubble drawable and alignment depend on whether the message's sender id matches the user
 * from Utils.getUser. Each field is bound on every getView call, so a reused row shows the current
 * message. add appends to the backing list, and the list view only sees the new message after
 * notifyDataSetChanged.
 */
package com.belnebex.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnebex.cricketline.R;
import com.belnebex.model.ChatEntities;
import com.belnebex.model.User;
import com.belnebex.utils.Utils;

import java.util.List;

public class ChatAdapter extends BaseAdapter {

    List<ChatEntities> chatMessageList;
    Activity activity;
    private static LayoutInflater inflater = null;

    public ChatAdapter(Activity activity, List<ChatEntities> chatMessageList) {
        this.chatMessageList = chatMessageList;
         // Uses the activity's own inflater; the static field is overwritten by each new
         // ChatAdapter.
         inflater = activity.getLayoutInflater();
        this.activity = activity;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getCount() {
        return chatMessageList.size();
    }

    @Override
    public Object getItem(int i) {
        return chatMessageList.get(i);
    }

    static class ViewHolder {
        TextView msg;
        TextView time_text;
        LinearLayout layout;
        LinearLayout parent_layout;

    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        ChatEntities chatMessage = chatMessageList.get(position);
        // Utils.getUser is fetched for every row, and the sender comparison below needs both it
        // and getSenderId to be non-null.
        User user = Utils.getUser(activity);
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.chatbubble, null);
            holder = new ViewHolder();
            holder.msg = (TextView) convertView.findViewById(R.id.message_text);
            holder.time_text = (TextView) convertView.findViewById(R.id.time_text);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.bubble_layout);
            holder.parent_layout = (LinearLayout) convertView.findViewById(R.id.bubble_layout_parent);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.msg.setVisibility(View.VISIBLE);


        holder.msg.setText(chatMessage.getMessage());
        // Despite its name, time_text holds the sender's user name.
        holder.time_text.setText(chatMessage.getUserName());

        // Own messages on the right, others on the left
        if (chatMessage.getSenderId().equalsIgnoreCase(user.getId())) {
            // The sender match uses equalsIgnoreCase, so ids that differ only in letter case count
            // as the user's own.
            holder.layout.setBackgroundResource(R.drawable.bubble4);
            holder.parent_layout.setGravity(Gravity.RIGHT);

        } else {
            holder.layout.setBackgroundResource(R.drawable.bubble1);
            holder.parent_layout.setGravity(Gravity.LEFT);
        }

        // Text color is set to white on every bind, whichever bubble drawable was chosen.
        holder.msg.setTextColor(Color.WHITE);

        return convertView;
    }

    public void add(ChatEntities object) {
        // Appending does not notify the list; notifyDataSetChanged must follow before the message
        // appears.
        chatMessageList.add(object);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 with a type count of 1 lets AbsListView recycle these rows, which is why getView
        // rebinds every field.
        return 0;
    }
}

/*
 * Lists money requests from the "MoneyRequest" database node, one winner_list_item row each
 * showing phone, name and point, with a delete button per row. getView uses a ViewHolder, and rows
 * can be recycled, so every field and the click listener are rewritten on each call. removeRequest
 * vibrates, deletes the request's child under that node by id, removes it from the list and
 * redraws.
 */
package com.belnebex.adapter;

import android.app.Activity;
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
import com.belnebex.model.MoneyRequest;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;

public class WinnerAdapter extends BaseAdapter {

    private Activity mContext;

    private ArrayList<MoneyRequest> requestList;
    private static LayoutInflater inflater = null;
    private ImageLoader imageLoader;
    private FirebaseDatabase mFirebaseInstance;
    private DatabaseReference mFirebaseDatabase;


    public WinnerAdapter(Activity c, ArrayList<MoneyRequest> list) {
        mContext = c;
        requestList = list;
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mFirebaseInstance = FirebaseDatabase.getInstance();
        // Requests are deleted as children of this node, keyed by each request's id.
        mFirebaseDatabase = mFirebaseInstance.getReference("MoneyRequest");

    }

    /***
     * ********* Create a holder Class to contain inflated xml file elements
     * ********
     */
    static class ViewHolder {
        public TextView quetxt;
        public TextView nametxt;
        public TextView quePointTxt;
        public ImageView editBtn;
        public ImageView delBtn;
    }

    /**
     * One view type: any row view may be recycled, as getView rebinds it.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getCount() {
        return requestList.size();
    }

    @Override
    public Object getItem(int position) {
        return requestList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning 0 for each row matches the single type counted above; types must lie from 0 to
        // getViewTypeCount() minus 1.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        final MoneyRequest moneyRequest = requestList.get(position);
        ViewHolder holder;

        if (convertView == null) {
            vi = inflater.inflate(R.layout.winner_list_item, null);
            holder = new ViewHolder();
            holder.quetxt = (TextView) vi.findViewById(R.id.quetxt);
            holder.nametxt = (TextView) vi.findViewById(R.id.nametxt);
            holder.quePointTxt = (TextView) vi.findViewById(R.id.quePointTxt);
            holder.editBtn = (ImageView) vi.findViewById(R.id.editBtn);
            holder.delBtn = (ImageView) vi.findViewById(R.id.delBtn);
            vi.setTag(holder);

        }

        else
            holder = (ViewHolder) vi.getTag();

        // Written on every call, so a reused row shows its current request. The phone number goes
        // into the field named quetxt.
        holder.quetxt.setText(moneyRequest.getPhone());
        holder.nametxt.setText(moneyRequest.getName());
        holder.quePointTxt.setText("" + moneyRequest.getPoint());

        // A new listener replaces the old one on each bind, so a recycled row deletes the request
        // and position it now shows, not those it showed before.
        holder.delBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeRequest(moneyRequest, position);
            }
        });

        return vi;
    }

    public void removeRequest(final MoneyRequest moneyRequest, final int position) {
        Vibrator vibrator = (Vibrator) mContext.getSystemService(mContext.VIBRATOR_SERVICE);

        // Vibrate for 100 milliseconds
        vibrator.vibrate(100);
        // The database delete is not awaited; the row is dropped from the local list at once.
        mFirebaseDatabase.child(moneyRequest.getId()).removeValue();
        // requestList is the list passed to the constructor, so the caller's list shrinks too.
        // Example: deleting position 2 of 5 shifts the later requests down one, leaving 4 rows
        // after notifyDataSetChanged.
        requestList.remove(position);
        notifyDataSetChanged();
    }
}

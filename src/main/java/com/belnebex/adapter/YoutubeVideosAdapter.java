/*
 * Lists YouTube videos as youtube_data_item rows with a title and a thumbnail. getView inflates a
 * fresh row on every call without using convertView. Picasso loads the thumbnail image, whose
 * address is built around the value from getVideoUrl.
 */
package com.belnebex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnebex.cricketline.R;
import com.belnebex.model.YoutubeData;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class YoutubeVideosAdapter extends BaseAdapter {


    ArrayList<YoutubeData> youtubeData;
    Context context;
    private static LayoutInflater inflater = null;

    public YoutubeVideosAdapter(Context context, ArrayList<YoutubeData> videoList) {
        youtubeData = videoList;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return youtubeData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not the YoutubeData at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = new Holder();

        YoutubeData video = youtubeData.get(position);

        View rowView;

        // Each call inflates and looks up views anew; the Holder is only a local bundle for this
        // call and is never stored as a tag.
        rowView = inflater.inflate(R.layout.youtube_data_item, null);

        holder.thumbnail = (ImageView) rowView.findViewById(R.id.thumbnail);
        holder.title = (TextView) rowView.findViewById(R.id.title);

        holder.title.setText(video.getVideoTitle());
        Log.e("Thumb url", "http://img.youtube.com/vi/" + video.getVideoUrl() + "/0.jpg");

        // Picasso loads the image in the background and sets it on the ImageView when it arrives,
        // so getView returns before the thumbnail appears.
        Picasso
                .with(context)
                .load("http://img.youtube.com/vi/" + video.getVideoUrl() + "/0.jpg")
                .into(holder.thumbnail);


        return rowView;
    }

    public class Holder {
        TextView title;
        ImageView thumbnail;
    }


}

/*
 * Shows one row per cricket match, with both teams' names, scores, overs, the venue, a message, a
 * converted date and two flag images loaded with Picasso. getView inflates and fills each row.
 * Score and over fields that end up empty are hidden, and the delete button appears only in one
 * app mode. The class also has three public date helpers. changeDateFormate parses an ISO-like
 * timestamp and passes its formatted text to parseDateToddMMyyyy, which returns a "dd MMM yyyy"
 * string. convertServerDateToUserTimeZone converts a UTC timestamp to Asia/Kolkata time in the
 * same pattern.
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

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.belnebex.cricketline.R;
import com.belnebex.cricketline.SplashActivity;
import com.belnebex.model.Matches;
import com.belnebex.utils.AppMethod;
import com.belnebex.utils.Utils;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class MatchAdapter extends BaseAdapter {

    /**
     * Static, so all instances share one inflater, and each constructor replaces it.
     */
    private static LayoutInflater inflater = null;
    private Context mContext;
    /**
     * This is a field, not a local, so each getView call overwrites the holder left by the
     * previous row.
     */
    private ViewHolder viewHolder;
    private List<Matches> matchList;
    private ImageLoader imageLoader;
    private FirebaseDatabase mFirebaseInstance;
    private DatabaseReference mFirebaseDatabase;

    public MatchAdapter(Context context, List<Matches> items) {
        mContext = context;
        this.matchList = items;
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mFirebaseInstance = FirebaseDatabase.getInstance();
        // Reference to the "Match" node of the Firebase Realtime Database, taken once per adapter.
        mFirebaseDatabase = mFirebaseInstance.getReference("Match");
    }

    @Override
    public int getViewTypeCount() {
        // No row is recycled (IGNORE_ITEM_VIEW_TYPE), so each row is inflated and filled for its
        // own item.
        return 1;
    }

    @Override
    public int getCount() {
        return matchList.size();
    }

    @Override
    public Object getItem(int position) {
        return matchList.get(position);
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
        // position must be within matchList, or get throws.
        final Matches matches = matchList.get(position);

        viewHolder = new MatchAdapter.ViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.match_list_item, null);
            viewHolder.teamA = (TextView) convertView.findViewById(R.id.teamATxt);
            viewHolder.teamAScoreTxt = (TextView) convertView.findViewById(R.id.teamAScoreTxt);
            viewHolder.teamAOverTxt = (TextView) convertView.findViewById(R.id.teamAOverTxt);
            viewHolder.teamBTxt = (TextView) convertView.findViewById(R.id.teamBTxt);
            viewHolder.teamBScoreTxt = (TextView) convertView.findViewById(R.id.teamBScoreTxt);
            viewHolder.teamBOverTxt = (TextView) convertView.findViewById(R.id.teamBOverTxt);
            viewHolder.tossTxt = (TextView) convertView.findViewById(R.id.tossTxt);
            viewHolder.messageTxt = (TextView) convertView.findViewById(R.id.messageTxt);
            viewHolder.dateTxt = (TextView) convertView.findViewById(R.id.dateTxt);
            viewHolder.teamAName = (TextView) convertView.findViewById(R.id.teamAName);
            viewHolder.teamBName = (TextView) convertView.findViewById(R.id.teamBName);
            viewHolder.delBtn = (ImageView) convertView.findViewById(R.id.delBtn);
            viewHolder.teamAflag = (NetworkImageView) convertView.findViewById(R.id.teamAFlag);
            viewHolder.teamBflag = (NetworkImageView) convertView.findViewById(R.id.teamBFlag);

            viewHolder.teamA.setText(matches.getTeamA());
            viewHolder.teamAScoreTxt.setText(matches.getTeamAScore());
            viewHolder.teamAOverTxt.setText(matches.getTeamAOver());
            viewHolder.teamBTxt.setText(matches.getTeamB());
            viewHolder.teamBScoreTxt.setText(matches.getTeamBScore());
            viewHolder.teamBOverTxt.setText(matches.getTeamBOver());
            // Only the venue text before the first comma is shown: "Stadium, City" gives
            // "Stadium", and a venue with no comma is shown whole. A null venue throws
            // NullPointerException here.
            viewHolder.tossTxt.setText("" + matches.getVenue().split(",")[0]);
            viewHolder.messageTxt.setText(matches.getMessage());
            // The date text comes from Utils.changeGmtToIstDate, not from this class's own date
            // helpers.
            viewHolder.dateTxt.setText(Utils.changeGmtToIstDate(matches.getDate()));

            Log.e("Team A Score", "Score" + matches.getTeamAScore() + "Overs" + matches.getTeamAOver());

            Picasso p = Picasso.with(mContext);
            // The flag URL ends in the lower-cased team name followed by "_s.png", so team "India"
            // requests "india_s.png". Picasso loads it asynchronously into the NetworkImageView,
            // which is an ImageView. A null team name throws here.
            p.load("http://img.litzscore.com/flags/" + matches.getTeamA().toLowerCase() + "_s.png").into(viewHolder.teamAflag);
            viewHolder.teamAName.setText("" + matches.getTeamA());
            viewHolder.teamBName.setText("" + matches.getTeamB());
            Picasso pp = Picasso.with(mContext);
            pp.load("http://img.litzscore.com/flags/" + matches.getTeamB().toLowerCase() + "_s.png").into(viewHolder.teamBflag);
            // The delete button is shown only when SplashActivity.mode equals 1.
            if (SplashActivity.mode == 1) {
                viewHolder.delBtn.setVisibility(View.VISIBLE);
            } else {
                viewHolder.delBtn.setVisibility(View.GONE);
            }

            convertView.setTag(viewHolder);

            // These checks read the text already set above, so they must stay after the setText
            // calls. An empty score or over field is set to GONE, so it takes no space instead of
            // leaving a blank gap.
            if (viewHolder.teamAScoreTxt.getText().length() > 0) {
                viewHolder.teamAScoreTxt.setVisibility(View.VISIBLE);
            } else {
                viewHolder.teamAScoreTxt.setVisibility(View.GONE);
            }
            if (viewHolder.teamBScoreTxt.getText().length() > 0) {
                viewHolder.teamBScoreTxt.setVisibility(View.VISIBLE);
            } else {
                viewHolder.teamBScoreTxt.setVisibility(View.GONE);
            }
            if (viewHolder.teamAOverTxt.getText().length() > 0) {
                viewHolder.teamAOverTxt.setVisibility(View.VISIBLE);
            } else {
                viewHolder.teamAOverTxt.setVisibility(View.GONE);
            }

            if (viewHolder.teamBOverTxt.getText().length() > 0) {
                viewHolder.teamBOverTxt.setVisibility(View.VISIBLE);
            } else {
                viewHolder.teamBOverTxt.setVisibility(View.GONE);
            }

        } else {
            viewHolder = (MatchAdapter.ViewHolder) convertView.getTag();
        }

        return convertView;
    }


    /**
     * getView binds only teamAflag and teamBflag (the NetworkImageView fields) for flags.
     */
    static class ViewHolder {
        public TextView teamA, teamAScoreTxt, teamAOverTxt, teamBScoreTxt, teamBOverTxt, teamBTxt, dateTxt, tossTxt, messageTxt, teamAFlag, teamBFlag, teamBName, teamAName;
        NetworkImageView teamAflag, teamBflag;
        ImageView delBtn;

    }

    /**
     * The input pattern expects the date, a literal 'T', hours and minutes, then the literal
     * "+00", then seconds. The parser uses the default time zone, and that zone is copied to the
     * output formatter, so the time is reformatted without a zone shift. A null date throws
     * NullPointerException at toString. The returned value comes from the line after the try, not
     * from the assignment inside it.
     */
    public String changeDateFormate(String date) {
        Log.e("ISO TIME", "" + date);
        Date now = new Date();
        Date source = now;
        String dateTime = null;
        DateFormat dateTimeFormatter = new SimpleDateFormat(AppMethod.MATCH_DATE_FORMAT, Locale.ENGLISH);
        SimpleDateFormat simpleFormatter = new SimpleDateFormat();
        simpleFormatter.applyPattern("yyyy-MM-dd'T'HH:mm'+00':ss");
        try {
            source = simpleFormatter.parse(date.toString());
            dateTimeFormatter.setTimeZone(simpleFormatter.getTimeZone());
            dateTime = dateTimeFormatter.format(source);
            Log.e("IST TIME", "" + dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // On a parse failure the current time is formatted instead
        dateTime = parseDateToddMMyyyy(dateTimeFormatter.format(source).replace("India Standard Time", "").trim());
        return dateTime;
    }


    /**
     * Parses text in AppMethod.MATCH_DATE_FORMAT with English month and day names. It returns a
     * day, abbreviated month and four-digit year; outputFormat has no locale, so the month name
     * follows the device's default locale. A ParseException is printed and null returned; null
     * input throws instead.
     */
    public String parseDateToddMMyyyy(String time) {
        String inputPattern = AppMethod.MATCH_DATE_FORMAT;
        String outputPattern = "dd MMM yyyy";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.ENGLISH);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);
        Date date = null;
        String str = null;
        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }


    /**
     * Parses the string as UTC and formats it in Asia/Kolkata with the same pattern, so the result
     * still ends in the literal 'Z' even though it shows Kolkata time. Example: T10:00:00Z becomes
     * T15:30:00Z, and T20:00:00Z rolls over to the next day at T01:30:00Z, because the offset is
     * +5:30. Any exception, including null or non-matching input, returns "0000-00-00 00:00:00",
     * which uses a space rather than 'T'.
     */
    public String convertServerDateToUserTimeZone(String serverDate) {
        String outputFormat = "yyyy-MM-dd'T'HH:mm:ss'Z'";

        String defaultTime = "0000-00-00 00:00:00";
        try {
            final SimpleDateFormat sdf = new SimpleDateFormat(
                    outputFormat, Locale.UK);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            final Date date = sdf.parse(serverDate);

            TimeZone destinationTimezone = TimeZone.getTimeZone("Asia/Kolkata");
            final SimpleDateFormat destiSDF = new SimpleDateFormat(
                    outputFormat, Locale.UK);
            destiSDF.setTimeZone(destinationTimezone);
            final String convertedDate = destiSDF.format(date);
            return convertedDate;
        } catch (Exception e) {
        }
        return defaultTime;
    }
}

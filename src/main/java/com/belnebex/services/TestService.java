/*
 * Runs a GET request as soon as it is constructed and handles the ServiceEvents callbacks from
 * GetServices. StartedRequest shows a blocking progress dialog that every other callback
 * dismisses. Finished turns the "data.cards" array of a successful response into Matches in
 * MainActivity.matchesList, opens MatchActivity and can finish the calling activity. An exception
 * callback only closes the dialog.
 */
package com.belnebex.services;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;

import com.belnebex.cricketline.MainActivity;
import com.belnebex.cricketline.MatchActivity;
import com.belnebex.model.Matches;
import com.belnebex.utils.Constants;
import com.belnebex.utils.Utils;
import com.belnebex.webservices.GetServices;
import com.belnebex.webservices.ServiceEvents;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestService implements ServiceEvents {

    Activity context;
    String url;
    private ProgressDialog pd;
    /**
     * When true, the calling activity is finished after MatchActivity starts.
     */
    private boolean activityStatus;


    /**
     * Construction alone starts the network call; there is no separate start method.
     */
    public TestService(Activity context,String url,boolean activityStatus) {
        this.context = context;
        this.url = url;
        this.activityStatus = activityStatus;

        getData(url);
    }

    private void getData(String url) {


        // When offline, a "No Internet" dialog is shown and no GetServices is created, so none of
        // the callbacks below run.
        if (Utils.isOnline(context)) {

            Log.e(Constants.TAG, "getCreatePostRequest is::> " + url);
            GetServices getServices = new GetServices(this, context);
            try {
                getServices.RestCallGet(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Utils.showDialog(context,"","No Internet");
        }
    }

    @Override
    public void StartedRequest() {
        // Kept in a field so the completion callbacks can dismiss it; it cannot be cancelled, so
        // the user waits for the request to end.
        pd = ProgressDialog.show(context, "", "Please wait");
        pd.setCancelable(false);
    }

    @Override
    public void Finished(String requestCode, Object object) {
        // pd may be null if StartedRequest never ran.
        if (pd != null) {
            pd.dismiss();
        }

        String response = (String) object;
        Log.e(Constants.TAG, response);
        Gson gson = new Gson();

        // The list is cleared before parsing, so a false status or a parse error leaves it empty
        // or only partly filled.
        MainActivity.matchesList.clear();

        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getBoolean("status")) {
                JSONObject dataObj = jsonObject.getJSONObject("data");
                JSONArray jsonArray = dataObj.getJSONArray("cards");

                // Every key read below must exist; a missing one throws JSONException, which ends
                // the loop, keeps the matches already added and skips starting MatchActivity.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jObj = jsonArray.getJSONObject(i);
                    Matches matches = new Matches();

                    matches.setStatus(jObj.getString("status"));
                    matches.setFormat(jObj.getString("format").toUpperCase());
                    // short_name is expected to read like "A vs B"; split takes the text on either
                    // side, and one without "vs" gives no second team.
                    String[] teams = jObj.getString("short_name").split("vs");
                    // Example: "IND vs AUS" splits into "IND " and " AUS", which trim to "IND" and
                    // "AUS".
                    matches.setTeamA(teams[0].trim());
                    matches.setTeamB(teams.length > 1 ? teams[1].trim() : "");
                    matches.setVenue(jObj.getString("venue"));
                    matches.setKey(jObj.getString("key"));

                    JSONObject dateObj = jObj.getJSONObject("start_date");
                    matches.setDate(dateObj.getString("iso"));

                    // Only completed matches read the "msgs.info" result text; every other status
                    // gets the "To be played" placeholder.
                    if(jObj.getString("status").equalsIgnoreCase("completed")){
                        JSONObject msgObj = jObj.getJSONObject("msgs");
                        matches.setMessage(msgObj.getString("info"));
                    }else {
                        matches.setMessage("To be played");
                    }

                    MainActivity.matchesList.add(matches);
                }

                // Starts only after the whole card list has been parsed into matchesList.
                context.startActivity(new Intent(context, MatchActivity.class));
                if (activityStatus){
                    context.finish();
                }

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void FinishedWithException(Exception ex) {
        if (pd != null) {
            pd.dismiss();
        }
    }

    @Override
    public void EndedRequest() {
        if (pd != null) {
            pd.dismiss();
        }
    }
}

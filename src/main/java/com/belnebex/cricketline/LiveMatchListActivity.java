/*
 * Lists the matches currently in progress, fetched from the REST API each time the screen resumes,
 * using an access token read from preferences. GetServices reports back through the ServiceEvents
 * callbacks. StartedRequest shows a blocking progress dialog. Finished parses the JSON cards into
 * Matches, keeps those whose status is started, and either fills the list or shows the empty
 * message. FinishedWithException and EndedRequest dismiss the dialog. Tapping a row opens
 * ScorecardActivity with that match, its key and flag image URLs built from the lowercased team
 * codes.
 */
package com.belnebex.cricketline;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belnebex.adapter.MatchAdapter;
import com.belnebex.base.BaseActivityNew;
import com.belnebex.model.Matches;
import com.belnebex.utils.Constants;
import com.belnebex.utils.PrefernceSettings;
import com.belnebex.utils.Utils;
import com.belnebex.webservices.GetServices;
import com.belnebex.webservices.ServiceEvents;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveMatchListActivity extends BaseActivityNew implements ServiceEvents {

    private MatchAdapter adapter;
    /**
     * Backs the list rows; Finished refills it on each response and the row click handler indexes
     * it by position.
     */
    private ArrayList<Matches> matchList;
    private ListView list;
    private ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_match_list);
        init();
    }

    public void init() {
        list = (ListView) findViewById(R.id.list);
        matchList = new ArrayList<>();
        PrefernceSettings.openDataBase(LiveMatchListActivity.this);
        setTextViewText(R.id.txtTitle, "Scoreboard");
        setClick(R.id.backImage);
        setClick(R.id.goToBackBtn);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast requires Matches to be Serializable so it can travel as an extra. The
                // flag URLs use the lowercased team codes, so "IND" becomes "ind".
                startActivity(new Intent(LiveMatchListActivity.this, ScorecardActivity.class)
                        .putExtra("matchListObj", (Serializable) matchList.get(position))
                        .putExtra("urlkey", matchList.get(position).getKey())
                        .putExtra("flagA", "http://img.litzscore.com/flags/" + matchList.get(position).getTeamA().toLowerCase() + "_s.png")
                        .putExtra("flagB", "http://img.litzscore.com/flags/" + matchList.get(position).getTeamB().toLowerCase() + "_s.png"));
            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImage:
                finish();
                break;
            case R.id.goToBackBtn:
                finish();
                break;
            default:
                break;
        }
    }

    public void onResume() {
        super.onResume();
        // Refetches on every resume, so returning from a scorecard refreshes the list.
        getData(Constants.apiBaseUrl() + "recent_matches/?access_token=" + PrefernceSettings.getUserId(this));

    }

    public void onPause() {
        super.onPause();
    }

    public void onStop() {
        super.onStop();
    }

    private void getData(String url) {
        // When offline, no request is made and a dialog is shown instead. Exceptions from
        // RestCallGet are only printed, leaving the screen as it was.
        if (Utils.isOnline(LiveMatchListActivity.this)) {
            // the query carries the access token, so only the path is logged
            Log.e(Constants.TAG, "getCreatePostRequest is::> " + url.split("\\?")[0]);
            GetServices getServices = new GetServices(this, this);
            try {
                getServices.RestCallGet(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Utils.showDialog(this, "", "No Internet");
        }
    }

    @Override
    public void StartedRequest() {
        // Not cancelable, so the user waits until one of the finishing callbacks dismisses it.
        pd = ProgressDialog.show(LiveMatchListActivity.this, "", "Please wait");
        pd.setCancelable(false);
    }

    @Override
    public void Finished(String requestname, Object response) {
        if (pd != null)
            pd.dismiss();
        // The response is expected to be the raw JSON text; a status of false counts as no
        // matches.
        String jsonString = (String) response;
        Log.e(Constants.TAG, jsonString);
        Gson gson = new Gson();
        // Cleared before parsing, so a failed parse leaves the list empty while the adapter still
        // holds the same list object; the list is then hidden and the message shown.
        matchList.clear();
        try {
            JSONObject jsonObj = new JSONObject(jsonString);
            if (jsonObj.getBoolean("status")) {
                JSONObject jsonData = jsonObj.getJSONObject("data");
                JSONArray jsonArray = jsonData.getJSONArray("cards");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Matches matches = new Matches();
                    // Any card missing one of these keys throws JSONException. That jumps to the
                    // catch and hides the list, even if earlier cards were already added.
                    matches.setStatus(jsonObject.getString("status"));
                    matches.setFormat(jsonObject.getString("format").toUpperCase());
                    // The short name is split on the literal "vs", for example "IND vs AUS" gives
                    // "IND" and "AUS"; a name without it gives team A the whole name and team B
                    // none.
                    String[] name = jsonObject.getString("short_name").split("vs");
                    matches.setTeamA(name[0].trim());
                    matches.setTeamB(name.length > 1 ? name[1].trim() : "");
                    matches.setVenue(jsonObject.getString("venue"));
                    matches.setKey(jsonObject.getString("key"));
                    JSONObject jsonDate = jsonObject.getJSONObject("start_date");
                    matches.setDate(jsonDate.getString("iso"));
                    // Completed matches take their result text from msgs.info; every other status
                    // gets a fixed placeholder.
                    if (jsonObject.getString("status").equalsIgnoreCase("completed")) {
                        JSONObject jsonMsgs = jsonObject.getJSONObject("msgs");
                        matches.setMessage(jsonMsgs.getString("info"));
                    } else
                        matches.setMessage("To be played");
                    // Only matches in progress are kept, compared case-insensitively.
                    if (matches.getStatus().equalsIgnoreCase("started"))
                        matchList.add(matches);
                }
                if (matchList.size() > 0) {
                    // A new adapter is set on each response, over the same matchList object.
                    adapter = new MatchAdapter(LiveMatchListActivity.this, matchList);
                    list.setAdapter(adapter);
                    setViewVisibility(R.id.list, View.VISIBLE);
                    setViewVisibility(R.id.messageLay, View.GONE);
                } else {
                    setViewVisibility(R.id.list, View.GONE);
                    setViewVisibility(R.id.messageLay, View.VISIBLE);
                }
            } else {
                // A false status hides the rows of an earlier answer and shows the message.
                setViewVisibility(R.id.list, View.GONE);
                setViewVisibility(R.id.messageLay, View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            setViewVisibility(R.id.list, View.GONE);
            setViewVisibility(R.id.messageLay, View.VISIBLE);
        }

    }

    @Override
    public void FinishedWithException(Exception ex) {
        // A failed request only dismisses the dialog; the list keeps its previous contents.
        if (pd != null)
            pd.dismiss();
    }

    @Override
    public void EndedRequest() {
        if (pd != null)
            pd.dismiss();

    }
}

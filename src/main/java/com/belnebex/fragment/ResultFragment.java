/*
 * Shows a list of completed matches. On each resume the fragment requests the recent-matches
 * endpoint, using the stored user id as the access token, and GetServices calls back into Finished
 * with the raw response. Finished parses the JSON cards into Matches objects and keeps only the
 * completed ones. It then binds them to the list through MatchAdapter, or shows the message layout
 * when none remain. matchList is shared between the parser and the row click listener, so a tapped
 * position indexes the list that was last parsed.
 */
package com.belnebex.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belnebex.adapter.MatchAdapter;
import com.belnebex.base.BaseFragment;
import com.belnebex.cricketline.R;
import com.belnebex.cricketline.ScorecardActivity;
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

/**
 * Registers itself as the ServiceEvents listener for its own requests; Finished is the only
 * callback with a body.
 */
public class ResultFragment extends BaseFragment implements ServiceEvents {
    private View v;
    private MatchAdapter adapter;
    private ListView list;
    private ProgressDialog pd;
    /**
     * Created once in init and only cleared afterwards, so the adapter and the click listener keep
     * pointing at the same list object.
     */
    private ArrayList<Matches> matchList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_result, container, false);
        init();
        return v;
    }

    public void init() {
        list = (ListView) v.findViewById(R.id.list);
        setClick(R.id.goToBackBtn, v);
        matchList = new ArrayList<>();

        // Called here, ahead of the getUserId read in onResume.
        PrefernceSettings.openDataBase(getActivity());
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes matchList directly, which holds because the adapter is built
                // from that list. The flag URLs lower-case each team name, so a team IND gives a
                // path ending in ind_s.png. A match with no second team has an empty teamB, giving
                // a path ending in just _s.png.
                startActivity(new Intent(getActivity(), ScorecardActivity.class)
                        .putExtra("matchListObj", (Serializable) matchList.get(i))
                        .putExtra("urlkey", matchList.get(i).getKey())
                        .putExtra("flagA", "http://img.litzscore.com/flags/" + matchList.get(i).getTeamA().toLowerCase() + "_s.png")
                        .putExtra("flagB","http://img.litzscore.com/flags/" + matchList.get(i).getTeamB().toLowerCase() + "_s.png"));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goToBackBtn:
                // Finishes the whole host activity rather than popping only this fragment.
                getActivity().finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from ScorecardActivity fetches and rebuilds the
        // list again.
        getData(Constants.apiBaseUrl() + "recent_matches/?access_token=" + PrefernceSettings.getUserId(getActivity()));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    //this check that whether network is available or not
    private void getData(String url) {
        // When offline, no request is made and the current list stays as it is; only the dialog
        // appears.
        if (Utils.isOnline(getActivity())) {
            // the query string carries the access token, so only the path is logged
            Log.e(Constants.TAG, "getCreatePostRequest is::> " + url.split("\\?")[0]);
            GetServices getService = new GetServices(this, getActivity());
            try {
                // An exception while starting the call is only printed, and the screen keeps its
                // current state.
                getService.RestCallGet(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Utils.showDialog(getActivity(), "", "No Internet");
        }
    }

    @Override
    public void StartedRequest() {
    }

    @Override
    public void Finished(String tag, Object objectResult) {
        // Cast to String, so the service must deliver the response body as text.
        String result = (String) objectResult;
        Log.e(Constants.TAG, result);
        Gson mGson = new Gson();
        // Clearing before parsing means each response replaces the list rather than appending; the
        // list view lets go of the old rows with it, so a response that fails to parse leaves none.
        matchList.clear();
        list.setAdapter(null);
        try {
            JSONObject mainObj = new JSONObject(result);
            // A false status shows the empty-state layout.
            if (mainObj.getBoolean("status")) {
                JSONObject dataObj = mainObj.getJSONObject("data");
                JSONArray cardsArr = dataObj.getJSONArray("cards");
                // An empty cards array ends in the same message layout as a false status.
                if (cardsArr.length() > 0) {
                    for (int i = 0; i < cardsArr.length(); i++) {
                        JSONObject jObj = cardsArr.getJSONObject(i);
                        Matches match = new Matches();
                        match.setStatus(jObj.getString("status"));
                        // Upper-cased for display, so test becomes TEST.
                        match.setFormat(jObj.getString("format").toUpperCase());
                        // The short name is split on the literal "vs", so index 1 exists only when
                        // it occurs; a name without it gives no second team.
                        String teamNames[] = jObj.getString("short_name").split("vs");
                        match.setTeamA(teamNames[0].trim());
                        match.setTeamB(teamNames.length > 1 ? teamNames[1].trim() : "");
                        match.setVenue(jObj.getString("venue"));
                        match.setKey(jObj.getString("key"));
                        JSONObject dateOb = jObj.getJSONObject("start_date");
                        match.setDate(dateOb.getString("iso"));
                        // Only completed cards read msgs.info; other cards get the fixed text but
                        // are then dropped by the check below.
                        if (jObj.getString("status").equalsIgnoreCase("completed")) {
                            JSONObject msgObj = jObj.getJSONObject("msgs");
                            match.setMessage(msgObj.getString("info"));
                        } else {
                            match.setMessage("To be played");
                        }
                        if (match.getStatus().equalsIgnoreCase("completed")) {
                            matchList.add(match);
                        }
                    }

                    // Cards can exist and still all be non-completed, which leaves the list empty
                    // and shows the message layout.
                    if (matchList.size() > 0) {
                        adapter = new MatchAdapter(getActivity(), matchList);
                        list.setAdapter(adapter);
                        setViewVisibility(R.id.messageLay, View.GONE, v);
                    } else {
                        setViewVisibility(R.id.messageLay, View.VISIBLE, v);
                    }
                } else {
                    setViewVisibility(R.id.messageLay, View.VISIBLE, v);
                }
            } else {
                setViewVisibility(R.id.messageLay, View.VISIBLE, v);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            setViewVisibility(R.id.messageLay, View.VISIBLE, v);
        }
    }

    @Override
    public void EndedRequest() {
    }


    @Override
    public void FinishedWithException(Exception exception) {
    }

}

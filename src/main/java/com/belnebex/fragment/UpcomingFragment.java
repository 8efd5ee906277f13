/*
 * Lists matches that have not started yet. Each onResume sends a GET to the recent_matches
 * endpoint with the user id as access token through GetServices. The reply arrives later in the
 * ServiceEvents callback Finished, which parses the JSON cards, keeps only status "notstarted" and
 * binds them through MatchAdapter, or shows the empty-state layout instead. The back button closes
 * the activity.
 */
package com.belnebex.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.belnebex.adapter.MatchAdapter;
import com.belnebex.base.BaseFragment;
import com.belnebex.cricketline.R;
import com.belnebex.model.Matches;
import com.belnebex.utils.Constants;
import com.belnebex.utils.PrefernceSettings;
import com.belnebex.utils.Utils;
import com.belnebex.webservices.GetServices;
import com.belnebex.webservices.ServiceEvents;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpcomingFragment extends BaseFragment implements ServiceEvents {

    private View v;
    private ListView list;
    private ProgressDialog pd;
    /**
     * Created once in init and reused, so Finished must clear it before filling it from each
     * response.
     */
    private ArrayList<Matches> matchList;
    private MatchAdapter adapter;

    public UpcomingFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        v = inflater.inflate(R.layout.fragment_result, container, false);
        init();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen reloads the list.
        getData(Constants.apiBaseUrl() + "recent_matches/?access_token="+ PrefernceSettings.getUserId(getActivity()));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.goToBackBtn:
                getActivity().finish();
                break;

            default:
                break;
        }
    }

    public void init() {
        list = (ListView) v.findViewById(R.id.list);
        // Clicks on the back button reach onClick below, which finishes the host activity.
        setClick(R.id.goToBackBtn, v);
        matchList = new ArrayList<>();
        PrefernceSettings.openDataBase(getActivity());
    }

    private void getData(String url) {
        // When offline no request is sent and only a dialog appears, so the list keeps what it
        // showed before.
        if (Utils.isOnline(getActivity())) {
            // the access token is masked so it does not end up in the log
            Log.e(Constants.TAG, "getCreatePostRequest is::> " + url.replaceAll("access_token=[^&]*", "access_token=***"));
            GetServices serviceRequest = new GetServices(this, getActivity());
            try {
                serviceRequest.RestCallGet(url);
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
    public void FinishedWithException(Exception exception) {
    }

    @Override
    public void EndedRequest() {

    }

    @Override
    public void Finished(String tag, Object result) {
        // The callback hands the body over as an Object, and it is read here as the raw response
        // String.
        String response = (String) result;
        Log.e(Constants.TAG, response);
        Gson gson = new Gson();
        // The list is cleared before parsing, and the list view lets go of the old rows with it,
        // so a failed parse shows none.
        matchList.clear();
        list.setAdapter(null);
        try {
            JSONObject jo = new JSONObject(response);
            // A missing or non-boolean "status" key throws JSONException, which the catch below
            // turns into the empty-state message.
            if (jo.getBoolean("status")) {

                JSONObject jsonObject = jo.getJSONObject("data");
                JSONArray array = jsonObject.getJSONArray("cards");
                for (int i = 0; i < array.length(); i++) {

                    JSONObject object = array.getJSONObject(i);
                    Matches matches = new Matches();
                    matches.setStatus(object.getString("status"));
                    // Upper-cases the format for display, for example "t20" becomes "T20".
                    matches.setFormat(object.getString("format").toUpperCase());
                    // Expects short_name in a form like "IND vs AUS", which gives "IND" and "AUS".
                    // With no "vs" present there is no second team. A team name containing "vs"
                    // splits too early.
                    String[] teams = object.getString("short_name").split("vs");
                    matches.setTeamA(teams[0].trim());
                    matches.setTeamB(teams.length > 1 ? teams[1].trim() : "");
                    matches.setVenue(object.getString("venue"));
                    matches.setKey(object.getString("key"));
                    // The start date is stored as the ISO string from start_date.iso, unparsed.
                    matches.setDate(object.getJSONObject("start_date").getString("iso"));
                    // Only a completed match reads the "info" text from msgs; any other status
                    // gets the fixed text.
                    if(object.getString("status").equalsIgnoreCase("completed")){
                        matches.setMessage(object.getJSONObject("msgs").getString("info"));
                    }else
                    matches.setMessage("To be played");
                    // With no braces this condition guards only the add, so every card is parsed
                    // but only "notstarted" ones are kept.
                    if(matches.getStatus().equalsIgnoreCase("notstarted"))
                    matchList.add(matches);
                }
                // The adapter is attached only after the whole loop, so a JSONException in any
                // card leaves the list empty even if earlier cards were added.
                if (matchList.size() > 0) {
                    adapter = new MatchAdapter(getActivity(), matchList);
                    list.setAdapter(adapter);
                    setViewVisibility(R.id.messageLay, View.GONE, v);
                } else {
                    setViewVisibility(R.id.messageLay, View.VISIBLE, v);
                }

            } else {
                // A false status shows the empty-state message.
                setViewVisibility(R.id.messageLay, View.VISIBLE, v);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            setViewVisibility(R.id.messageLay, View.VISIBLE, v);
        }
    }
}

/*
 * Shows the entries of one stored match, chosen by the "index" extra, with per-team totals and the
 * winner marked by colour. onCreate loads the whole stored list through getData. It hands the
 * selected match's entries, the index and the full list to LagaiKhaiAdapter, then sums each team's
 * amounts. The match-result popup sets the winner on that match, writes the whole list back to
 * UserPrefs and reopens the screen so the colours apply.
 */
package com.belnebex.khailagai;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.belnebex.adapter.LagaiKhaiAdapter;
import com.belnebex.base.BaseActivityNew;
import com.belnebex.cricketline.R;
import com.belnebex.utils.UserPrefs;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class KhaiLagaiListActivity extends BaseActivityNew {

    ListView list;
    LagaiKhaiAdapter adapter;
    Gson gson = new Gson();

    ArrayList<KhaiLagaiMatch> khaiLagaiMatcheList;
    /**
     * Position of the shown match in the stored list, taken from the launching intent; every
     * lookup on this screen goes through it.
     */
    private int index = 0;
    private TextView teamAPointTxt, teamBPointTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_khai_lagai_list);
        khaiLagaiMatcheList = new ArrayList<>();
        index = getIntent().getExtras().getInt("index");
        list = (ListView) findViewById(R.id.list);
        teamAPointTxt = (TextView) findViewById(R.id.teamAPoint);
        teamBPointTxt = (TextView) findViewById(R.id.teamBPoint);
        getData();
        // With no entries, the list, the totals and the winner colours all stay unset.
        if(khaiLagaiMatcheList.get(index).getKhaiLagaiItemList().size()>0) {
            adapter = new LagaiKhaiAdapter(this, khaiLagaiMatcheList.get(index).getKhaiLagaiItemList(), index, khaiLagaiMatcheList);
            list.setAdapter(adapter);
            double teamAPts = 0;
            double teamBPts = 0;
            // Amounts are stored as strings and parsed as doubles; the team names are rewritten on
            // each pass, so the last entry's names are the ones shown.
            for (int i = 0; i < khaiLagaiMatcheList.get(index).getKhaiLagaiItemList().size(); i++) {
                teamAPts = teamAPts + Double.parseDouble(khaiLagaiMatcheList.get(index).getKhaiLagaiItemList().get(i).getTeamAamount());
                teamBPts = teamBPts + Double.parseDouble(khaiLagaiMatcheList.get(index).getKhaiLagaiItemList().get(i).getTeamBamount());
                setTextViewText(R.id.teamAName, khaiLagaiMatcheList.get(index).getKhaiLagaiItemList().get(i).getTeamA());
                setTextViewText(R.id.teamBName, khaiLagaiMatcheList.get(index).getKhaiLagaiItemList().get(i).getTeamB());
            }
            // %.0f rounds to a whole number: entries of 10 and 2.5 sum to 12.5, which is shown as
            // 13.
            setTextViewText(R.id.teamAPoint, "" + String.format("%.0f", teamAPts));
            setTextViewText(R.id.teamBPoint, "" + String.format("%.0f", teamBPts));
            // The winner is compared with the displayed names, ignoring case; its total gets the
            // first colour and the other team's total the translucent red, and if neither name
            // matches, nothing is coloured.
            if (khaiLagaiMatcheList.get(index).getWinner().equalsIgnoreCase(getTextViewText(R.id.teamAName))) {
                teamBPointTxt.setBackgroundColor(Color.parseColor("#8CFF0000"));
                teamAPointTxt.setBackgroundColor(Color.parseColor("#8Cabc900"));
            } else if (khaiLagaiMatcheList.get(index).getWinner().equalsIgnoreCase(getTextViewText(R.id.teamBName))) {
                teamBPointTxt.setBackgroundColor(Color.parseColor("#8Cabc900"));
                teamAPointTxt.setBackgroundColor(Color.parseColor("#8CFF0000"));
            }
        }
        setClick(R.id.backImage);
        setClick(R.id.addBtn);
        setClick(R.id.matchResultBtn);
    }

    /**
     * Reopened, with no transition, when the user comes back to it, so the rows, totals and the
     * list that delete and winner write back hold the entries that newer screens saved.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        finish();
        overridePendingTransition(0, 0);
        startActivity(getIntent());
        overridePendingTransition(0, 0);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImage:
                finish();
                break;
            case R.id.addBtn:
                // Opens the entry screen for this same match index; coming back runs onRestart,
                // which reloads the new entry.
                startActivity(new Intent(this, CreateLagaiKhaiActivity.class).putExtra("index", index));
                break;
            case R.id.matchResultBtn:
                saveWinnerTeam();
                break;
        }
    }

    private void saveWinnerTeam() {
        // A full-screen popup that does not take focus; the spinner's first item is a placeholder,
        // so positions 1 and 2 are team A and team B.
        final View popupView = getLayoutInflater().inflate(R.layout.khai_lagai_team_winner, null);
        final PopupWindow popup = new PopupWindow(
                popupView,
                WindowManager.LayoutParams.FILL_PARENT,
                WindowManager.LayoutParams.FILL_PARENT,
                false);
        popup.setAnimationStyle(android.R.style.Animation_Dialog);
        popup.showAtLocation(popupView, Gravity.CENTER, 0, 0);
        final Spinner teamSpin = (Spinner) popupView.findViewById(R.id.teamSpin);
        TextView doneBtn = (TextView) popupView.findViewById(R.id.doneBtn);
        ArrayList<String> teamList = new ArrayList<>();
        teamList.add("Select Team");
        teamList.add(khaiLagaiMatcheList.get(index).getTeamA());
        teamList.add(khaiLagaiMatcheList.get(index).getTeamB());
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, teamList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        teamSpin.setAdapter(arrayAdapter);

        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 is the placeholder, so nothing is saved unless a team is picked; the
                // popup closes either way.
                if (teamSpin.getSelectedItemPosition() > 0) {
                    khaiLagaiMatcheList.get(index).setWinner(teamSpin.getSelectedItem().toString());
                    // The whole list is serialised, so every other match is written back exactly
                    // as loaded in onCreate.
                    UserPrefs.setKhaiLagai(gson.toJson(khaiLagaiMatcheList), KhaiLagaiListActivity.this);
                    // Reopened so the totals take the winner's colours.
                    startActivity(getIntent());
                    finish();
                }
                popup.dismiss();
            }
        });
    }

    private void getData() {
        // A stored object gives one match, an array gives its matches in order, and an empty
        // string gives none; this version also logs the raw stored string.
        Log.e("obj", UserPrefs.getKhaiLagai(this));
        if (UserPrefs.getKhaiLagai(this).length() > 0) {
            try {
                String khaiLagai = UserPrefs.getKhaiLagai(this);
                Object json = new JSONTokener(khaiLagai).nextValue();
                if (json instanceof JSONObject) {
                    JSONObject obj = new JSONObject(khaiLagai);
                    KhaiLagaiMatch match = gson.fromJson(obj.toString(), KhaiLagaiMatch.class);
                    khaiLagaiMatcheList.add(match);
                } else if (json instanceof JSONArray) {
                    JSONArray matchesArray = new JSONArray(khaiLagai);
                    for (int f = 0; f < matchesArray.length(); f++) {
                        KhaiLagaiMatch match = gson.fromJson(matchesArray.getJSONObject(f).toString(), KhaiLagaiMatch.class);
                        khaiLagaiMatcheList.add(match);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

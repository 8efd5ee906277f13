/*
 * Collects two team names and a match type, then adds a new match to the front of the stored match
 * list and opens the entry screen for it. The stored list is a JSON string kept through UserPrefs.
 * getData parses it into khaiLagaiMatcheList, and the calculate branch clears, reloads, prepends
 * and writes the whole list back, so reloading must come before writing. The radio listener keeps
 * the match type on the current khaiLagaiMatch, which isEmpty checks before anything is saved. The
 * clear button empties the stored string, so later loads find nothing.
 */
package com.belnebex.khailagai;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.belnebex.base.BaseActivityNew;
import com.belnebex.cricketline.R;
import com.belnebex.utils.UserPrefs;
import com.belnebex.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CreateTeamActivity extends BaseActivityNew {

    RadioGroup optionRG;
    RadioButton firstOptionRB, secondOptionRB;
    /**
     * Match being built; the radio listener writes its type, and the calculate branch swaps it for
     * a fresh object each time it saves.
     */
    KhaiLagaiMatch khaiLagaiMatch;
    Gson gson = new Gson();
    /**
     * In-memory copy of the stored matches; getData only appends to it, so callers clear it before
     * reloading.
     */
    ArrayList<KhaiLagaiMatch> khaiLagaiMatcheList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_team);
        khaiLagaiMatcheList = new ArrayList<>();
        khaiLagaiMatch = new KhaiLagaiMatch();
        getData();
        setClick(R.id.backImage);
        setClick(R.id.calculateBtn);
        setClick(R.id.showAllBtn);
        setClick(R.id.clearBtn);
        optionRG = (RadioGroup) findViewById(R.id.optionRG);
        firstOptionRB = (RadioButton) findViewById(R.id.firstOptionRB);
        secondOptionRB = (RadioButton) findViewById(R.id.secondOptionRB);
        optionRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to the stored type: first option 0, second 1, and -1
                // when the group is cleared, which isEmpty rejects.
                switch (checkedId) {
                    case -1:
                        khaiLagaiMatch.setMatchType(-1);
                        break;
                    case R.id.firstOptionRB:
                        khaiLagaiMatch.setMatchType(0);
                        break;
                    case R.id.secondOptionRB:
                        khaiLagaiMatch.setMatchType(1);
                        break;
                }
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImage:
                finish();
                break;
            case R.id.calculateBtn:
                if (!isEmpty()) {
                    // A fresh object is created after validation; it gets the match type the
                    // user picked once the buttons are reset, as their listener sets the type too.
                    int matchType = khaiLagaiMatch.getMatchType();
                    khaiLagaiMatch = new KhaiLagaiMatch();
                    firstOptionRB.setChecked(true);
                    secondOptionRB.setChecked(false);
                    khaiLagaiMatch.setMatchType(matchType);
                    khaiLagaiMatch.setTeamA(getEditTextText(R.id.teamAEt).toString().trim().toUpperCase());
                    khaiLagaiMatch.setTeamB(getEditTextText(R.id.teamBEt).toString().trim().toUpperCase());
                    khaiLagaiMatch.setDate(Utils.getCurrentDate());
                    khaiLagaiMatch.setTime(Utils.getCurrentTime());
                    // Reloaded first, so entries, winners and deletes made on the other screens
                    // are kept when the whole list is written back.
                    khaiLagaiMatcheList.clear();
                    getData();
                    khaiLagaiMatcheList.add(0, khaiLagaiMatch);
                    UserPrefs.setKhaiLagai(gson.toJson(khaiLagaiMatcheList), this);
                    Log.e("Obj", gson.toJson(khaiLagaiMatcheList));
                    // The new match sits at index 0 of the saved list, so the entry screen is told
                    // index 0, with isEdit false for a new match.
                    startActivity(new Intent(this, CreateLagaiKhaiActivity.class).putExtra("index", 0).putExtra("isEdit", false));
                    setEditText(R.id.teamAEt, "");
                    setEditText(R.id.teamBEt, "");
                    // The JSON above is already written, so this only resets the in-memory object
                    // to agree with the first option being checked again below.
                    khaiLagaiMatch.setMatchType(0);
                    firstOptionRB.setChecked(true);
                    secondOptionRB.setChecked(false);
                }
                break;
            case R.id.showAllBtn:
                startActivity(new Intent(this, MatchListActivity.class));
                break;
            case R.id.clearBtn:
                // An empty stored string makes each getData here skip parsing, so the list screens
                // then load no matches.
                UserPrefs.setKhaiLagai("", this);
                khaiLagaiMatcheList.clear();
                break;
        }
    }

    /**
     * Shows a dialog and returns true for the first missing field, checked in the order team A,
     * team B, match type, so one tap gives one message; names of only spaces count as empty
     * because they are trimmed.
     */
    private boolean isEmpty() {
        if (getEditTextText(R.id.teamAEt).toString().trim().length() == 0) {
            Utils.showDialog(this, "", "Enter Team A Name");
            return true;
        }
        if (getEditTextText(R.id.teamBEt).toString().trim().length() == 0) {
            Utils.showDialog(this, "", "Enter Team B Name");
            return true;
        }
        if (khaiLagaiMatch.getMatchType() == -1) {
            Utils.showDialog(this, "", "Select match type");
            return true;
        }
        return false;
    }

    private void getData() {
        // The stored JSON may be one match object or an array of matches; each is appended in
        // stored order, and any other JSON value is ignored.
        if (UserPrefs.getKhaiLagai(this).length() > 0) {
            try {
                String khaiLagai = UserPrefs.getKhaiLagai(this);
                // nextValue reads only the first value, which is enough to choose between object
                // and array parsing.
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

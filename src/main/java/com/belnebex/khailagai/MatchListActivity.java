/*
 * Lists every stored match and opens the entry screen for the one tapped. getData parses the
 * stored JSON into khaiLagaiMatcheList, which is handed to KhaiMatchAdapter only when it is not
 * empty; the adapter may delete from it and restart this screen. A tap passes the row position as
 * "index". KhaiLagaiListActivity reloads the same stored list and looks the match up by that
 * index, so both screens depend on the stored order.
 */
package com.belnebex.khailagai;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belnebex.base.BaseActivityNew;
import com.belnebex.cricketline.R;
import com.belnebex.utils.UserPrefs;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MatchListActivity extends BaseActivityNew {

    ListView list;
    KhaiMatchAdapter adapter;
    Gson gson = new Gson();
    KhaiLagaiMatch khaiLagaiMatch;
    ArrayList<KhaiLagaiMatch> khaiLagaiMatcheList;
    private int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_list);
        // The shared layout's add button is hidden here; new matches come from the create screen.
        setViewVisibility(R.id.addBtn, View.GONE);
        khaiLagaiMatcheList = new ArrayList<>();
        list = (ListView) findViewById(R.id.list);
        getData();
        // With no stored matches no adapter is set, so the list stays empty.
        if(khaiLagaiMatcheList.size()>0) {
            adapter = new KhaiMatchAdapter(this, khaiLagaiMatcheList);
            list.setAdapter(adapter);
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Log.e("position", i + "");
                startActivity(new Intent(MatchListActivity.this, KhaiLagaiListActivity.class).putExtra("index", i));
            }
        });
        setClick(R.id.backImage);
    }

    /**
     * Reopened, with no transition, when the user comes back to it, so a delete writes back the
     * entries and winners that the screens after it saved.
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
        }
    }

    private void getData() {
        // An empty stored string, as left by the clear button, skips parsing; otherwise one object
        // or an array is read into the list in stored order, and a JSON error keeps whatever was
        // added before it.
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

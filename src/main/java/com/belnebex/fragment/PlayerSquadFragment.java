/*
 * Shows the player list of one of two teams from the static ScorecardTeamFragmentA.recentMatch,
 * with two labels acting as tabs. The team field selects the index into getTeams(). onClick sets
 * that index and rebuilds the list at once. A Timer started in onResume rebuilds the list and both
 * labels every ten seconds on the UI thread, using whichever team is selected. onPause and onStop
 * cancel the Timer.
 */
package com.belnebex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belnebex.adapter.PlayerAdapter;
import com.belnebex.base.BaseFragment;
import com.belnebex.cricketline.R;

import java.util.Timer;
import java.util.TimerTask;

public class PlayerSquadFragment extends BaseFragment {
    private View v;
    private PlayerAdapter adapter;
    private ListView list;
    private TextView teamATxt,teamBTxt;
    /**
     * Index into getTeams(): 0 after tapping teamATxt, 1 after teamBTxt. It starts at 0, so the
     * first refresh lists index 0's players.
     */
    private int team = 0;
    /**
     * Recreated in every onResume, since a cancelled Timer cannot be scheduled again.
     */
    private Timer autoUpdate;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_player_squad, container, false);
        list = (ListView) v.findViewById(R.id.list);
        teamATxt = (TextView) v.findViewById(R.id.teamATxt);
        teamBTxt = (TextView) v.findViewById(R.id.teamBTxt);
        setClick(R.id.teamATxt,v);
        setClick(R.id.teamBTxt,v);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        autoUpdate = new Timer();
        autoUpdate.schedule(new TimerTask() {
            @Override
            public void run() {
                // The task runs on the Timer's thread, so adapter and text changes are posted to
                // the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {



                            // This only checks that the list is non-empty, but the lines below
                            // also read index 1, so they need at least two teams.
                            if (ScorecardTeamFragmentA.recentMatch.getTeams().size() > 0) {
                                // Uses the current team, so a choice made in onClick survives
                                // every later ten-second refresh.
                                adapter = new PlayerAdapter(getActivity(), ScorecardTeamFragmentA.recentMatch.getTeams().get(team).getPlayers());
                                list.setAdapter(adapter);

                                // The team name labels are rewritten on each tick from the current
                                // match data.
                                setTextViewText(R.id.teamATxt,ScorecardTeamFragmentA.recentMatch.getTeams().get(1).getTeamName(),v);
                                setTextViewText(R.id.teamBTxt,ScorecardTeamFragmentA.recentMatch.getTeams().get(0).getTeamName(),v);


                            }





                    }
                });
            }
        }, 0, 10000);//Update text every ten seconds
    }

    @Override
    public void onPause() {
        super.onPause();
        autoUpdate.cancel();
    }

    @Override
    public void onStop() {
        super.onStop();
        autoUpdate.cancel();
    }


    /**
     * Moves the blue_light highlight to the tapped label and sets the other to white. It then
     * rebuilds the list at once instead of waiting for the next timer tick.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.teamATxt:
                team = 0;
                teamATxt.setTextColor(getResources().getColor(R.color.blue_light));
                teamBTxt.setTextColor(getResources().getColor(R.color.white));
                // Skips the rebuild while the match has no teams; the highlight and the team index
                // still change.
                if (ScorecardTeamFragmentA.recentMatch.getTeams().size() > 0) {
                adapter = new PlayerAdapter(getActivity(), ScorecardTeamFragmentA.recentMatch.getTeams().get(team).getPlayers());
                list.setAdapter(adapter);
                }

                break;

            case R.id.teamBTxt:
                // Selecting index 1 on the next line needs at least two teams in the list.
                team = 1;
                teamATxt.setTextColor(getResources().getColor(R.color.white));
                teamBTxt.setTextColor(getResources().getColor(R.color.blue_light));
                if (ScorecardTeamFragmentA.recentMatch.getTeams().size() > 0) {
                adapter = new PlayerAdapter(getActivity(), ScorecardTeamFragmentA.recentMatch.getTeams().get(team).getPlayers());
                list.setAdapter(adapter);
                }

                break;
        }
    }
}

/*
 * Shows a scorecard with one team's batsmen and the other team's bowlers, extras and total,
 * refreshed every three seconds. onCreateView inflates the layout and finds the two list views.
 * onResume starts a Timer whose task passes team 0 and the match held in ScorecardTeamFragmentA's
 * static recentMatch to getPlayersData on the UI thread. onPause and onStop cancel the timer.
 * getPlayersData also writes runs and overs into static text views of ScorecardActivity, so those
 * must already be set.
 */
package com.belnebex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnebex.adapter.ScoreCardAdapter;
import com.belnebex.adapter.ScoreCardBowlingAdapter;
import com.belnebex.base.BaseFragment;
import com.belnebex.cricketline.R;
import com.belnebex.cricketline.ScorecardActivity;
import com.belnebex.model.Player;
import com.belnebex.model.RecentMatch;
import com.belnebex.utils.NonScrollListView;
import com.belnebex.utils.PrefernceSettings;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ScorecardTeamFragmentB extends BaseFragment {
    private View v;
    private NonScrollListView listbatting,listBowling;
    private ScoreCardAdapter battingAdapter;
    private ScoreCardBowlingAdapter cardBowlingAdapter;
    RecentMatch recentMatch;
    /**
     * A cancelled Timer cannot be scheduled again, so onResume builds a new one each time and
     * onPause/onStop cancel it.
     */
    private Timer autoUpdate;

    public ScorecardTeamFragmentB() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_scorecard_team, container, false);
        PrefernceSettings.openDataBase(getActivity());
        recentMatch = new RecentMatch();
        PrefernceSettings.openDataBase(getActivity());
        listbatting=(NonScrollListView)v.findViewById(R.id.listbatting);
        listBowling=(NonScrollListView)v.findViewById(R.id.listBowling);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        autoUpdate = new Timer();
        // Delay 0 and period 3000 ms give one refresh at once and then one every three seconds
        // while the fragment is resumed.
        autoUpdate.schedule(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's own thread, so the list and text updates are
                // posted to the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        // Refreshes only once team data has arrived, because get(0) on an empty
                        // teams list would throw.
                        if (ScorecardTeamFragmentA.recentMatch.getTeams().size() > 0) {
                            getPlayersData(0, ScorecardTeamFragmentA.recentMatch);
                        }
                    }
                });
            }
        }, 0, 3000);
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
     * teamPosition picks the batting team, and newposition is the other of indexes 0 and 1, which
     * supplies bowlers, extras, total and overs; for example teamPosition 0 lists team 0's batsmen
     * and team 1's bowlers.
     */
    public void getPlayersData(int teamPosition,RecentMatch recentMatch) {
        ArrayList<Player> batsmanList=new ArrayList<>();
        ArrayList<Player> bowlerList=new ArrayList<>();
        int newposition = 0;
        if(teamPosition == 0){
            newposition = 1;
        }else{
            newposition = 0;
        }
        for(int i=0;i<recentMatch.getTeams().get(teamPosition).getPlayers().size();i++){
            // A player counts as having batted only when getBall is non-null and non-empty.
            if(recentMatch.getTeams().get(teamPosition).getPlayers().get(i).getBall()!=null && recentMatch.getTeams().get(teamPosition).getPlayers().get(i).getBall().length()>0) {
                batsmanList.add(recentMatch.getTeams().get(teamPosition).getPlayers().get(i));
            }
        }
        for(int i=0;i<recentMatch.getTeams().get(newposition).getPlayers().size();i++){
            // Likewise a player counts as a bowler only when getOver is non-null and non-empty.
            if(recentMatch.getTeams().get(newposition).getPlayers().get(i).getOver()!=null && recentMatch.getTeams().get(newposition).getPlayers().get(i).getOver().length()>0) {
                bowlerList.add(recentMatch.getTeams().get(newposition).getPlayers().get(i));
            }
        }
        // Yields text such as "B:1 LB:4 WD:6 NB:2" from the other team's bye, leg-bye, wide and
        // no-ball counts.
        String extras="B"+":"+recentMatch.getTeams().get(newposition).getBye()+" "+"LB"+":"+recentMatch.getTeams().get(newposition).getLegbye()+" "+"WD"+":"+recentMatch.getTeams().get(newposition).getWide()+" "+"NB"+":"+recentMatch.getTeams().get(newposition).getNoball();
        setTextViewText(R.id.extras,""+extras,v);
        // Total reads as runs-wickets(overs), for example "152-6(20)".
        setTextViewText(R.id.totalRuns,recentMatch.getTeams().get(newposition).getRun()+"-"+recentMatch.getTeams().get(newposition).getWicket()+"("+recentMatch.getTeams().get(newposition).getOver()+")",v);
        ScorecardActivity.textRunsTeamB.setText(recentMatch.getTeams().get(newposition).getRun() + "/" + recentMatch.getTeams().get(newposition).getWicket());
        ScorecardActivity.textOversTeamB.setText(recentMatch.getTeams().get(newposition).getOver()  + "");
        // Each tick builds a new adapter, and an empty list sets a null adapter so rows from the
        // previous tick disappear.
        if(batsmanList.size()>0) {
            battingAdapter = new ScoreCardAdapter(getActivity(), batsmanList);
            listbatting.setAdapter(battingAdapter);
        }else{
            listbatting.setAdapter(null);
        }
        if(bowlerList.size()>0) {
            cardBowlingAdapter = new ScoreCardBowlingAdapter(getActivity(), bowlerList);
            listBowling.setAdapter(cardBowlingAdapter);
        }else{
            listBowling.setAdapter(null);
        }
    }
}

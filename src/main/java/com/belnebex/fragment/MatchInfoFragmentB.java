/*
 * Shows details of the match held in the static ScorecardTeamFragmentA.recentMatch. onResume
 * starts a Timer that fires at once and then every ten seconds. Each tick posts to the UI thread
 * and copies the match name, format, start date, series, venue, toss and message into text views.
 * onPause and onStop cancel the Timer. Each tick reads the shared static field again, so changes
 * made elsewhere appear within ten seconds.
 */
package com.belnebex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnebex.base.BaseFragment;
import com.belnebex.cricketline.R;

import java.util.Timer;
import java.util.TimerTask;

public class MatchInfoFragmentB extends BaseFragment {
    private View v;
    /**
     * A new Timer is created in every onResume, because a cancelled Timer cannot schedule further
     * tasks.
     */
    private Timer autoUpdate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_match_info, container, false);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        autoUpdate = new Timer();
        autoUpdate.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so the view updates are posted to the
                // UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {


                            // Prefixing with "" turns each value into text; a null getter result
                            // would show as the word null.
                            setTextViewText(R.id.matchTxt,""+ScorecardTeamFragmentA.recentMatch.getRelated_name(),v);
                            setTextViewText(R.id.matchTypeTxt,""+ScorecardTeamFragmentA.recentMatch.getFormat(),v);
                            setTextViewText(R.id.dateTxt,""+ScorecardTeamFragmentA.recentMatch.getStartDate(),v);


                            setTextViewText(R.id.seriesTxt, "" + ScorecardTeamFragmentA.recentMatch.getSeries(), v);
                            setTextViewText(R.id.vanueTxt, "" + ScorecardTeamFragmentA.recentMatch.getVanue(), v);
                            setTextViewText(R.id.tossTxt, "" + ScorecardTeamFragmentA.recentMatch.getToss(), v);
                            setTextViewText(R.id.statusTxt, "" + ScorecardTeamFragmentA.recentMatch.getMessage(), v);

                            // Umpire, third umpire and referee fields are set to empty text on
                            // every tick.
                            setTextViewText(R.id.umpireTxt, "", v);
                            setTextViewText(R.id.thirdUmpirext, "", v);
                            setTextViewText(R.id.refreeTxt, "", v);





                    }
                });
            }
        }, 0, 10000);//Update text every ten seconds
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the periodic refresh while the fragment is not in the foreground.
        autoUpdate.cancel();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling again after onPause has no further effect on a Timer.
        autoUpdate.cancel();
    }
}

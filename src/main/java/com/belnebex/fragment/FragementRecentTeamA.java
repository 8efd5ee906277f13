/*
 * Inflates recent_team_a_fragment and returns it as the fragment's view, with no data binding or
 * listeners.
 */
package com.belnebex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnebex.base.BaseFragment;
import com.belnebex.cricketline.R;

public class FragementRecentTeamA extends BaseFragment {
    /**
     * The inflated root view, also held as a field.
     */
    View v;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.recent_team_a_fragment, container, false);




        return v;
    }
}

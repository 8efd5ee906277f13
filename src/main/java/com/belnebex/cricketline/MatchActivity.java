/*
 * Shows API matches in two tabs linked to a TabLayout, with pages from the ViewPagerAdapter shared
 * with ScorecardActivity. Only the back button takes clicks here; the tabs handle their own
 * loading.
 */
package com.belnebex.cricketline;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.belnebex.base.BaseActivityNew;
import com.belnebex.fragment.ResultFragment;
import com.belnebex.fragment.UpcomingFragment;

/**
 * Matches from the cricket data API in two tabs: completed results and matches not started yet.
 * Each tab loads its own list.
 */
public class MatchActivity extends BaseActivityNew {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match);
        setTextViewText(R.id.txtTitle, "Matches");
        setClick(R.id.backImage);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImage:
                finish();
                break;
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        ScorecardActivity.ViewPagerAdapter adapter = new ScorecardActivity.ViewPagerAdapter(getSupportFragmentManager());
        // Pages are added in tab order: Results first, then Upcoming.
        adapter.addFragment(new ResultFragment(), "Results");
        adapter.addFragment(new UpcomingFragment(), "Upcoming");
        viewPager.setAdapter(adapter);
    }
}

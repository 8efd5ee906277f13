/*
 * Admin screen that shows the stored matches in two tabs, recent and upcoming, each drawn by its
 * own fragment, and opens the match form in create mode from the add button. The tab pages come
 * from the ViewPagerAdapter shared with ScorecardActivity, and the TabLayout takes its tab titles
 * from that adapter.
 */
package com.belnebex.cricketline;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.belnebex.base.BaseActivityNew;
import com.belnebex.fragment.AdminResultFragment;
import com.belnebex.fragment.AdminUpcomingFragment;

/**
 * Admin list of the "Match" node in two tabs, recent (type "0") and upcoming (type "1"); the add
 * button opens the match form for a new match.
 */
public class AdminMatchActivity extends BaseActivityNew {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_match);
        setTextViewText(R.id.txtTitle, "Matches");
        // The add button is made visible here, so this screen shows it while the user match screen
        // does not.
        setViewVisibility(R.id.addBtn, View.VISIBLE);
        setClick(R.id.backImage);
        setClick(R.id.addBtn);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter is set before the TabLayout is linked, so the tabs find their pages.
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
            case R.id.addBtn:
                // AdminCreateMatchActivity reads its extras unconditionally, so the flag is always
                // sent.
                startActivity(new Intent(AdminMatchActivity.this, AdminCreateMatchActivity.class).putExtra("isEditable", false));
                break;
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        // Pages are added in tab order: Recent first, then Upcoming.
        ScorecardActivity.ViewPagerAdapter adapter = new ScorecardActivity.ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new AdminResultFragment(), "Recent");
        adapter.addFragment(new AdminUpcomingFragment(), "Upcoming");
        viewPager.setAdapter(adapter);
    }
}

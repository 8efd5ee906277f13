/*
 * Shows one match: a header with both team names and flag images, a four-tab pager (team A
 * scorecard, team B scorecard, match info, squads) and a banner ad. It needs a Serializable
 * Matches under "matchListObj" and image URLs under "flagA" and "flagB". setTopData also stores
 * several score TextViews in public static fields.
 */
package com.belnebex.cricketline;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnebex.base.BaseActivityNew;
import com.belnebex.fragment.MatchInfoFragmentB;
import com.belnebex.fragment.PlayerSquadFragment;
import com.belnebex.fragment.ScorecardTeamFragmentA;
import com.belnebex.fragment.ScorecardTeamFragmentB;
import com.belnebex.model.Matches;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ScorecardActivity extends BaseActivityNew {


    private TabLayout tabLayout;
    private ViewPager viewPager;
    Matches matchListObj;
    ImageView flagTeamA, flagTeamB;
    /**
     * Public static, so they are reachable without a reference to this activity; they point at the
     * views of the most recently created instance.
     */
    public  static TextView textScore, textOvers, textRunsTeamB, textOversTeamB, flagTeamATxt;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scorecard);


        // Must be read before setTopData and setupViewPager, which both use it.
        matchListObj = (Matches) getIntent().getExtras().getSerializable("matchListObj");

        setTopData();


        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Linked after the adapter is set, so the tabs take their titles from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);


        setClick(R.id.btnBack);
        setClick(R.id.reloadBtn);


        AdView mAdView = (AdView) findViewById(R.id.adView);
        MobileAds.initialize(this,this.getResources().getString(R.string.banner_ad_unit));

        AdRequest adRequest = new AdRequest
                .Builder()
                .addTestDevice("EFEA1F3566C0D2CE411A6D3EAE17C556")
                .addTestDevice("ACE33251B36778E5BECC68A3474CEA8F")
                .addTestDevice("9C5466C6C441EDF2B8016C74E08640B1")
                .build();

        mAdView.loadAd(adRequest);
    }



    @Override
    public void onClick(View view) {

        switch(view.getId()){
            case R.id.btnBack:
                finish();
                break;

            // Reload only closes the screen, the same as back.
            case R.id.reloadBtn:
                finish();
                break;


            default:
                break;
        }

    }

    /**
     * Tab order follows the order of addFragment calls; the first two titles are the team names.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new ScorecardTeamFragmentA(), matchListObj.getTeamA());
        adapter.addFragment(new ScorecardTeamFragmentB(), matchListObj.getTeamB());
        adapter.addFragment(new MatchInfoFragmentB(), "Match");
        adapter.addFragment(new PlayerSquadFragment(), "Squads");
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and titles in two parallel lists whose indexes stay aligned, and the pager
     * reads both by position.
     */
    static class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Adds to both lists together so a position maps to the matching title.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    public void setTopData(){

        flagTeamA = (ImageView) findViewById(R.id.flagTeamA);
        flagTeamB = (ImageView) findViewById(R.id.flagTeamB);
        // Picasso loads each flag URL asynchronously into its image view.
        Picasso.with(this).load(getIntent().getExtras().getString("flagA")).into(flagTeamA);
        Picasso.with(this).load(getIntent().getExtras().getString("flagB")).into(flagTeamB);

        setTextViewText(R.id.teamA,""+matchListObj.getTeamA());
        setTextViewText(R.id.teamB,""+matchListObj.getTeamB());

        setTextViewText(R.id.flagTeamATxt,""+matchListObj.getTeamA());
        setTextViewText(R.id.flagTeamBTxt,""+matchListObj.getTeamB());

        // Kept in the static fields so the header score texts can be changed later through them.
        textScore = (TextView) findViewById(R.id.textScore);
        textOvers = (TextView) findViewById(R.id.textOvers);
        textRunsTeamB = (TextView) findViewById(R.id.textRunsTeamB);
        textOversTeamB = (TextView) findViewById(R.id.textOversTeamB);
        flagTeamATxt = (TextView) findViewById(R.id.flagTeamATxt);

    }


}

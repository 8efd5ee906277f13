/*
 * Supplies ViewPager pages that show match headers. Each MatchesHomePager becomes a
 * home_top_header view with both team names (each written to two text views), venue, date and a
 * live marker. instantiateItem builds and adds the page and returns the view as its key.
 * isViewFromObject matches keys by identity, and destroyItem removes the same view.
 */
package com.belnebex.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnebex.cricketline.R;
import com.belnebex.model.MatchesHomePager;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {

    private ArrayList<MatchesHomePager> homePagerList;
    private Context context;
    /**
     * Not set by the constructor; instantiateItem fetches it from the context on each call before
     * inflating.
     */
    private LayoutInflater layoutInflater;

    // constructor
    public ViewPagerAdapter(Context context, ArrayList<MatchesHomePager> matchesHomePagerList) {
        this.context = context;
        this.homePagerList=matchesHomePagerList;
    }

    @Override
    public int getCount() {
        return homePagerList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's layout parameters from the XML are not applied
        // before the view is added to the pager.
        View view = layoutInflater.inflate(R.layout.home_top_header, null);
        MatchesHomePager homePager=homePagerList.get(position);
        TextView teamATxt= (TextView) view.findViewById(R.id.teamATxt);
        TextView teamAName= (TextView) view.findViewById(R.id.teamAName);
        TextView teamBName= (TextView) view.findViewById(R.id.teamBName);
        TextView teamBTxt= (TextView) view.findViewById(R.id.teamBTxt);
        TextView periodTxt= (TextView) view.findViewById(R.id.periodTxt);
        TextView locationTxt= (TextView) view.findViewById(R.id.locationTxt);

        TextView livestatus= (TextView) view.findViewById(R.id.livestatus);
        // Live matches show the marker; other matches use GONE so it takes no space.
        if (homePager.isLiveMatch()){
            livestatus.setVisibility(View.VISIBLE);
        }else {
            livestatus.setVisibility(View.GONE);
        }

        teamATxt.setText(homePager.getTeamA());
        teamBTxt.setText(homePager.getTeamB());
        locationTxt.setText(homePager.getVenue());
        periodTxt.setText(homePager.getDate());

        // Concatenation turns a null team name into the text "null" here, while teamATxt and
        // teamBTxt take the raw value.
        teamBName.setText("" + homePager.getTeamB());
        teamAName.setText("" + homePager.getTeamA());

        ((ViewPager) container).addView(view, 0);

        return view;
    }

    /**
     * The container is cast to ViewPager here and in instantiateItem, so any other container type
     * throws a ClassCastException.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}

/*
 * Feeds a ViewPager with one header page per MatchesHomePager, showing both team names, the venue
 * and flags loaded by Picasso. instantiateItem inflates the page, adds it to the container and
 * returns the view itself as the page key. isViewFromObject matches that key by equality, and
 * destroyItem removes it. Saving and restoring state do nothing, so pages are always rebuilt from
 * the list.
 */
package com.belnebex.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnebex.cricketline.R;
import com.belnebex.model.MatchesHomePager;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HomePageTopSlider_Adapter extends PagerAdapter
{

	private ArrayList<MatchesHomePager> matchesHomePagers;
	private LayoutInflater inflater;
	private Context context;

	public HomePageTopSlider_Adapter(Context context, ArrayList<MatchesHomePager> matchesHomePagerList)
	{
		this.context = context;
		this.matchesHomePagers = matchesHomePagerList;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
			// The object is the page view returned by instantiateItem, so it can be removed from
			// the container directly.
			container.removeView((View) object);
	}

	@Override
	public int getCount()
	{
		return matchesHomePagers.size();
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position)
	{
			// attachToRoot is false because the page is added to the container explicitly once it
			// is filled in.
			View pageLayout = inflater.inflate(R.layout.home_top_header, view, false);
			final MatchesHomePager matches = matchesHomePagers.get(position);
		    final TextView teamA =(TextView)pageLayout.findViewById(R.id.teamATxt);
			final TextView teamAName =(TextView)pageLayout.findViewById(R.id.teamAName);
			final TextView teamBName =(TextView)pageLayout.findViewById(R.id.teamBName);
			final TextView teamB =(TextView)pageLayout.findViewById(R.id.teamBTxt);
			final TextView periodTxt =(TextView)pageLayout.findViewById(R.id.periodTxt);

			final TextView locationTxt =(TextView)pageLayout.findViewById(R.id.locationTxt);
			final ImageView teamAFlag =(ImageView)pageLayout.findViewById(R.id.teamAFlag);
			final ImageView teamBFlag =(ImageView)pageLayout.findViewById(R.id.teamBFlag);
		      // The team text views get the raw names, while the name views next to the flags stay
		      // as inflated until a flag fails.
		      teamA.setText((matches.getTeamA()));
		      teamB.setText((matches.getTeamB()));
			locationTxt.setText(matches.getVenue());

		// Show the team name when its flag image cannot be loaded
		// The flag URL uses the lowercased team name, so a team "IND" loads ".../flags/ind_s.png";
		// a null team name throws here.
		Picasso.with(context).load("http://img.litzscore.com/flags/"+matches.getTeamA().toLowerCase()+ "_s.png")
				.into(teamAFlag, new Callback.EmptyCallback() {
			@Override
			public void onError() {
				teamAName.setText(""+matches.getTeamA());
			}
		});

		Picasso.with(context).load("http://img.litzscore.com/flags/"+matches.getTeamB().toLowerCase()+ "_s.png")
				.into(teamBFlag, new Callback.EmptyCallback() {
			@Override
			public void onError() {
				teamBName.setText(""+matches.getTeamB());
			}
		});
			// The page must be in the container before it is returned, since ViewPager pairs child
			// views with keys through isViewFromObject.
			view.addView(pageLayout, 0);
		return pageLayout;
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		// Works because instantiateItem returns the page view itself as its key.
		return view.equals(object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader)
	{
	}

	@Override
	public Parcelable saveState()
	{
		// Returning null saves nothing, and restoreState ignores what it is given.
		return null;
	}

}

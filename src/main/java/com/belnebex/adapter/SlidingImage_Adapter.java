/*
 * Pages through a list of drawable resource ids in a ViewPager, one viewpagerlayout page per id,
 * with the image set on its ImageView. instantiateItem inflates a page, adds it to the container
 * and returns the view itself as the page key. That is why isViewFromObject compares the view with
 * the key and destroyItem removes the key as a view.
 */
package com.belnebex.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belnebex.cricketline.R;

import java.util.ArrayList;

public class SlidingImage_Adapter extends PagerAdapter {


    private ArrayList<Integer> IMAGES;
    private LayoutInflater inflater;
    private Context context;


    /**
     * The list is kept by reference, so getCount reflects later changes made to it.
     */
    public SlidingImage_Adapter(Context context, ArrayList<Integer> IMAGES) {
        this.context = context;
        this.IMAGES=IMAGES;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return IMAGES.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.viewpagerlayout, view, false);

        final ImageView imageView = (ImageView) imageLayout
                .findViewById(R.id.image);

        imageView.setImageResource(IMAGES.get(position));
        // Index 0 puts the new page first among the container's children; the pager positions
        // pages by their keys, not by child order.
        view.addView(imageLayout, 0);

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    /**
     * Page state is neither saved nor restored: saveState returns null and this method ignores its
     * input.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() { return null; }


}

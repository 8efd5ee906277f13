// Stand-in for Google Mobile Ads' banner view (com.google.android.gms.ads.AdView): a plain view
// usable in layouts that draws nothing and takes no room unless the layout gives it a fixed size.
// An ad never loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }

    /**
     * Checks nothing; the library throws when the ad size or ad unit id is unset.
     */
    public void loadAd(AdRequest request) {
        // no ad service: nothing loads
    }
}

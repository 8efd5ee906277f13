/*
 * A TextView that loads a font from the app's assets in each of its three constructors and applies
 * it at once. Every instance draws its text in that font, whether it is made in code or inflated
 * from XML.
 */
package com.belnebex.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class CustomStyleTextView extends TextView {

    /**
     * Typeface loaded by init and then passed to setTypeface.
     */
    Typeface font;

    public CustomStyleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public CustomStyleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomStyleTextView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Both branches of the SDK check load the same asset, so the typeface is the same on every API
     * level.
     */
    private void init(Context context) {
        if (Build.VERSION.SDK_INT >= 19){
            font = Typeface.createFromAsset(context.getAssets(), "SAMARN.TTF");
        }
        else {
            font = Typeface.createFromAsset(context.getAssets(), "SAMARN.TTF");
        }


        // This runs after the superclass constructor has applied the XML attributes, so it
        // replaces any typeface those attributes set.
        setTypeface(font);

    }

}

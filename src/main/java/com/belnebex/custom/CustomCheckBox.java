/*
 * A CheckBox whose three constructors each call init once the superclass has finished, so a font
 * is loaded from the app's assets on every construction path.
 */
package com.belnebex.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.CheckBox;

@SuppressLint("AppCompatCustomView")
public class CustomCheckBox extends CheckBox {

    /**
     * Typeface loaded by init; it stays null before init runs.
     */
    Typeface font;

    public CustomCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public CustomCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomCheckBox(Context context) {
        super(context);
        init(context);
    }

    /**
     * The SDK check is at API 19, but both branches read the same asset file, so every device gets
     * the same typeface.
     */
    private void init(Context context) {
        if (Build.VERSION.SDK_INT >= 19){
            font = Typeface.createFromAsset(context.getAssets(), "CALIBRI_1.TTF");
        }
        else {
            font = Typeface.createFromAsset(context.getAssets(), "CALIBRI_1.TTF");
        }


    }

}

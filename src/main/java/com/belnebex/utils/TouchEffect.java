package com.belnebex.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dims a view while it is pressed and restores it on release. Returns false, so the view still
 * receives the touch and its click.
 */
public class TouchEffect implements View.OnTouchListener {

	private static final float PRESSED_ALPHA = 0.7f;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				v.setAlpha(PRESSED_ALPHA);
				break;
			case MotionEvent.ACTION_UP:
			// Cancel restores too, or a touch taken over by a scrolling parent would leave the
			// view dimmed.
			case MotionEvent.ACTION_CANCEL:
				v.setAlpha(1f);
				break;
		}
		return false;
	}
}

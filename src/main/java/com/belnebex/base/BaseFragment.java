package com.belnebex.base;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

/**
 * Base Fragment with the common view helpers of BaseActivityNew; each looks the id up in the
 * fragment's view passed in.
 */
public class BaseFragment extends Fragment implements View.OnClickListener {

	/**
	 * Routes clicks of the view with this id to this fragment's onClick.
	 */
	public View setClick(int pId, View pView) {
		// findViewById returns null when pView holds no view with this id, so a wrong id or parent
		// view fails with a NullPointerException here.
		View v = pView.findViewById(pId);
		v.setOnClickListener(this);
		return v;
	}

	public void setTextViewText(int pId, String pText, View pView) {
		// The cast fails unless the view with this id is a TextView.
		TextView v = (TextView) pView.findViewById(pId);
		v.setText(pText);
	}

	public void setViewVisibility(int pId, int pVisibility, View pView) {
		View v = pView.findViewById(pId);
		v.setVisibility(pVisibility);
	}

	/**
	 * No-op default; subclasses override it to handle clicks registered through setClick.
	 */
	@Override
	public void onClick(View v) {

	}

}

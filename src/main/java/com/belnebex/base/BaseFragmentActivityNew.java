/*
 * Offers the same view helpers to FragmentActivity subclasses. Unlike the AppCompat base, onCreate
 * sets no layout and no exception handler, so a subclass must call setContentView before any
 * helper, or findViewById returns null. Both image option sets cache in memory and on disk and use
 * SimpleBitmapDisplayer, so here they show images the same way.
 */
package com.belnebex.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belnebex.utils.TouchEffect;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

/**
 * Base Activity Extends All Class Common Methods
 */
public class BaseFragmentActivityNew extends FragmentActivity implements
		View.OnClickListener {

	TouchEffect TOUCH = new TouchEffect();
	public DisplayImageOptions options, optionProfile;
	public ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.displayer(new SimpleBitmapDisplayer()).build();
		optionProfile = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.displayer(new SimpleBitmapDisplayer()).build();
	}

	/**
	 * The home (up) button finishes this activity; every other item also returns true and counts
	 * as handled, so fragments are never offered menu item selections.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		}

		return true;
	}

	/**
	 * Sends clicks to onClick and also hands each touch event to TOUCH; the found view is returned
	 * so the caller can keep it.
	 */
	public View setTouchNClick(int pId) {
		View v =  findViewById(pId);
		v.setOnClickListener(this);
		v.setOnTouchListener(TOUCH);
		return v;
	}

	public View setClick(int pId) {
		View v =  findViewById(pId);
		v.setOnClickListener(this);
		return v;
	}

	public void setViewEnable(int pId, boolean pIsEnable) {
		View v=findViewById(pId);
		v.setEnabled(pIsEnable);
	}

	public void setViewVisibility(int pId, int pVisibility) {
		View v=findViewById(pId);
		v.setVisibility(pVisibility);
	}

	public void setTextViewText(int pId, String pText) {
		TextView v = (TextView) findViewById(pId);
		v.setText(pText);
	}

	public void setEditText(int pId, String pText) {
		EditText ET = (EditText) findViewById(pId);
		ET.setText(pText);
	}

	/**
	 * Trimmed, so an entry of only spaces reads as an empty string; getButtonText returns its text
	 * untrimmed.
	 */
	public String getEditTextText(int pId) {
		EditText ET = (EditText) findViewById(pId);
		return ET.getText().toString().trim();
	}

	public String getTextViewText(int pId) {
		TextView v = (TextView) findViewById(pId);
		return v.getText().toString().trim();
	}

	public String getButtonText(int pId) {
		Button BT=((Button) findViewById(pId));
		return BT.getText().toString();
	}

	public void setButtonText(int pId, String pText) {
		Button BT=((Button) findViewById(pId));
		BT.setText(pText);
	}

	public void replaceButtoImageWith(int pId, int pDrawableId){
		Button BT=((Button) findViewById(pId));
		BT.setBackgroundResource(pDrawableId);
	}

	public void setButtonSelected(int pId, boolean pIsSelected) {
		Button BT=(Button) findViewById(pId);
		BT.setSelected(pIsSelected);
	}

	public boolean isButtonSelected(int pId) {
		Button BT=(Button) findViewById(pId);
		return BT.isSelected();
	}

	/**
	 * Empty, so clicks on views registered through setTouchNClick or setClick do nothing unless a
	 * subclass overrides this.
	 */
	@Override
	public void onClick(View v) {

	}
	
}

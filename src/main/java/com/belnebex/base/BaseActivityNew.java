/*
 * Gives activities a shared base. onCreate installs an uncaught-exception handler, inflates
 * activity_main and builds two Universal Image Loader display option sets, plain and rounded, for
 * subclasses to use with the shared imageLoader. The other helpers look up a view by id and read
 * or change it. Each one therefore needs setContentView to have run and the id to exist in the
 * current layout as the cast type. A missing id makes findViewById return null, and the next call
 * throws a NullPointerException.
 */
package com.belnebex.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belnebex.cricketline.R;
import com.belnebex.utils.ExceptionHandler;
import com.belnebex.utils.TouchEffect;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

/**
 * Base Activity Extends All Class Common Methods
 */
public class BaseActivityNew extends AppCompatActivity implements
		View.OnClickListener {
	TouchEffect TOUCH = new TouchEffect();
	public DisplayImageOptions options, optionProfile;
	public ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before setContentView so that a failure while inflating the layout already reaches
		// ExceptionHandler; this replaces the default handler for every thread in the process, not
		// just this activity's.
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
		setContentView(R.layout.activity_main);
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.displayer(new SimpleBitmapDisplayer()).build();
		// Caches like options, but RoundedBitmapDisplayer draws the image with corners rounded to
		// a radius of 20 pixels.
		optionProfile = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(20)).build();
	}

	/**
	 * Sends clicks to onClick and also hands each touch event to TOUCH; the found view is returned
	 * so the caller can keep it.
	 */
	public View setTouchNClick(int pId) {
		View v = findViewById(pId);
		v.setOnClickListener(this);
		v.setOnTouchListener(TOUCH);
		return v;
	}

	public View setClick(int pId) {
		View v = findViewById(pId);
		v.setOnClickListener(this);
		return v;
	}

	public void setViewEnable(int pId, boolean pIsEnable) {
		View v = findViewById(pId);
		v.setEnabled(pIsEnable);
	}

	public void setViewVisibility(int pId, int pVisibility) {
		View v = findViewById(pId);
		v.setVisibility(pVisibility);
	}

	public void setTextViewText(int pId, String pText) {
		TextView v = (TextView) findViewById(pId);
		v.setText(pText);
	}

	public void setTextViewText(int pId, Spanned pText) {
		TextView v = (TextView) findViewById(pId);
		v.setText(pText);
	}

	public void setEditText(int pId, String pText) {
		EditText ET = (EditText) findViewById(pId);
		ET.setText(pText);
	}

	/**
	 * Trimmed, so an entry of only spaces comes back as an empty string, while getButtonText
	 * returns its text untrimmed.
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
		Button BT = (Button) findViewById(pId);
		return BT.getText().toString();
	}

	public void setButtonText(int pId, String pText) {
		Button BT = (Button) findViewById(pId);
		BT.setText(pText);
	}

	public void replaceButtoImageWith(int pId, int pDrawableId) {
		Button BT = (Button) findViewById(pId);
		BT.setBackgroundResource(pDrawableId);
	}

	public void setButtonSelected(int pId, boolean pIsSelected) {
		Button BT = (Button) findViewById(pId);
		BT.setSelected(pIsSelected);
	}

	public boolean isButtonSelected(int pId) {
		Button BT = (Button) findViewById(pId);
		return BT.isSelected();
	}

	/**
	 * Empty, so views registered through setTouchNClick or setClick do nothing on click unless a
	 * subclass overrides this.
	 */
	@Override
	public void onClick(View v) {

	}

}

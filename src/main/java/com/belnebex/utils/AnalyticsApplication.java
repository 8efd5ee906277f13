package com.belnebex.utils;

import android.app.Application;
import android.util.Log;

/**
 * The app's Application class (named in the manifest); records screen views in the log.
 */
public class AnalyticsApplication extends Application {

	private static AnalyticsApplication mInstance;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before any activity starts, so getInstance returns null only before
		// Application.onCreate has run.
		mInstance = this;
	}

	public static synchronized AnalyticsApplication getInstance() {
		return mInstance;
	}

	/**
	 * Records that the named screen was shown.
	 */
	public void trackScreenView(String screenName) {
		Log.i(Constants.TAG, "Screen view: " + screenName);
	}
}

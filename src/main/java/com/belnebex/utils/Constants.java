package com.belnebex.utils;

/**
 * Values shared across the app.
 */
public class Constants {

	/**
	 * Log tag of the app's own messages.
	 */
	public static final String TAG = "CricketLine";

	/**
	 * Team nicknames, lower case, that have a flag; the live line looks a nickname up here after
	 * trimming and lower-casing it.
	 */
	public static String[] flagNameList = {"ind", "aus", "eng", "pak", "sa", "nz", "sl", "ban", "wi",
			"afg", "zim", "ire"};

	/**
	 * Flag image of each entry of flagNameList, at the same index. No flag images are bundled with
	 * the app, so every entry is 0 (no image).
	 */
	public static int[] flagList = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

	/**
	 * Setting the system property cricketapi.url replaces the default base address; the property
	 * is read again on every call.
	 */
	public static String apiBaseUrl() { return System.getProperty("cricketapi.url", "https://rest.cricketapi.com/rest/v2/"); }
}

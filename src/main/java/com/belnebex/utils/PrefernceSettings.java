package com.belnebex.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings kept in SharedPreferences; holds the access token of the cricket data API (kept as the
 * user id). Text reads as "" when unset.
 */
public class PrefernceSettings {

	private static final String PREFS_NAME = "PrefernceSettings";
	private static final String KEY_USER_ID = "user_id";

	/**
	 * Opens (loads) the settings store; the getters and setters open it themselves as well.
	 */
	public static void openDataBase(Context context) {
		prefs(context);
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static String getUserId(Context context) {
		// "" means no token has been stored.
		return prefs(context).getString(KEY_USER_ID, "");
	}

	public static void setUserId(String userId, Context context) {
		// apply() writes to disk in the background; reads right after already see the new value.
		prefs(context).edit().putString(KEY_USER_ID, userId).apply();
	}
}

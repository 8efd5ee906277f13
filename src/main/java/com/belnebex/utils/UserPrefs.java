package com.belnebex.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept on the device in SharedPreferences. Lists (notifications, chat, quiz answers,
 * khai-lagai matches, the user) are kept as JSON text that the callers write and parse; text
 * reads as "" when unset.
 */
public class UserPrefs {

	private static final String PREFS_NAME = "UserPrefs";

	/**
	 * These key texts are what is stored on the device; renaming one loses the value saved under
	 * it.
	 */
	private static final String KEY_LOGIN = "isLogined";
	private static final String KEY_TERMS = "isTerms";
	private static final String KEY_USER = "user";
	private static final String KEY_ACCESS_TOKEN = "access_token";
	private static final String KEY_DEVICE_TOKEN = "device_token";
	private static final String KEY_MATCH_TIME = "match_time";
	private static final String KEY_TEAM_A_POLL = "team_a_poll";
	private static final String KEY_TEAM_B_POLL = "team_b_poll";
	private static final String KEY_NOTIFICATION = "notification";
	private static final String KEY_CHAT = "chat";
	/**
	 * KEY_MY_QUESTION holds the MyAnswer JSON list and KEY_MY_ANSWER the comma-separated question
	 * ids, not the other way round.
	 */
	private static final String KEY_MY_QUESTION = "my_question";
	private static final String KEY_MY_ANSWER = "my_answer";
	private static final String KEY_KHAI_LAGAI = "khai_lagai";

	/**
	 * Each key keeps one value type; reading it with a getter of another type throws
	 * ClassCastException.
	 */
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	private static String getString(String key, Context context) {
		// Unset reads as "", so a caller parsing JSON must handle "" before parsing.
		return prefs(context).getString(key, "");
	}

	private static void setString(String key, String value, Context context) {
		// apply() writes in the background; a read right after already sees the new value.
		prefs(context).edit().putString(key, value).apply();
	}

	public static boolean isLogined(Context context) {
		return prefs(context).getBoolean(KEY_LOGIN, false);
	}

	public static void setLogin(boolean login, Context context) {
		prefs(context).edit().putBoolean(KEY_LOGIN, login).apply();
	}

	/**
	 * True once the quiz terms have been accepted.
	 */
	public static boolean isTerms(Context context) {
		return prefs(context).getBoolean(KEY_TERMS, false);
	}

	public static void setTerms(boolean terms, Context context) {
		prefs(context).edit().putBoolean(KEY_TERMS, terms).apply();
	}

	/**
	 * The quiz user as JSON.
	 */
	public static String getUser(Context context) {
		return getString(KEY_USER, context);
	}

	public static void setUser(String userJson, Context context) {
		setString(KEY_USER, userJson, context);
	}

	public static void setAccess_token(String token, Context context) {
		setString(KEY_ACCESS_TOKEN, token, context);
	}

	/**
	 * The push token of this device; "" when none is known.
	 */
	public static String getDeviceToken(Context context) {
		return getString(KEY_DEVICE_TOKEN, context);
	}

	/**
	 * Start of the current match in epoch milliseconds; 0 when unset.
	 */
	public static long getMatchTime(Context context) {
		return prefs(context).getLong(KEY_MATCH_TIME, 0);
	}

	public static void setMatchTime(long time, Context context) {
		prefs(context).edit().putLong(KEY_MATCH_TIME, time).apply();
	}

	/**
	 * This device's poll vote for team A: 1 voted, 0 not.
	 */
	public static int getTeamAPoll(Context context) {
		// Defaults to 0, so a fresh install reads as not voted.
		return prefs(context).getInt(KEY_TEAM_A_POLL, 0);
	}

	public static void setTeamAPoll(int poll, Context context) {
		prefs(context).edit().putInt(KEY_TEAM_A_POLL, poll).apply();
	}

	/**
	 * This device's poll vote for team B: 1 voted, 0 not.
	 */
	public static int getTeamBPoll(Context context) {
		return prefs(context).getInt(KEY_TEAM_B_POLL, 0);
	}

	public static void setTeamBPoll(int poll, Context context) {
		prefs(context).edit().putInt(KEY_TEAM_B_POLL, poll).apply();
	}

	/**
	 * Notification history as a JSON list, oldest first.
	 */
	public static String getNotification(Context context) {
		return getString(KEY_NOTIFICATION, context);
	}

	/**
	 * Replaces the whole history; to add one entry, read the list, append at the end, and write it
	 * all back.
	 */
	public static void setNotification(String notificationJson, Context context) {
		setString(KEY_NOTIFICATION, notificationJson, context);
	}

	/**
	 * Chat history as a JSON list.
	 */
	public static String getChat(Context context) {
		return getString(KEY_CHAT, context);
	}

	public static void setChat(String chatJson, Context context) {
		setString(KEY_CHAT, chatJson, context);
	}

	/**
	 * The user's quiz answers (MyAnswer) as a JSON list.
	 */
	public static String getMyQuestion(Context context) {
		return getString(KEY_MY_QUESTION, context);
	}

	public static void setMyQuestion(String answersJson, Context context) {
		setString(KEY_MY_QUESTION, answersJson, context);
	}

	/**
	 * Ids of the questions already answered, separated by commas.
	 */
	public static String getMyAnswerList(Context context) {
		// With commas as separators, an id containing a comma cannot be told apart from two ids.
		return getString(KEY_MY_ANSWER, context);
	}

	/**
	 * Replaces the whole id list; add to the current text to keep the earlier ids.
	 */
	public static void setMyAnswer(String questionIds, Context context) {
		setString(KEY_MY_ANSWER, questionIds, context);
	}

	/**
	 * Khai-lagai matches as a JSON list.
	 */
	public static String getKhaiLagai(Context context) {
		return getString(KEY_KHAI_LAGAI, context);
	}

	public static void setKhaiLagai(String matchesJson, Context context) {
		setString(KEY_KHAI_LAGAI, matchesJson, context);
	}
}

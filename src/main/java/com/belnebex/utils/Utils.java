package com.belnebex.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belnebex.model.User;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Static helpers shared by the screens.
 */
public class Utils {

	/**
	 * Shows a message with an OK button, for example the missing field of a form; an empty title
	 * shows the message alone.
	 */
	public static void showDialog(Context context, String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if (title != null && title.length() > 0) {
			builder.setTitle(title);
		}
		builder.setMessage(message)
				.setCancelable(true)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	/**
	 * True when the device has a connected network.
	 */
	public static boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * The signed-up quiz user kept in UserPrefs; an empty User when nobody has signed up.
	 */
	public static User getUser(Context context) {
		String json = UserPrefs.getUser(context);
		// Only non-empty JSON is parsed. Gson returns null for JSON "null", which also falls back
		// to a new User.
		if (json.length() > 0) {
			User user = new Gson().fromJson(json, User.class);
			if (user != null) {
				return user;
			}
		}
		return new User();
	}

	public static ArrayList<String> stringArrayToList(String[] array) {
		// Arrays.asList is fixed-size, so the copy gives a list that can grow.
		return new ArrayList<String>(Arrays.asList(array));
	}

	public static ArrayList<Integer> intArrayToList(int[] array) {
		ArrayList<Integer> list = new ArrayList<Integer>();
		for (int value : array) {
			list.add(value);
		}
		return list;
	}

	/**
	 * Turns an API start time in GMT, for example "2018-01-21T09:30+00:00", into Indian time in
	 * AppMethod.MATCH_DATE_FORMAT, here "21 Jan 2018 15:00:00". Text in another form is returned
	 * as it is.
	 */
	public static String changeGmtToIstDate(String isoDate) {
		// Both forms are tried because start times come with or without seconds. Strict parsing
		// rejects impossible dates such as month 13 instead of rolling them over.
		String[] patterns = {"yyyy-MM-dd'T'HH:mmXXX", "yyyy-MM-dd'T'HH:mm:ssXXX"};
		for (String pattern : patterns) {
			SimpleDateFormat in = new SimpleDateFormat(pattern, Locale.ENGLISH);
			in.setLenient(false);
			try {
				Date date = in.parse(isoDate);
				SimpleDateFormat out = new SimpleDateFormat(AppMethod.MATCH_DATE_FORMAT, Locale.ENGLISH);
				// The parsed Date is an instant taken from the offset, so formatting in Kolkata
				// adds 5:30. For example, 09:30+00:00 becomes 15:00:00.
				out.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
				return out.format(date);
			} catch (ParseException e) {
				// try the next form
			}
		}
		// Input in neither form comes back unchanged, so the caller still has something to show.
		return isoDate;
	}

	/**
	 * Today's date, for example "25 Dec 2018".
	 */
	public static String getCurrentDate() {
		// A new formatter each call because SimpleDateFormat is not thread-safe. English keeps
		// month names the same whatever the device language.
		return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date());
	}

	public static String getCurrentDate(Context context) {
		return getCurrentDate();
	}

	/**
	 * The time now, for example "02:30 PM".
	 */
	public static String getCurrentTime() {
		return new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(new Date());
	}

	/**
	 * Date and time now, in AppMethod.MATCH_DATE_FORMAT.
	 */
	public static String getCurrentDateWithTime() {
		return new SimpleDateFormat(AppMethod.MATCH_DATE_FORMAT, Locale.ENGLISH).format(new Date());
	}

	/**
	 * Returns the index-th whitespace-separated token of a combined value ("runs balls",
	 * "overs runs wickets"), or "" when it has fewer tokens.
	 */
	public static String part(String value, int index) {
		// Trimming first stops a leading space from making an empty first token. For example,
		// part(" 64 0", 1) is "0", and part("64", 1) is "".
		String[] parts = value.trim().split("\\s+");
		return index < parts.length ? parts[index] : "";
	}
}

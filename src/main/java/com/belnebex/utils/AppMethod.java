package com.belnebex.utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date helpers for the match date of the live line (Data.match_date).
 */
public class AppMethod {

	/**
	 * The one form a match date is written in, for example "25 Dec 2018 14:30:00" (day, short
	 * English month, year, 24-hour time with seconds), read in the device's time zone. Utils
	 * writes the API's start dates in the same form.
	 */
	public static final String MATCH_DATE_FORMAT = "dd MMM yyyy HH:mm:ss";

	/**
	 * Returns the instant of a match date in MATCH_DATE_FORMAT as epoch milliseconds, or 0 when the
	 * text is not in that form.
	 */
	public static long getDateToMilliseconds(String date) {
		// A new formatter on each call, as SimpleDateFormat is not thread-safe; Locale.ENGLISH
		// keeps the month names English on every device.
		SimpleDateFormat format = new SimpleDateFormat(MATCH_DATE_FORMAT, Locale.ENGLISH);
		// Strict: a day such as 32 fails instead of rolling into the next month.
		format.setLenient(false);
		try {
			// A null date throws NullPointerException here; only a ParseException becomes 0.
			return format.parse(date.trim()).getTime();
		} catch (ParseException e) {
			Log.e(Constants.TAG, "Match date not in the form " + MATCH_DATE_FORMAT + ": " + date);
			return 0;
		}
	}
}

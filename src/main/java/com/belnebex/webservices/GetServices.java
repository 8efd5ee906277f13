package com.belnebex.webservices;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.belnebex.utils.Constants;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs an HTTP GET off the main thread and reports to a ServiceEvents on the main thread.
 */
public class GetServices {

	/**
	 * A connect or read timeout throws, and so ends in FinishedWithException.
	 */
	private static final int CONNECT_TIMEOUT_MS = 15000;
	private static final int READ_TIMEOUT_MS = 30000;

	private final ServiceEvents events;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public GetServices(ServiceEvents events, Context context) {
		this.events = events;
	}

	/**
	 * Calls StartedRequest, fetches url on a background thread, then calls Finished(url, body) with
	 * the body as a String, or FinishedWithException when the request fails (no connection, or a
	 * status of 400 and above), and last EndedRequest.
	 */
	public void RestCallGet(final String url) {
		// StartedRequest is posted before the thread starts. All callbacks share one main-thread
		// queue, so they arrive in order.
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				events.StartedRequest();
			}
		});
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final String body = get(url);
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							events.Finished(url, body);
						}
					});
				} catch (final Exception e) {
					// Only the part before "?" is logged, so query parameters stay out of the log.
					Log.e(Constants.TAG, "GET failed: " + url.split("\\?")[0], e);
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							events.FinishedWithException(e);
						}
					});
				}
				// Posted after either outcome, so EndedRequest is always last.
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						events.EndedRequest();
					}
				});
			}
		}, "GetServices").start();
	}

	private static String get(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setRequestMethod("GET");
			connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
			connection.setReadTimeout(READ_TIMEOUT_MS);
			// The status is checked before reading. Any code of 400 or above becomes an
			// IOException, which reaches FinishedWithException.
			int status = connection.getResponseCode();
			if (status >= 400) {
				throw new IOException("HTTP " + status);
			}
			InputStream in = connection.getInputStream();
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				int read;
				while ((read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
				}
				// The body is always decoded as UTF-8, whatever charset the response names.
				return out.toString("UTF-8");
			} finally {
				in.close();
			}
		} finally {
			connection.disconnect();
		}
	}
}

package com.belnebex.utils;

import android.app.Activity;
import android.util.Log;

/**
 * Uncaught exception handler installed by each activity: logs the crash with the activity's name,
 * then hands it on to the handler that was in place before, so the crash stays visible.
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

	private final String activityName;
	private final Thread.UncaughtExceptionHandler previousHandler;

	public ExceptionHandler(Activity activity) {
		activityName = activity.getClass().getName();
		// Captured once, when the activity builds this handler; a default handler set later is not
		// seen.
		Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		// Every activity installs a new one; hand on past earlier instances so a crash is logged
		// once and no older activity is kept alive.
		if (previous instanceof ExceptionHandler) {
			// Each instance already skipped its predecessors, so one step down reaches a handler
			// that is not an ExceptionHandler.
			previous = ((ExceptionHandler) previous).previousHandler;
		}
		previousHandler = previous;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		Log.e(Constants.TAG, "Uncaught exception in " + activityName + " on thread " + thread.getName(), throwable);
		if (previousHandler != null) {
			// Handing on lets the platform's default handler end the process as usual.
			previousHandler.uncaughtException(thread, throwable);
		} else {
			// no handler before this one: print it the way the runtime does by default
			System.err.print("Exception in thread \"" + thread.getName() + "\" ");
			throwable.printStackTrace(System.err);
		}
	}
}

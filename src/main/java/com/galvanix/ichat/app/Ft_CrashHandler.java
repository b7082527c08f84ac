/*
 * Installs itself, through init, as the process-wide handler of uncaught exceptions and keeps the
 * handler that was there before. On a crash it writes the exception through CrashLogUtils and then
 * passes it to that earlier handler.
 */
package com.galvanix.ichat.app;

import android.content.Context;

import com.galvanix.ichat.util.CrashLogUtils;

/**
 * Writes an uncaught exception's trace to the crash log (CrashLogUtils) before the system's own
 * handler ends the app.
 */
public class Ft_CrashHandler implements Thread.UncaughtExceptionHandler {

	private static Ft_CrashHandler instance;

	private Thread.UncaughtExceptionHandler defaultHandler;

	private Ft_CrashHandler() {
	}

	public static synchronized Ft_CrashHandler getInstance() {
		if (instance == null) {
			instance = new Ft_CrashHandler();
		}
		return instance;
	}

	public void init(Context context) {
		// This check lets init run twice without the handler becoming its own earlier handler,
		// which would make a crash call itself forever.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// The log is written before the earlier handler gets the exception.
		CrashLogUtils.getInstace().saveErrorLogToFile(ex);
		// With no earlier handler, nothing follows the log.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}

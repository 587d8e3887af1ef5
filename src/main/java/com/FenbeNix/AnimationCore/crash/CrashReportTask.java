package com.FenbeNix.AnimationCore.crash;

import android.util.Log;

/**
 * A stand-in for the crash report sender CrashHandler calls: nothing in the code names where
 * reports go, so it only writes the report to the log (tag "CrashReport") and sends nothing.
 */
final class CrashReportTask implements Runnable {
	private final String report;
	private final boolean withTrace;

	CrashReportTask(String report, boolean withTrace) {
		this.report = report;
		this.withTrace = withTrace;
	}

	@Override
	public final void run() {
		Log.e("CrashReport", withTrace ? report : report.split("\r\n")[0]);
	}
}

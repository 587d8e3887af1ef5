package com.FenbeNix.AnimationCore.crash;

import android.util.Log;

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

package com.FenbeNix.AnimationCore.crash;

import android.content.Context;

import com.FenbeNix.AnimationCore.config.PlayerConfig;
import com.FenbeNix.AnimationCore.scene.AppState;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Process-wide handler for uncaught exceptions, kept as one eagerly created instance. It only
 * takes effect once init installs it.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static CrashHandler INSTANCE = new CrashHandler();
	private PlayerConfig config;
	private Thread.UncaughtExceptionHandler previousHandler;

	private CrashHandler() {
		this.config = PlayerConfig.getInstance();
	}

	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	public final void init(Context context) {
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		if(current != this) {
			this.previousHandler = current;
		}
		// Any default handler set earlier is kept and called after this one, and a later call
		// elsewhere replaces this one.
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public final void uncaughtException(Thread thread, Throwable throwable) {
		throwable.printStackTrace();
		if(this.config.isDebug()) {
			// in debug builds the stack trace is also written to the log file
			try {
				// FileOutputStream opened by path truncates the file, so the log keeps only the
				// latest crash.
				PrintWriter fileWriter = new PrintWriter(new FileOutputStream(this.config.getLogPath()));
				throwable.printStackTrace(fileWriter);
				fileWriter.close();
			}
			catch(FileNotFoundException e) {
				e.printStackTrace();
			}
		}

		// The report holds the configured version, AppState.courseId and the full stack trace.
		// CrashReportTask sends it from a new thread.
		StringWriter stackWriter = new StringWriter();
		throwable.printStackTrace(new PrintWriter(stackWriter, true));
		String report = "【版本】:" + this.config.getVersion() + "\r\n【课程】:" + AppState.getInstance().courseId + "\r\n【堆栈】:" + stackWriter.toString();
		new Thread(new CrashReportTask(report, true)).start();
		if(this.previousHandler != null) {
			this.previousHandler.uncaughtException(thread, throwable);
		}
	}
}

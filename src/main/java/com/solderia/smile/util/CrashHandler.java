package com.solderia.smile.util;

import android.content.Context;
import android.os.Process;
import android.util.Log;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static final CrashHandler INSTANCE = new CrashHandler();
	Context context;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	public void init(Context ctx) {
		context = ctx;
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e("CrashHandler", "uncaught exception", ex);
		new CrashToastThread(this, String.valueOf(ex.getMessage())).start();
		try {
			Thread.sleep(3000);
		} catch (InterruptedException e) {
		}
		Process.killProcess(Process.myPid());
	}
}

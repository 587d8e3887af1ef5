/*
 * Shows a long, centered toast with the crash message, using the CrashHandler's context, on a
 * thread of its own.
 */
package com.solderia.smile.util;

import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

final class CrashToastThread extends Thread
{
	private final String message;
	final CrashHandler crashHandler;

	CrashToastThread(final CrashHandler arg2, final String arg3)
	{
		// 初始化crash捕捉类
		crashHandler   = arg2;
		message = arg3;
	}

	/**
	 * A plain thread has no looper, and a Toast needs one, so run prepares it first; loop() then
	 * keeps handling messages and does not return until the looper quits.
	 */
	@Override
	public final void run()
	{
		// 设置当前消息句柄
		Looper.prepare();
		
		// 待提示的错误信息
		final String    errinfo = message;
		
		// 错误提示消息
		final Toast  errtoast = Toast.makeText(crashHandler.context,
				"抱歉,程序发生意外即将退出:\r\n"+errinfo, Toast.LENGTH_LONG);
		//调整Toast的输出位置
		errtoast.setGravity(Gravity.CENTER, 0, 0);
		//显示警告
		errtoast.show();
				
		// 开始进入消息循环
		Looper.loop();
	}
}

/*
 * Runs when the application process starts, before any activity, and initialises the CrashHandler
 * singleton with the application context.
 */
package com.solderia.smile;

import android.app.Application;

import com.solderia.smile.util.CrashHandler;

public class MyApplication extends Application{

	@Override
	public void onCreate() {
		super.onCreate();
    	//在Android程序启动时，将异常捕获类设置为默认的捕获类
    	CrashHandler chandler = CrashHandler.getInstance();  
        chandler.init(getApplicationContext());
	}	
}

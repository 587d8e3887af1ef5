/*
 * Named worker thread that, once started, logs and sends a single HTTP request through the
 * ServerManager singleton, so the send runs off the caller's thread.
 */
package com.solderia.commonlogic.logicmanager;

import android.util.Log;

import com.solderia.commonlogic.servermanager.BaseRequest;
import com.solderia.commonlogic.servermanager.ServerManager;

final class HttpRequestThread extends Thread{
	final BaseLogicManager manager;
	private final BaseRequest request;
	HttpRequestThread(BaseLogicManager manager, String thrdName, final BaseRequest request) {
		super(thrdName);
		this.manager = manager;
		this.request = request;
	}
	@Override
	public final void run() {
		Log.d("BaseLogicManager","send http request");
		ServerManager.getInstance().sendHttpRequest(request);
	}
}

/*
 * Named worker thread that, once started, logs and sends one protocol-buffer request through the
 * ServerManager singleton, moving the send off the calling thread. It keeps its BaseLogicManager
 * in a package-visible field.
 */
package com.solderia.commonlogic.logicmanager;

import android.util.Log;

import com.solderia.commonlogic.servermanager.BasePbRequest;
import com.solderia.commonlogic.servermanager.ServerManager;

final class ProtoRequestThread extends Thread{
	final BaseLogicManager manager;
	private final BasePbRequest pbRequest;
	ProtoRequestThread(BaseLogicManager manager, String thrdName, final BasePbRequest pbRequest) {
		super(thrdName);
		this.manager = manager;
		this.pbRequest = pbRequest;
	}
	@Override
	public final void run() {
		Log.d("BaseLogicManager","thread send proto request");
		ServerManager.getInstance().sendPbRequest(pbRequest);
	}
}

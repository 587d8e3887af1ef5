/*
 * Background thread that downloads the file at the activity's updateUrl into an update folder on
 * external storage. Protocol and I/O failures are printed, and their message is passed to
 * StartActivity.postError.
 */
package com.solderia.smile;

import android.os.Environment;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

final class ApkDownloadThread extends Thread{
	final UpdateConfirmListener listener;
	
	ApkDownloadThread(UpdateConfirmListener listener){
		this.listener = listener;
	}

public void run(){
	try {
		String saveFileName = Environment.getExternalStorageDirectory().getPath()+"/heme/update/";
		listener.activity.downloadFile(listener.activity.updateUrl,saveFileName);
	} catch (ClientProtocolException e) {
		e.printStackTrace();
		StartActivity.postError(listener.activity, e.getMessage());
	} catch (IOException e) {
		e.printStackTrace();
		StartActivity.postError(listener.activity, e.getMessage());
	}
	
}
}

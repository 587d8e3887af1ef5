/*
 * Runs the update download off the UI thread. It calls downloadFile with the download path of the
 * checker's activity and an update folder under external storage. A protocol or IO failure is
 * reported through AboutActivity.postErrorMessage with the exception's message.
 */
package com.solderia.smile;

import android.os.Environment;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

final class UpdateThread extends Thread{
	final AboutDialogClickListener checker;
	UpdateThread(final AboutDialogClickListener checker){
		super();
		this.checker = checker;
	}
	
	@Override
	public final void run() {
		try{//下载文件
			checker.activity.downloadFile(checker.activity.downloadPath,
					Environment.getExternalStorageDirectory().
					getPath()+"/heme/update/");
		}catch(ClientProtocolException e){//客户端协议异常
			e.printStackTrace();
			AboutActivity.postErrorMessage(checker.activity,e.getMessage());
		}catch(IOException e){//IO异常
			e.printStackTrace();
			AboutActivity.postErrorMessage(checker.activity,e.getMessage());
		}
	}
};

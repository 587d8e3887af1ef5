package com.solderia.smile.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered for DownloadManager.ACTION_DOWNLOAD_COMPLETE; tells its listener a download finished.
 */
public class DownloadReceiver extends BroadcastReceiver {

	public interface DownloadInterface {
		void onDownloadComplete();
	}

	private DownloadInterface listener;

	public void setOnDownloadCompleteListener(DownloadInterface listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (listener != null) {
			listener.onDownloadComplete();
		}
	}
}

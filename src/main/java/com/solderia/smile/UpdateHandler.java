/*
 * Carries out the UI side of the update check and download for AboutActivity. Message 124 holds a
 * CheckUpdateRsp: when an update exists, its URL goes to downloadPath and the update dialog shows
 * the version and force flag; otherwise a toast reports no update. Messages 3 and 1 size and
 * refresh the progress dialog from fileSize and downloadedBytes, 2 hands the file path in msg.obj
 * to the package installer, and -1 reports failure.
 */
package com.solderia.smile;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.solderia.logic.module.Update;

import java.io.File;

final class UpdateHandler extends Handler {
	final AboutActivity activity;

	UpdateHandler(AboutActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		activity.dismissProgressDialog();
		switch (msg.what) {
		case 0:// 检查更新
			activity.checkUpdate();
			break;
		case 1:// 刷新进度条
			activity.progressDialog.setProgress(activity.downloadedBytes);
			// Integer percentage: 512 of 2048 bytes gives 51200 / 2048 = 25. A fileSize of 0
			// throws ArithmeticException, and the int product wraps once downloadedBytes exceeds
			// 21,474,836.
			int result = (activity.downloadedBytes * 100) / activity.fileSize;

			activity.progressDialog.setTitle("正在下载更新");
			activity.progressDialog.setMessage(result + "%");
			break;
		case 2:// 结束安装安装程序

			com.solderia.utils.Util.showToast(activity, "文件下载完成");
			String filePath = msg.obj.toString();
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// ACTION_VIEW with the APK MIME type makes the system installer open the downloaded
			// file.
			intent.setDataAndType(Uri.fromFile(new File(filePath)),
					"application/vnd.android.package-archive");
			activity.startActivity(intent);
			activity.progressDialog.dismiss();
			break;
		case 3:// 刷新进度条，更新最大值
			activity.progressDialog.show();
			activity.progressDialog.setMax(activity.fileSize);

			int result1 = (activity.downloadedBytes * 100) / activity.fileSize;

			activity.progressDialog.setTitle("正在下载更新");
			activity.progressDialog.setMessage(result1 + "%");
			activity.progressDialog.setProgress(activity.downloadedBytes);

			break;
		case -1:// 下载失败
			com.solderia.utils.Util.showToast(activity, "下载失败，请重试");
			break;

		case 124:// 检查更新结果

			// A null obj or a non-CheckUpdateRsp obj fails here before any branch runs.
			Update.CheckUpdateRsp mCheckUpdateRsp = (Update.CheckUpdateRsp) msg.obj;
			if (mCheckUpdateRsp.getBoolUpdate()) {// 有新版本
				activity.downloadPath = mCheckUpdateRsp.getStrUrl();
				AboutActivity.showUpdateDialog(activity, mCheckUpdateRsp.getUint32Ver(),
						mCheckUpdateRsp.getBoolForce());

			} else {
				com.solderia.utils.Util.showToast(activity, "当前已是最新版本");
			}
			break;
		case 125:
			com.solderia.utils.Util.showToast(activity, "当前已是最新版本");
			break;
		}
	}
}

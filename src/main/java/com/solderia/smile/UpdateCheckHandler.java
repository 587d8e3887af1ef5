/*
 * Main-thread handler that drives the start screen's update check and download. A check response
 * either stores the download URL and shows the update dialog, or continues navigation. Progress
 * codes fill the progress dialog from the activity's downloadedBytes and fileSize, and completion
 * opens the saved file with the package installer intent. Download failure, code 125 and unknown
 * codes all continue through navigateAfterStart.
 */
package com.solderia.smile;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.solderia.logic.module.Update;

import java.io.File;

final class UpdateCheckHandler extends Handler {

	final StartActivity activity;
	
	UpdateCheckHandler(StartActivity activity){
		this.activity = activity;
	}

    public final void handleMessage(Message msg){
        switch(msg.what){
        case 3:
        	// Code 3 opens the download view: show the dialog and set its maximum to the file size
        	// before the progress update.
        	activity.progressDialog.show();
        	activity.progressDialog.setMax(activity.fileSize);
        	// falls through to update the progress
        case 1:
            activity.progressDialog.setProgress(activity.downloadedBytes);
            // Integer percentage: 512000 of 2048000 bytes gives 51200000 / 2048000 = 25;
            // multiplying before dividing keeps the fraction from truncating to 0.
            int percent = activity.downloadedBytes * 100/activity.fileSize;
            activity.progressDialog.setTitle("正在下载更新");
            activity.progressDialog.setMessage(percent+"%");
           
            break;
        case 2:
        	Util.showToast(activity,"文件下载完成");
            // For code 2, msg.obj holds the path of the downloaded file.
            String fileName = msg.obj.toString();
            Intent apkIntent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets the installer activity start in its own task.
            apkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            apkIntent.setDataAndType(Uri.fromFile(new File(fileName)), "application/vnd.android.package-archive");;
            activity.startActivity(apkIntent);
            activity.progressDialog.dismiss();
            break;
        case 0:
            // Code 0 sends a fresh latest-version request.
            StartActivity.requestLatestVersion(activity);
            break;
        case -1:
        	Util.showToast(activity,"下载失败，请重试");
            activity.navigateAfterStart();
            break;
        case 124:
        	 // Code 124 carries the check response in msg.obj.
        	 Update.CheckUpdateRsp updateRsp = (Update.CheckUpdateRsp)msg.obj;
             if(updateRsp.getBoolUpdate()){
             	activity.updateUrl = updateRsp.getStrUrl();
             	StartActivity.showUpdateDialog(activity, updateRsp.getUint32Ver(), updateRsp.getBoolForce());
             }else{
           	  activity.navigateAfterStart();
             }
        	break;
        case 125:
        	activity.navigateAfterStart();
        	break;
        default:
        	System.out.println("kkk");
	  	  	activity.navigateAfterStart();
	  	  	break;
        }
    }
		
}

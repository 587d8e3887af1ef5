/*
 * Launch screen that checks storage, shows the version name, and decides whether to offer an
 * update before moving on to the guide or login screen. onCreate sends the user to a quit dialog
 * when external storage is not mounted; otherwise it sends message 0 to UpdateCheckHandler after
 * 1500 ms and prepares a progress dialog. Static helpers that take the activity as an argument
 * request the latest version with that handler, show the update dialog and post errors.
 * downloadFile reports progress through postStatus codes on the same handler. navigateAfterStart
 * needs the preferences opened in onCreate.
 */
package com.solderia.smile;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.solderia.logic.LogicManager;
import com.solderia.utils.FileUtil;
import com.solderia.utils.SystemUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class StartActivity extends SherlockActivity {
	ProgressDialog progressDialog = null;
    SharedPreferences userPrefs = null;
    SharedPreferences.Editor prefsEditor;
    Handler handler = new UpdateCheckHandler(this);
    /**
     * The guide is shown until its "guided" flag is true. This activity finishes after starting
     * the next screen, and isSave is written only on the first call, when it is still 0.
     */
    final void navigateAfterStart(){
    	SharedPreferences newUserGuidePrefs = getSharedPreferences(
				getResources().getString(R.string.shardpreference_newuserguide),
				Context.MODE_PRIVATE);
		boolean isShowed = newUserGuidePrefs.getBoolean("guided", false);
		Intent i = new Intent();
		if (!isShowed) {
			// 引导界面
			i.setClass(this,
					NewUserGuideActivity.class);
		} else {
			// 登录界面
			i.setClass(this, LoginActivity.class);
		}
		this.startActivity(i);
		this.finish();
		// userPrefs and prefsEditor are set only when onCreate gets past the storage check.
		if (userPrefs.getInt("isSave", 0) == 0) {
			prefsEditor.putInt("isSave", 1);
			prefsEditor.commit();
		}
    }
	String updateUrl;
	private String fileName;
	int fileSize;
	int downloadedBytes;
	DialogInterface.OnClickListener updateClickListener = new UpdateConfirmListener(StartActivity.this);

	/**
	 * Status codes sent through the handler: -1 error, 3 download started, 1 after each chunk, 2
	 * finished with the saved path.
	 */
	private void postStatus(int status, Object data){
		Message msg = new Message();
		msg.obj = data;
		msg.what = status;
		handler.sendMessage(msg);
	}

	// 有新版本时弹出更新提示，否则直接进入下一个界面
	static void showUpdateDialog(StartActivity activity, int latestVersion, boolean plainUpdateButton) {
		// Only a strictly higher version prompts; an equal or lower one goes straight to
		// navigateAfterStart.
		if (latestVersion > SystemUtil.getVersionCode(activity.getApplicationContext(), activity.getPackageName())) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			// The two variants differ only in the positive label and the negative action: one
			// cancel listener, the other an exit listener.
			if (!plainUpdateButton) {
				builder.setMessage(activity.getString(R.string.update_info)).setTitle("更新提示");
				builder.setPositiveButton("立刻更新", activity.updateClickListener);
				builder.setNegativeButton("取消", new UpdateCancelListener(activity));
			} else {
				builder.setMessage(activity.getString(R.string.update_info)).setTitle("更新提示");
				builder.setPositiveButton("更新", activity.updateClickListener);
				builder.setNegativeButton("取消", new StartExitListener(activity));
			}
			AlertDialog dialog = builder.create();
			// Not cancelable, so the dialog can be closed only with one of its buttons.
			dialog.setCancelable(false);
			dialog.show();
		} else {
			activity.navigateAfterStart();
		}
	}

	static void postError(StartActivity activity, Object data) {
		activity.postStatus(-1, data);
	}

	static void requestLatestVersion(StartActivity activity) {
		int versionCode = SystemUtil.getVersionCode(activity.getApplicationContext(), activity.getPackageName());
		LogicManager.getVersionLogic().checkLatestSoftVersion(versionCode, activity.handler);
	}

	public final void downloadFile(String urlStr, String storePath) throws IOException {  
        // The name is the text after the last slash, so a URL ending in /files/app.apk saves to
        // storePath + "app.apk"; storePath must end with a separator.
        fileName = urlStr.substring(urlStr.lastIndexOf("/") + 1);
        URL url = new URL(urlStr);
		URLConnection conn = url.openConnection();
		conn.connect();
		InputStream is = conn.getInputStream();
        fileSize = conn.getContentLength();  
   
        // getContentLength returns -1 when the length is not reported, so the download stops
        // before any directory or file is created.
        if (fileSize <= 0){
        	throw new RuntimeException("无法获知文件大小 ");  
        }
        if (is == null){
        	throw new RuntimeException("stream is null");  
        }
        FileUtil.makeDirs(storePath);
        try {
        FileOutputStream fos = new FileOutputStream(storePath + fileName);  
        try {
        byte[] buf = new byte[1024];  
        int ch = -1;  
        // Reset so the progress count starts from zero on each download.
        downloadedBytes = 0;  
        postStatus(3, null);
        while( (ch = is.read(buf)) != -1) {  
            fos.write(buf, 0, ch);  
            downloadedBytes += ch;  
            // One message per read of up to 1024 bytes, so a 10,240-byte file posts at least 10
            // progress messages.
            postStatus(1, null);
        }  
        } finally {
        	fos.close();
        }
        // Posted only after the output stream has closed without an exception.
        postStatus(2, storePath + fileName);
        } finally {
        try{
        	is.close();
        }catch(Exception ex){   
        	Log.e("tag", "error: " + ex.getMessage(), ex);  
        }
        }
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("micro",
				"Environment.getExternalStorageState() = "
						+ Environment.getExternalStorageState());
		// Without mounted external storage, the rest of setup is skipped and the quit dialog is
		// started in a new task.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(getApplicationContext(),
					QuitDialogActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			return;
		}

		setContentView(R.layout.start);
		setTheme(R.style.AppBaseTheme);
		userPrefs = getSharedPreferences("userdata", Context.MODE_PRIVATE);
		prefsEditor = userPrefs.edit();
		// Message 0 reaches the handler after a 1500 ms delay, which keeps the start screen
		// visible that long first.
		handler.sendEmptyMessageDelayed(0, 1500);
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("正在下载更新");
		progressDialog.setCancelable(false);
		
		TextView versionView = (TextView)findViewById(R.id.versioninfo);
		versionView.setText("沃微校v" + getString(R.string.common_verisonname) + "版");

	}
}

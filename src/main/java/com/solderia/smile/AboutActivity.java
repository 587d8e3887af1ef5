/*
 * Runs the about screen, whose four buttons lead to the update check and to three information
 * screens. An update check shows a progress dialog and passes the installed version code, together
 * with this activity's handler, to the version logic. showUpdateDialog compares a reported latest
 * version with the installed one and either offers the download or shows a toast. downloadFile
 * streams a package to disk and reports start, progress and finish as messages with what codes 3,
 * 1 and 2 to that same handler; postErrorMessage uses -1. The running byte counts and the file
 * name are kept in fields.
 */
package com.solderia.smile;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderia.logic.LogicManager;
import com.solderia.utils.FileUtil;
import com.solderia.utils.SystemUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 关于页面活动类。
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener
{
    private static final String TAG = "AboutActivity";

    ProgressDialog progressDialog = null;
    
	/**
	 * Passed to the version logic and used by postMessage, so both kinds of result arrive at
	 * UpdateHandler.
	 */
	private Handler handler = new UpdateHandler(this);
    /**
     * Total length from the response header and bytes written so far; progress messages carry no
     * object, so these fields are the only place the counts are exposed.
     */
    int fileSize;
    int downloadedBytes;
    String fileName;
    String downloadPath;
    private boolean isReady = true;

    /**
     * what codes for the download messages; postErrorMessage uses -1, which none of these equal.
     */
    final int UPDATA_PROGRESS = 1;
    final int UPDATA_FINISH = 2;
    final int DOWNLOADING = 3;

    /**
     * One positive-button listener shared by the optional and the forced update dialog.
     */
    DialogInterface.OnClickListener positiveListener = new AboutDialogClickListener(this);
    /**
     * Called when the activity is first created.
     * @param savedInstanceState instance state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        
		findViewById(R.id.updateapp).setOnClickListener(this);
		findViewById(R.id.introduce).setOnClickListener(this);
		findViewById(R.id.userrule).setOnClickListener(this);
		findViewById(R.id.help).setOnClickListener(this);
		// Built here but shown elsewhere; because it is not cancelable, the back key cannot
		// dismiss it.
		progressDialog = new ProgressDialog(AboutActivity.this);
		progressDialog.setTitle("正在下载更新");
		progressDialog.setCancelable(false);
		SharedPreferences sharedPreferences = getSharedPreferences(getResources().getString(
                R.string.shardpreference_ip), MODE_PRIVATE);
		sharedPreferences.getInt("ipindex", 1);
        isReady = true;
        // actionBar comes from BaseActivity; its custom view is reused with the logo hidden and
        // the title replaced.
        View view = actionBar.getCustomView();
        ImageView iv = (ImageView)view.findViewById(R.id.logo_area);
        iv.setVisibility(View.GONE);
        TextView tv = (TextView)view.findViewById(R.id.title_area);
        tv.setText("关于沃微校");
        
    }

    /**
     * Wraps what and obj in a fresh Message; arg1 and arg2 stay 0, so the handler can only tell
     * messages apart by what.
     */
    private void postMessage(int what, Object obj){
        Message msg = new Message();
        msg.obj = obj;
        msg.what = what;
        handler.sendMessage(msg);
    }

    /**
     * 若有新版本则弹出更新提示，否则提示已是最新版本。
     */
    static void showUpdateDialog(AboutActivity activity, int latestVersion, boolean forceUpdate)
    {
        // A dialog appears only when the reported version is strictly newer: with version code 5
        // installed, 6 opens it and 5 shows the up-to-date toast. Both branches set the same text
        // and positive button; forceUpdate only swaps the negative listener from
        // DialogCancelListener to AboutExitListener.
        if (latestVersion > SystemUtil.getVersionCode(activity.getApplicationContext(), activity.getPackageName())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            if (!forceUpdate) {
                builder.setMessage(activity.getString(R.string.update_info)).setTitle("更新提示");
                builder.setPositiveButton("立刻更新", activity.positiveListener);
                builder.setNegativeButton("取消", new DialogCancelListener(activity));
            } else {
                builder.setMessage(activity.getString(R.string.update_info)).setTitle("更新提示");
                builder.setPositiveButton("立刻更新", activity.positiveListener);
                builder.setNegativeButton("取消", new AboutExitListener(activity));
            }
            AlertDialog dialog = builder.create();
            // Not cancelable, so the dialog closes only through one of its two buttons.
            dialog.setCancelable(false);
            dialog.show();
        } else {
            com.solderia.utils.Util.showToast(activity, "当前已是最新版本");
        }
    }

    static void postErrorMessage(AboutActivity activity, Object obj)
    {
        // -1 marks an error; obj is passed through unchanged for the handler to inspect.
        activity.postMessage(-1, obj);
    }
    
    /**
     * 检查更新。
     */
    final void checkUpdate()
    {
        int version = SystemUtil.getVersionCode(getApplicationContext(), getPackageName());
        // The progress dialog is shown before the request starts; dismissing it is left to
        // whatever handles the reply.
        showProgressDialog("查询新版本中...");
        LogicManager.getSoftVersionLogic().checkLatestSoftVersion(version, handler);
    }
    
    /**
     * 下载文件。
     * @param strurl 下载路径
     * @param path 存放路径
     * @throws IOException
     */
    public final void downloadFile(String strurl,String path) throws IOException {
        int readCount = 0; //已经成功读取的字节的个数    
        // The file name is the last URL path segment, so a URL ending in /dl/app.apk gives
        // app.apk. path is joined without a separator and must end with one: /sdcard/dl/ gives
        // /sdcard/dl/app.apk.
        fileName = strurl.substring(strurl.lastIndexOf("/") + 1);
        URL url= new URL(strurl);
        URLConnection conn = url.openConnection();
        conn.connect();
        InputStream is = conn.getInputStream();
        try {
        fileSize = conn.getContentLength();
        // getContentLength returns -1 when no length is sent, so such downloads are refused before
        // any file is created.
        if (fileSize <= 0)
            throw new RuntimeException("无法获知文件大小 ");
        if (is == null)
            throw new RuntimeException("stream is null");
        FileUtil.createDirs(path);
        FileOutputStream fos = new FileOutputStream(path + fileName);
        boolean complete = false;
        try {
        byte buf[] = new byte[1024];
        downloadedBytes = 0;
        // downloadedBytes is reset before the start message so a reader of the field does not see
        // the count from an earlier download.
        postMessage(DOWNLOADING, null);
        do {
            // Reads up to 1024 bytes per pass and posts one progress message per read, so a
            // 10240-byte file yields at least 10 messages; -1 marks the end of the stream.
            int numread = is.read(buf);
            if (numread == -1) {
                break;
            }
            fos.write(buf, 0, numread);
            readCount += numread;
            downloadedBytes = readCount;
            postMessage(UPDATA_PROGRESS, null);
        } while (true);
        fos.close();
        // complete is set only after a successful close; any exception before it makes the finally
        // block close the stream and delete the partial file.
        complete = true;
        } finally {
            if (!complete) {
                try {
                    fos.close();
                } catch (IOException ex) {
                    Log.e(TAG, "error: " + ex.getMessage(), ex);
                }
                new File(path + fileName).delete();
            }
        }
        // Reached only after the copy finished; obj carries the full path of the saved file.
        postMessage(UPDATA_FINISH, path + fileName);        
        } finally {
        try {
            if (is != null) is.close();
        } catch (Exception ex) {
            Log.e("tag", "error: " + ex.getMessage(), ex);
        }
        }
    }
    
    /**
     * 监听所有按钮类事件。
     * 
     * @param v 监听的View对象
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v)
    {
        Intent intent;
        switch (v.getId())
        {
			case R.id.updateapp:
                checkUpdate();
				break;
			case R.id.introduce:
			    intent = new Intent(this, IntroduceActivity.class);
				startActivity(intent);
				break;
				
			case R.id.userrule:
			    intent = new Intent(this, UserRuleActivity.class);
				startActivity(intent);
				break;
			case R.id.help:
			    intent = new Intent(this, HelpActivity.class);
				startActivity(intent);
				break;
			default:
				break;
        }
    }
}

/*
 * Decides whether to fetch a newer course file, then plays the local copy and finishes. onCreate
 * prepares the storage folder and a progress dialog, then starts CheckCourseThread when a network
 * is open, or otherwise schedules playback after one second. The check thread compares the
 * server's course id with the one saved in preferences and starts DownloadThread only for a larger
 * id. The worker threads post message codes to mHandler, which shows, updates and dismisses the
 * dialog and plays the course on the main thread; network, JSON and download errors also post
 * PLAY_COURSE.
 */
package com.FenbeNix.client;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;

import com.FenbeNix.AnimationCore.AnimationCore;
import com.solderia.foundation.net.NetworkService;
import com.solderia.smile.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class LauncherActivity extends Activity {
	
	AnimationCore mAnimationCore;
	
	private SharedPreferences mPerferences;
	
	public static String WEB_HOST = "http://" + NetworkService.HOST + ":8011/wowe/";
	
	public static String URL_CHECK_COURSE = WEB_HOST+"phone/checkCourse.php";
	
	public static final String SD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()+"/WoWoDemo/";

    MyDialog dialog;
	
    /**
     * Whole percent of the current download, written by DownloadThread and read on the main thread
     * when UPDATE_PROGRESS arrives; within one download it only rises.
     */
    int downloadProgress = 0;
	
	public static final int SHOW_PROGRESS_DIALOG = 1;
	
	public static final int DISMISS_PROGRESS_DIALOG = 2;
	
    public static final int START_DOWNLOAD = 3;
    
    public static final int FINISHED_DOWNLOAD = 4;
    
    public static final int UPDATE_PROGRESS = 5;
	
    public static final int PLAY_COURSE = 6;
    
    /**
     * Created on the main thread along with the activity, so each message below is handled there,
     * which is why the worker threads post codes instead of calling dialog methods.
     */
    public Handler mHandler = new Handler(){
		
		public void handleMessage(Message msg)
		{
			switch (msg.what) {
			case START_DOWNLOAD:				
				break;
			case SHOW_PROGRESS_DIALOG:
				dialog.show();
				break;
			case DISMISS_PROGRESS_DIALOG:
				dialog.dismiss();
				break;
			case FINISHED_DOWNLOAD:
				break;
			case PLAY_COURSE:
				// Plays SD_PATH/wowo.dat, whether it was just downloaded or left from an earlier
				// run, then closes the dialog and finishes this activity.
				mAnimationCore.playCourse("wowo", SD_PATH+"wowo.dat", false, false);
				LauncherActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				dialog.dismiss();
				LauncherActivity.this.finish();
				break;
			case UPDATE_PROGRESS:
				dialog.updateProgress(downloadProgress+"%");
				break;
			default:
				break;
			}
		};
	};

	public void initSDcard(){
		File mainFile = new File(SD_PATH);
		if(!mainFile.exists())
		{
			mainFile.mkdir();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		
		if(mPerferences == null)
		{
			mPerferences = PreferenceManager.getDefaultSharedPreferences(this);
		}
		mAnimationCore = new AnimationCore(this);
		
		initSDcard();
		
		dialog = new MyDialog(this,R.style.EnglisthMyDialog);
		// The back key cannot cancel the dialog, and the lines below make its window half
		// transparent and stop the screen behind it from being dimmed or blurred.
		dialog.setCancelable(false);
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.alpha = 0.5f;
		dialog.getWindow().setAttributes(lp);
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		
		if(NetWorkHelper.isOpenNetwork(LauncherActivity.this))
		{
			new CheckCourseThread().start();
		}else{	
			mHandler.sendEmptyMessageDelayed(PLAY_COURSE, 1000);
		}

	}
	
	class CheckCourseThread extends Thread
	{
		public void run(){
			     
		        String result = NetWorkHelper.get(URL_CHECK_COURSE);
		        
		        // These two strings returned by NetWorkHelper.get mark a failed request; the
		        // course is then played with no version check.
		        if("OTHERERROR".equals(result) || "TIMEOUTERROR".equals(result))
		        {
		        	mHandler.sendEmptyMessage(PLAY_COURSE);
		        	return;
		        }

				try {
					JSONObject jsonObject = new JSONObject(result);
					// The response must be a JSON object whose id field is a numeric string and
					// whose url field is the download address.
					int id = Integer.parseInt(jsonObject.getString("id"));
					String downloadurl = jsonObject.getString("url");
					// download only when the server has a newer course
					if(mPerferences.getInt("courseID", 0) < id)
					{
						new DownloadThread(id,downloadurl).start();						
					}else{
						// Same or older id: the dialog is shown and playback starts after 1.5
						// seconds. Example: saved 3 and server 3 lands here, server 4 downloads,
						// and with nothing saved the default 0 makes any positive id download.
						mHandler.sendEmptyMessage(SHOW_PROGRESS_DIALOG);
						mHandler.sendEmptyMessageDelayed(PLAY_COURSE, 1500);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					mHandler.sendEmptyMessage(PLAY_COURSE);
				}		    	        	

		}
	}
	
	class DownloadThread extends Thread
	{
		int id;
		String downloadurl;
		public DownloadThread(int id,String downloadurl)
		{
			this.id = id;
			this.downloadurl = downloadurl;
		}
		public void run(){
			mHandler.sendEmptyMessage(SHOW_PROGRESS_DIALOG);
			FileOutputStream fileOutputStream = null;
			InputStream inputStream = null;
			try {				
				URL url = new URL(downloadurl);
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.setDoInput(true);
				conn.setConnectTimeout(5000);
				conn.setRequestMethod("GET");
				downloadProgress = 0;
				if (conn.getResponseCode() == 200) {
					String mSavePath = LauncherActivity.SD_PATH+"wowo.dat";
					// Data goes to wowo.dat.tmp and is renamed over wowo.dat only after the whole
					// stream is read, so an interrupted download leaves the previous course file
					// in place.
					File file = new File(mSavePath+".tmp");
					file.createNewFile();
					fileOutputStream = new FileOutputStream(file);
					int filesize = conn.getContentLength();
					inputStream = conn.getInputStream();
					byte[] buffer = new byte[1024*10];
					int len = 0;
					int downloadsize = 0;
					while ((len = inputStream.read(buffer)) > 0) {
						downloadsize += len;
						// Example: for a 200000-byte file, a first 10240-byte chunk gives 5.12, so
						// downloadProgress becomes 5 and one UPDATE_PROGRESS is posted; a message
						// is sent only when the whole percent rises.
						float progress = 1.0f * downloadsize / filesize * 100;
						if ((int) progress > downloadProgress) {
							downloadProgress = (int) progress;
							mHandler.sendEmptyMessage(UPDATE_PROGRESS);
						}
						fileOutputStream.write(buffer, 0, len);
						Thread.sleep(30);
					}
					fileOutputStream.close();
					inputStream.close();
					conn.disconnect();
					if (!file.renameTo(new File(mSavePath))) {
						throw new IOException("rename failed");
					}
					mHandler.sendEmptyMessage(DISMISS_PROGRESS_DIALOG);
					mHandler.sendEmptyMessage(PLAY_COURSE);
					// The new id is saved only after the rename succeeds, so a failed download is
					// tried again on the next launch.
					Editor e = mPerferences.edit();
					e.putInt("courseID", id);
					e.commit();
				}else{
					conn.disconnect();
					mHandler.sendEmptyMessage(PLAY_COURSE);
				}
				
			} catch (MalformedURLException e) {
				e.printStackTrace();
				mHandler.sendEmptyMessage(PLAY_COURSE);
			} catch (IOException e) {
				e.printStackTrace();
				mHandler.sendEmptyMessage(PLAY_COURSE);
			}catch (Exception e) {
				e.printStackTrace();
				mHandler.sendEmptyMessage(PLAY_COURSE);
			} finally {
				try {
					if (fileOutputStream != null) fileOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					if (inputStream != null) inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

}

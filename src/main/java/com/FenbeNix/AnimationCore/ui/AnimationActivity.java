/*
 * Hosts the animation player. onCreate copies the intent extras, screen size, density and memory
 * class into the shared AppState, starts initialisation and installs CrashHandler. Initialisation
 * runs either through a shown layout plus DelayedPostThread or through InitTask posted to the main
 * Handler. onPause and onResume flip the autoPlay and activityPaused flags that the audio handlers
 * read. onDestroy resets some AppState fields and releases the players, tracks, timer and queued
 * threads that AppState holds.
 */
package com.FenbeNix.AnimationCore.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.FenbeNix.AnimationCore.config.PlayerConfig;
import com.FenbeNix.AnimationCore.crash.CrashHandler;
import com.FenbeNix.AnimationCore.scene.AnimationUtil;
import com.FenbeNix.AnimationCore.scene.AppState;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AnimationActivity extends Activity {
	SceneRenderer sceneRenderer;
	SpeechEvalController speechEvalController;
	ScreenStateMonitor screenStateMonitor;
	boolean screenOn;
	public SharedPreferences mPerferences;
	/**
	 * AppState comes from a getInstance singleton, so its fields survive this activity, and
	 * onDestroy must reset or release them.
	 */
	AppState state = AppState.getInstance();
	AnimationActivity self;
	boolean audioPaused;
	public Handler mHandler;
	private PlayerConfig config;
	Runnable initTask;

	public AnimationActivity() {
		super();
		this.self = this;
		this.audioPaused = false;
		this.mHandler = new Handler();
		this.config = PlayerConfig.getInstance();
		// InitTask is posted in onCreate only when logging is disabled.
		this.initTask = new InitTask(this);
	}

	/**
	 * Returns true only when an active network exists and reports itself available; no active
	 * network gives false.
	 */
	public boolean checkNetworkInfo() {
		ConnectivityManager connectivityManager = (ConnectivityManager)this.getSystemService("connectivity");
		if(connectivityManager.getActiveNetworkInfo() != null) {
			return connectivityManager.getActiveNetworkInfo().isAvailable();
		}

		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before any setContentView
		// call.
		this.requestWindowFeature(1);
		ActivityManager activityManager = (ActivityManager)this.getSystemService("activity");
		// The memory class, the per-app heap limit in megabytes, is stored in state.lastTime.
		this.state.lastTime = activityManager.getMemoryClass();
		// Extra "courseID" goes to state.courseId and "startScene" to state.startScene. getInt
		// returns 0 when the key is absent.
		if(this.getIntent().getExtras() != null) {
			this.state.courseId = this.getIntent().getExtras().getString("courseID");
			this.state.startScene = this.getIntent().getExtras().getInt("startScene");
		}

		// An existing PackageLoader in the shared state is reused, so only the first launch
		// creates one.
		if(this.state.packageLoader == null) {
			this.state.packageLoader = new PackageLoader();
		}

		AppState appState = this.state;
		// 0x80 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, which keeps the display on while
		// this window is visible.
		this.getWindow().addFlags(0x80);
		// Screen height goes into screenHeight and width into screenWidth. ClickBlocker divides by both.
		this.state.screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
		this.state.screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The display density factor, for example 2.0 on an xhdpi screen, is stored in
		// state.volume.
		this.state.volume = metrics.density;
		if(this.config.isLoggingEnabled()) {
			this.setContentView(com.solderia.smile.R.layout.abs__action_bar_title_item);
			new DelayedPostThread(this).start();
		}
		else {
			// Posting defers InitTask until after onCreate returns and the main looper reaches it.
			this.mHandler.post(this.initTask);
		}

		// This runs on every onCreate, and CrashHandler.init avoids chaining to itself when it is
		// already the default handler.
		CrashHandler.getInstance().init(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Item ids 1 to 3 match the cases in onOptionsItemSelected.
		if(this.config.isDebug()) {
			menu.add(1, 1, 1, "调整位置");
			menu.add(1, 2, 2, "语音信息");
			menu.add(1, 3, 3, "变量信息");
		}

		return true;
	}

	@Override
	public void onDestroy() {
		// These three fields are reset so a later activity using the same AppState does not
		// inherit this session's values.
		this.state.startScene = 0;
		this.state.evalMode = 0;
		this.state.maxRetry = 5;
		if(this.sceneRenderer != null) {
			this.sceneRenderer.recycleBitmaps();
		}

		super.onDestroy();
		if(this.state.overlay != null) {
			this.state.overlay.destroyDrawingCache();
			this.state.overlay = null;
		}

		if(this.speechEvalController != null) {
			this.speechEvalController.release();
			this.speechEvalController = null;
		}

		// Each queued entry is cast to DelayedMessageThread and interrupted before the list is
		// cleared.
		if(this.state.taskQueue != null) {
			for(int i = 0; i < this.state.taskQueue.size(); ++i) {
				((DelayedMessageThread)this.state.taskQueue.get(i)).interrupt();
			}

			this.state.taskQueue.clear();
		}

		AppState appState = this.state;
		// State 0 is AudioTrack.STATE_UNINITIALIZED, so only an initialised track is stopped,
		// flushed and released.
		if((this.state.audioTrack != null) && (this.state.audioTrack.getState() != 0)) {
			this.state.audioTrack.stop();
			this.state.audioTrack.flush();
			this.state.audioTrack.release();
		}

		if(this.state.audioRecordingThread != null) {
			this.state.audioRecordingThread.interrupt();
			this.state.audioRecordingThread = null;
		}

		if(this.state.bgmPlayer != null) {
			this.state.bgmPlayer.release();
			this.state.bgmPlayer = null;
		}

		if((this.state.effectTrack != null) && (this.state.effectTrack.getState() != 0)) {
			this.state.effectTrack.stop();
			this.state.effectTrack.flush();
			this.state.effectTrack.release();
		}

		if(this.state.sfxPlayer != null) {
			this.state.sfxPlayer.release();
		}

		if(this.state.timer != null) {
			this.state.timer.cancel();
			this.state.timer.purge();
			this.state.timer = null;
		}

		if(this.speechEvalController != null) {
			this.speechEvalController.release();
		}

		// screenStateMonitor is created and registered in onPause and unregistered here.
		this.screenStateMonitor.unregister();
		System.gc();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key code 4 is KEYCODE_BACK. The first press runs the renderer's sound tasks and returns
		// true, so the activity is not finished. Repeated presses fall through to super.
		if((keyCode == 4) && (event.getRepeatCount() == 0)) {
			if((this.sceneRenderer != null) && (this.sceneRenderer.sounds != null)) {
				AnimationUtil.startTasks(this.sceneRenderer.sounds);
			}

			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
			case 1: {
				this.state.uiHandler.sendEmptyMessage(1001);
				break;
			}
			case 2: {
				// The sentence dialog appears only when dataCount is nonzero.
				if(this.state.dataCount != 0) {
					List<String> sentences = new ArrayList<String>();
					// Collects at most 50 sentences and stops at the first empty one. Each entry
					// is its index joined directly to the text, so index 3 and "hello" give
					// "3hello".
					for(int i = 0; i < 50 && !this.speechEvalController.evaluator.getSentence(i).equals(""); ++i) {
						sentences.add(i + this.speechEvalController.evaluator.getSentence(i));
					}

					ListView listView = new ListView(this);
					listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_expandable_list_item_1, sentences));
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setView(listView);
					builder.setCancelable(false);
					builder.setNegativeButton("关闭", null);
					builder.show();
				}

				break;
			}
			case 3: {
				EditText keyInput = new EditText(this);
				// Input type 2 is InputType.TYPE_CLASS_NUMBER, so the key field accepts digits.
				keyInput.setInputType(2);
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setView(keyInput);
				builder.setCancelable(false);
				builder.setTitle("请输入变量Key");
				builder.setPositiveButton("确定", new VariableViewClickListener(this, keyInput));
				builder.setNegativeButton("关闭", null);
				builder.show();
				break;
			}
		}

		// Returns true for every item id, including ids with no case.
		return true;
	}

	@Override
	public void onPause() {
		// Audio handlers read these flags, and onResume restores autoPlay and activityPaused but
		// not evaluationCancelled.
		this.state.autoPlay = false;
		this.state.evaluationCancelled = true;
		this.state.activityPaused = true;
		if(this.screenStateMonitor == null) {
			this.screenStateMonitor = new ScreenStateMonitor(this);
		}

		// A new ScreenStateCallback is registered on every pause.
		this.screenStateMonitor.register(new ScreenStateCallback(this));
		// Pausing background music sets musicState to 2. MusicHandler reads that as paused and
		// resumes instead of reloading.
		if(this.audioPaused) {
			AnimationUtil.startTasks(this.state.pauseActions);
			if(this.state.uiHandler != null) {
				this.state.uiHandler.sendEmptyMessage(24);
				this.state.uiHandler.sendEmptyMessage(84);
			}

			AppState appState = this.state;
			// The cancelled timer is purged and dropped, since a cancelled Timer cannot schedule
			// again.
			if(this.state.timer != null) {
				this.state.timer.cancel();
				this.state.timer.purge();
				this.state.timer = null;
			}

			if((this.state.bgmPlayer != null) && (this.state.bgmPlayer.isPlaying())) {
				this.state.bgmPlayer.pause();
				this.state.musicState = 2;
			}
		}

		super.onPause();
		// Reports the session pause to the Umeng analytics library, paired with onResume.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		// Clearing activityPaused stops MusicHandler from pausing newly started music. onPause sets it.
		this.state.autoPlay = true;
		this.state.activityPaused = false;
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public boolean onSearchRequested() {
		// Returning false suppresses the search UI.
		return false;
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}

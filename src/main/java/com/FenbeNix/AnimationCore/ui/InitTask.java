/*
 * Builds the SceneRenderer and puts the player in its starting state: fixed numeric settings,
 * empty variable, action and cache maps, four started worker threads, a background music player,
 * the UI handler, the speech evaluation controller with its recognition handler, and the screen
 * state monitor. It then starts packageLoader after clearing its temp data when a file exists at
 * state.courseName, or otherwise posts message 334 with arg1 1 to the UI handler.
 */
package com.FenbeNix.AnimationCore.ui;

import android.media.MediaPlayer;
import android.os.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

final class InitTask implements Runnable {
	
	private AnimationActivity activity;
	
	InitTask(AnimationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		// Everything below is stored in this renderer's appState or is given the renderer, so the
		// renderer must exist first.
		activity.sceneRenderer = new SceneRenderer(activity.self);
		activity.sceneRenderer.appState.mMinBufferSize = 400;
		activity.sceneRenderer.appState.sampleCount = 640;
		activity.sceneRenderer.appState.bufferSize = 12345678;
		activity.sceneRenderer.appState.passScore = 20;
		activity.sceneRenderer.appState.phoneLevel = 0.6F;
		activity.sceneRenderer.appState.wordLevel = 0.5F;
		activity.sceneRenderer.appState.ready = true;
		activity.sceneRenderer.appState.nameMap = new HashMap<>();
		activity.sceneRenderer.appState.numberListVariables = new HashMap<>();
		activity.sceneRenderer.appState.listVariables = new HashMap<>();
		activity.sceneRenderer.appState.compareTrueActions = new HashMap<>();
		activity.sceneRenderer.appState.compareFalseActions = new HashMap<>();
		activity.sceneRenderer.appState.namedActionLists = new HashMap<>();
		activity.sceneRenderer.appState.cacheMap = new HashMap<>();
		activity.sceneRenderer.appState.pauseActions = new ArrayList<>();


		activity.sceneRenderer.textStyles = new HashMap<>();

		activity.sceneRenderer.appState.musicState = 3;

		// Each worker is handed the renderer and started at once, after the settings and maps
		// above are already in place.
		activity.sceneRenderer.appState.audioPlaybackThread = new AudioPlaybackThread(
				activity.sceneRenderer);
		activity.sceneRenderer.appState.audioPlaybackThread.start();

		activity.sceneRenderer.appState.audioRecordingThread = new AudioRecordingThread(activity.sceneRenderer);
		activity.sceneRenderer.appState.audioRecordingThread.start();

		activity.sceneRenderer.appState.evaluationThread = new EvaluationThread(
				activity.sceneRenderer);
		activity.sceneRenderer.appState.evaluationThread.start();

		activity.sceneRenderer.appState.dialogView = new DialogView(
				activity.sceneRenderer);
		activity.sceneRenderer.appState.dialogView.start();

		activity.sceneRenderer.appState.autoPlay = true;
		activity.sceneRenderer.appState.bgmPlayer = new MediaPlayer();

		activity.sceneRenderer.appState.userId = "";
		activity.sceneRenderer.appState.userToken = "";
		activity.sceneRenderer.appState.uiHandler = new UiHandler(activity.sceneRenderer);
		// The recognition handler goes into the controller's own appState, which that class takes
		// from AppState.getInstance().
		activity.speechEvalController = new SpeechEvalController(activity.self);
		activity.speechEvalController.appState.workerHandler = new RecognitionHandler(activity.speechEvalController);
		activity.state.lastUpdate = new Date();
		activity.screenStateMonitor = new ScreenStateMonitor(activity);

		// new File throws NullPointerException on a null path, so a missing course name is
		// replaced first.
		if (activity.state.courseName == null) {
			activity.state.courseName = "";
		}

		File courseXml = new File(
				activity.state.courseName);
		
		if (courseXml.exists()) {
			
			activity.state.packageLoader.clearTemp();
			activity.state.packageLoader.startLoad();
			
		} else {

			Message msg = activity.state.uiHandler.obtainMessage();
			msg.what = 334;
			msg.arg1 = 1;
			activity.state.uiHandler.sendMessage(msg);
		}

	}
}

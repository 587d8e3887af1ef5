package com.FenbeNix.AnimationCore.ui;

import android.media.MediaPlayer;
import android.os.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Builds the scene renderer and its config and starts the worker threads. It then either starts
 * loading the course file or reports that the file is absent.
 */
final class InitTask implements Runnable {
	
	private AnimationActivity activity;
	
	InitTask(AnimationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		activity.sceneView = new SceneRenderer(activity.self);
		activity.sceneView.renderConfig.mMinBufferSize = 400;
		activity.sceneView.renderConfig.sampleCount = 640;
		activity.sceneView.renderConfig.bufferSize = 12345678;
		activity.sceneView.renderConfig.passScore = 20;
		activity.sceneView.renderConfig.phoneLevel = 0.6F;
		activity.sceneView.renderConfig.wordLevel = 0.5F;
		activity.sceneView.renderConfig.ready = true;
		// These collections are assigned before the threads below start, so Thread.start makes
		// them visible to those threads.
		activity.sceneView.renderConfig.nameMap = new HashMap<>();
		activity.sceneView.renderConfig.numberListVariables = new HashMap<>();
		activity.sceneView.renderConfig.listVariables = new HashMap<>();
		activity.sceneView.renderConfig.compareTrueActions = new HashMap<>();
		activity.sceneView.renderConfig.compareFalseActions = new HashMap<>();
		activity.sceneView.renderConfig.namedActionLists = new HashMap<>();
		activity.sceneView.renderConfig.cacheMap = new HashMap<>();
		activity.sceneView.renderConfig.pauseActions = new ArrayList<>();


		activity.sceneView.textStyles = new HashMap<>();

		activity.sceneView.renderConfig.musicState = 3;

		// Each worker gets the renderer and is started at once.
		activity.sceneView.renderConfig.audioPlaybackThread = new AudioPlaybackThread(
				activity.sceneView);
		activity.sceneView.renderConfig.audioPlaybackThread.start();

		activity.sceneView.renderConfig.audioRecordingThread = new AudioRecordingThread(activity.sceneView);
		activity.sceneView.renderConfig.audioRecordingThread.start();

		activity.sceneView.renderConfig.evaluationThread = new EvaluationThread(
				activity.sceneView);
		activity.sceneView.renderConfig.evaluationThread.start();

		activity.sceneView.renderConfig.dialogView = new DialogView(
				activity.sceneView);
		activity.sceneView.renderConfig.dialogView.start();

		activity.sceneView.renderConfig.autoPlay = true;
		activity.sceneView.renderConfig.bgmPlayer = new MediaPlayer();

		activity.sceneView.renderConfig.userId = "";
		activity.sceneView.renderConfig.userToken = "";
		activity.sceneView.renderConfig.uiHandler = new UiHandler(activity.sceneView);
		activity.tracker = new SpeechEvalController(activity.self);
		activity.tracker.appState.workerHandler = new RecognitionHandler(activity.tracker);
		activity.state.lastUpdate = new Date();
		// Only constructed here; register() must still be called before screen callbacks arrive.
		activity.pauseHandler = new ScreenStateMonitor(activity);

		// new File(null) would throw, so a missing course name becomes an empty path.
		if (activity.state.courseName == null) {
			activity.state.courseName = "";
		}

		File courseXml = new File(
				activity.state.courseName);
		
		if (courseXml.exists()) {
			
			activity.state.packageLoader.clearTemp();
			activity.state.packageLoader.startLoad();
			
		} else {

			// Message 334 with arg1 1 goes to the UI handler when the course file is absent.
			Message msg = activity.state.uiHandler.obtainMessage();
			msg.what = 334;
			msg.arg1 = 1;
			activity.state.uiHandler.sendMessage(msg);
		}

	}
}

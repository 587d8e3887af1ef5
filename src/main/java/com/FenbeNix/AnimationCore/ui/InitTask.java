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
		activity.sceneRenderer = new SceneRenderer(activity.rootActivity);
		activity.sceneRenderer.renderConfig.mMinBufferSize = 400;
		activity.sceneRenderer.renderConfig.sampleCount = 640;
		activity.sceneRenderer.renderConfig.bufferSize = 12345678;
		activity.sceneRenderer.renderConfig.offsetX = 20;
		activity.sceneRenderer.renderConfig.scaleX = 0.6F;
		activity.sceneRenderer.renderConfig.scaleY = 0.5F;
		activity.sceneRenderer.renderConfig.ready = true;
		// These collections are assigned before the threads below start, so Thread.start makes
		// them visible to those threads.
		activity.sceneRenderer.renderConfig.nameMap = new HashMap<>();
		activity.sceneRenderer.renderConfig.mapA = new HashMap<>();
		activity.sceneRenderer.renderConfig.mapB = new HashMap<>();
		activity.sceneRenderer.renderConfig.mapC = new HashMap<>();
		activity.sceneRenderer.renderConfig.mapD = new HashMap<>();
		activity.sceneRenderer.renderConfig.resourceMap = new HashMap<>();
		activity.sceneRenderer.renderConfig.cacheMap = new HashMap<>();
		activity.sceneRenderer.renderConfig.pngList = new ArrayList<>();


		activity.sceneRenderer.textStyles = new HashMap<>();

		activity.sceneRenderer.renderConfig.viewWidth = 3;

		// Each worker gets the renderer and is started at once.
		activity.sceneRenderer.renderConfig.stageView = new AudioPlaybackThread(
				activity.sceneRenderer);
		activity.sceneRenderer.renderConfig.stageView.start();

		activity.sceneRenderer.renderConfig.panelView = new AudioRecordingThread(activity.sceneRenderer);
		activity.sceneRenderer.renderConfig.panelView.start();

		activity.sceneRenderer.renderConfig.progressView = new EvaluationThread(
				activity.sceneRenderer);
		activity.sceneRenderer.renderConfig.progressView.start();

		activity.sceneRenderer.renderConfig.dialogView = new DialogView(
				activity.sceneRenderer);
		activity.sceneRenderer.renderConfig.dialogView.start();

		activity.sceneRenderer.renderConfig.autoPlay = true;
		activity.sceneRenderer.renderConfig.bgmPlayer = new MediaPlayer();

		activity.sceneRenderer.renderConfig.userId = "";
		activity.sceneRenderer.renderConfig.userToken = "";
		activity.sceneRenderer.renderConfig.uiHandler = new UiHandler(activity.sceneRenderer);
		activity.speechEval = new SpeechEvalController(activity.rootActivity);
		activity.speechEval.appState.workerHandler = new RecognitionHandler(activity.speechEval);
		activity.appState.lastUpdate = new Date();
		// Only constructed here; register() must still be called before screen callbacks arrive.
		activity.screenMonitor = new ScreenStateMonitor(activity);

		// new File(null) would throw, so a missing course name becomes an empty path.
		if (activity.appState.courseName == null) {
			activity.appState.courseName = "";
		}

		File courseXml = new File(
				activity.appState.courseName);
		
		if (courseXml.exists()) {
			
			activity.appState.listener.clearTemp();
			activity.appState.listener.startLoad();
			
		} else {

			// Message 334 with arg1 1 goes to the UI handler when the course file is absent.
			Message msg = activity.appState.uiHandler.obtainMessage();
			msg.what = 334;
			msg.arg1 = 1;
			activity.appState.uiHandler.sendMessage(msg);
		}

	}
}

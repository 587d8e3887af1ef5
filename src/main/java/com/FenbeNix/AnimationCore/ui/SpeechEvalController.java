/*
 * Holds the speech evaluator and recording state for the activity. initEvaluator replaces any
 * previous evaluator with a fresh one, configured from the shared AppState levels and the data
 * files in PlayerConfig's dat directory. release stops the looper thread created with the
 * controller, then clears the shared worker handler and the sample buffer.
 */
package com.FenbeNix.AnimationCore.ui;

import android.media.AudioRecord;
import android.os.Handler;

import com.FenbeNix.AnimationCore.config.PlayerConfig;
import com.FenbeNix.AnimationCore.scene.AppState;
import com.FenbeNix.CoreLibs.KnJESpeechEval;

public final class SpeechEvalController {
	public KnJESpeechEval evaluator;

	long startTime = -1;
	AudioRecord recorder;
	int sampleSizeBits;
	int minBufferSize;
	int channelConfig;
	float threshold;
	boolean recording;
	boolean ready;
	RecordThread session = null;
	Handler handler;
	AppState appState = AppState.getInstance();
	PlayerConfig playerConfig = PlayerConfig.getInstance();
	int retryCount = 5;
	int bufferPosition;
	int sampleCount;
	int sentenceIndex;
	int sampleRate = 16000;
	/**
	 * Field initializers run in textual order, so appState above is already set here; with
	 * maxRetry 3 the buffer holds 3 × 16000 = 48000 shorts.
	 */
	short[] buffer = new short[appState.maxRetry * sampleRate];
	boolean running = true;
	AnimationActivity activity;
	public Handler messageHandler = new ToastHandler(this);
	LooperThread thread = new LooperThread(this);

	public SpeechEvalController(AnimationActivity activity){
		this.activity = activity;
	}

	/**
	 * Recreates the evaluator and loads its model and sentences.
	 */
	static boolean initEvaluator(SpeechEvalController controller) {
		boolean initialized = false;
		if (controller.evaluator != null) {
			controller.evaluator.exit();
			controller.evaluator = null;
		}
		controller.evaluator = new KnJESpeechEval();
		// Success needs init to return 0 and loadSentences to return at least 2; any other result
		// keeps the new evaluator but returns false.
		if (controller.evaluator.init(controller.playerConfig.getDatDir() + "knjespeecheval.dat",
				controller.appState.bufferSize) == 0) {
			controller.evaluator.setLevel(controller.appState.phoneLevel, controller.appState.wordLevel);
			controller.evaluator.setPronWeight(0.6F);
			if (controller.evaluator.loadSentences(controller.playerConfig.getDatDir() + "user.datt") >= 2) {
				initialized = true;
			}
		}
		return initialized;
	}

	/**
	 * 释放资源， 结束线程
	 */
	public final void release() {

		if (thread != null) {
			thread.interrupt();
			// interrupt does not end a looper: quitting drops a queued what 4, and join waits for
			// one being handled, so nothing reads workerHandler or buffer once they are cleared.
			if (handler != null) {
				handler.getLooper().quit();
				try {
					thread.join();
				} catch (InterruptedException e) {
				}
			}
			thread = null;
		}
		appState.workerHandler = null;
		buffer = null;
	}
}

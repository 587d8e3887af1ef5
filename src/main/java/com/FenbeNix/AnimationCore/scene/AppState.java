package com.FenbeNix.AnimationCore.scene;

import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;

import com.FenbeNix.AnimationCore.ui.AudioPlaybackThread;
import com.FenbeNix.AnimationCore.ui.AudioRecordingThread;
import com.FenbeNix.AnimationCore.ui.DefaultSizeView;
import com.FenbeNix.AnimationCore.ui.DialogView;
import com.FenbeNix.AnimationCore.ui.EvaluationThread;
import com.FenbeNix.AnimationCore.ui.PackageLoader;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * Shared runtime state of the player.
 */
public final class AppState {
	private static AppState instance = null;
	
	public int designWidth = 0;
	public int repeatCount = 0;
	public int pivotX;
	public int pivotY;
	public float volume;
	
	public int sceneCount;
	public int pngCount;
	public int soundCount;
	public int dataCount;
	public int startScene;
	public int speed;
	
	public boolean loop;
	
	public int totalFrame;
	public int passScore;
	public int sentenceId;
	public float phoneLevel;
	public float wordLevel;
	public int wordWidth;
	public int targetIdx;
	public int rectIdx;
	
	public List passActions;
	public List scenes;
	public List actions;
	public List timelineList;
	public Map nameMap;
	public HashMap idMap;
	public HashMap propertyMap;
	public HashMap attributeMap;
	public HashMap valueMap;
	public List applyRanges;
	public List removeRanges;
	
	public List failActions;
	public HashMap namedActionLists;
	public Handler uiHandler;
	public Handler workerHandler;
	public View rootView;
	public PackageLoader packageLoader;
	public String courseId;
	public AudioPlaybackThread audioPlaybackThread;
	public AudioRecordingThread audioRecordingThread;
	public DialogView dialogView;
	public boolean ready = true;
	public int currentIndex;
	public int designHeight;
	public Timer timer;
	public List taskQueue;
	public boolean finished;
	public HashMap lifeLines;
	
	public String userId;
	public String userToken;
	
	public HashMap cacheMap;
	
	public boolean autoPlay = true;
	public EvaluationThread evaluationThread;
	public boolean bMaxFlag;
	public short[] samples;
	public int sampleOffset;
	public int sampleCount;
	public int lastTime = 0;
	
	public DefaultSizeView overlay;
	public boolean visible;
	public boolean evaluationCancelled;
	public boolean recording;
	public int stepSize = 1;
	public boolean enabled = true;
	public String courseName;
	public int maxRetry = 5;
	public MediaPlayer bgmPlayer;
	public MediaPlayer sfxPlayer;
	public AudioTrack audioTrack;
	public AudioTrack effectTrack;
	public boolean voicePlaying;
	public Date lastUpdate;
	public boolean effectPlaying;
	public int screenHeight;
	public int screenWidth;
	public int evalMode;
	public boolean activityPaused;
	public int musicState;
	public int soundFormat;
	public HashMap numberListVariables;
	public HashMap listVariables;
	public HashMap compareTrueActions;
	public HashMap compareFalseActions;
	public List pauseActions;
	public List sceneList;
	public List evalStartActions;
	public List datList;
	public int mMinBufferSize;
	public int bufferSize;
	public int lastScore;
	public int recSenId;
	public HashMap<String, short[]> savedTakes;
	
	private AppState() {
	}
	
	public static synchronized AppState getInstance() {
		if (instance == null) {
			instance = new AppState();
		}
		return instance;
	}

}

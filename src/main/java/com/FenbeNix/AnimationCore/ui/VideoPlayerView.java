/*
 * A SurfaceView that plays a video from a FileDescriptor through a MediaPlayer and acts as the
 * MediaPlayerControl for an optional MediaController. The player opens only once both the
 * descriptor and the surface exist; setVideoFileDescriptor and VideoSurfaceCallback.surfaceCreated
 * each call openVideo, so whichever comes second succeeds. Preparation is asynchronous. Start and
 * seek requests made before it are kept in startOnPrepare and seekWhenPrepared, and
 * VideoPreparedListener or surfaceChanged carries them out once the surface matches the video
 * size. The listener objects are created once and attached to every new player.
 */
package com.FenbeNix.AnimationCore.ui;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.MediaController;

import java.io.FileDescriptor;
import java.io.IOException;

public class VideoPlayerView extends SurfaceView implements MediaController.MediaPlayerControl {
	/**
	 * Holds the last value from VideoBufferingListener and is reset to 0 for each new player.
	 */
	int bufferPercentage;
	Context context;

	/**
	 * Client listener set through setOnCompletionListener; it is called on normal completion and
	 * from the error dialog's Ok button.
	 */
	MediaPlayer.OnCompletionListener completionListener;
	private Uri dataUri;
	private FileDescriptor fileDescriptor;

	private MediaPlayer.OnPreparedListener preparedListener = new VideoPreparedListener(
			VideoPlayerView.this);

	private MediaPlayer.OnCompletionListener completionHandler = new VideoCompletionListener(
			VideoPlayerView.this);

	private MediaPlayer.OnErrorListener errorListener = new VideoErrorListener(
			VideoPlayerView.this);

	private MediaPlayer.OnBufferingUpdateListener bufferingListener = new VideoBufferingListener(
			VideoPlayerView.this);

	private SurfaceHolder.Callback surfaceCallback = new VideoSurfaceCallback(
			VideoPlayerView.this);

	/**
	 * Non-null only between surfaceCreated and surfaceDestroyed.
	 */
	SurfaceHolder surfaceHolder = null;
	MediaController mediaController = null;
	MediaPlayer mediaPlayer = null;
	/**
	 * A seek requested before preparation, applied once the player is prepared and the surface
	 * fits the video; 0 means no seek.
	 */
	int seekWhenPrepared;

	/**
	 * A pending start request; start clears it once playback really starts, and pause cancels it.
	 */
	boolean startOnPrepare;
	boolean prepared;

	/**
	 * surfaceChanged sets these and onPrepared sets videoWidth and videoHeight; a deferred start
	 * runs only when the two pairs match.
	 */
	int surfaceWidth;
	int surfaceHeight;
	int videoWidth;
	int videoHeight;

	public VideoPlayerView(final Context context) {
		super(context);
		this.context = context;
		videoWidth = 0;
		videoHeight = 0;
		getHolder().addCallback(surfaceCallback);
		getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		// Focus lets key events reach onKeyDown.
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
	}

	@Override
	public boolean canPause() {
		return true;
	}

	@Override
	public boolean canSeekBackward() {
		return true;
	}

	@Override
	public boolean canSeekForward() {
		return true;
	}

	@Override
	public int getBufferPercentage() {
		if (mediaPlayer != null) {
			return bufferPercentage;
		}
		return 0;
	}

	@Override
	public int getAudioSessionId() {
		return mediaPlayer != null ? mediaPlayer.getAudioSessionId() : 0;
	}

	@Override
	public int getCurrentPosition() {
		if ((mediaPlayer != null) && prepared) {
			return mediaPlayer.getCurrentPosition();
		}
		return 0;
	}

	@Override
	public int getDuration() {
		if ((mediaPlayer != null) && prepared) {
			return mediaPlayer.getDuration();
		}
		// -1 signals an unknown duration before preparation.
		return -1;
	}

	@Override
	public boolean isPlaying() {
		if ((mediaPlayer != null) && prepared) {
			return mediaPlayer.isPlaying();
		}
		return false;
	}

	/**
	 * Both openVideo and setMediaController call this, so the controller is wired whichever is set
	 * last; it stays disabled until the player is prepared.
	 */
	private void attachMediaController() {
		if ((mediaPlayer != null) && (mediaController != null)) {
			mediaController.setMediaPlayer(this);
			final View anchorView = (getParent() instanceof View) ? (View) getParent()
					: this;
			mediaController.setAnchorView(anchorView);
			mediaController.setEnabled(prepared);
		}
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Back, volume, menu and call keys pass straight to super; other keys act only when the
		// player is prepared and a controller is attached.
		if (prepared && (keyCode != KeyEvent.KEYCODE_BACK)
				&& (keyCode != KeyEvent.KEYCODE_VOLUME_UP)
				&& (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN)
				&& (keyCode != KeyEvent.KEYCODE_MENU)
				&& (keyCode != KeyEvent.KEYCODE_CALL)
				&& (keyCode != KeyEvent.KEYCODE_ENDCALL) && (mediaPlayer != null)
				&& (mediaController != null)) {
			// The headset hook toggles play and pause and is consumed; any other key toggles the
			// controller and still goes to super.
			if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK) {
				if (mediaPlayer.isPlaying()) {
					this.pause();
					mediaController.show();
				} else {
					this.start();
					mediaController.hide();
				}
				return true;
			} else {
				toggleController();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec,
			final int heightMeasureSpec) {
		int width = getDefaultSize(videoWidth, widthMeasureSpec);
		int height = getDefaultSize(videoHeight, heightMeasureSpec);
		// Keeps the video's aspect ratio inside the space offered: a 640×480 video given 1080×1080
		// measures 1080×810, since 640×1080 exceeds 480×1080 and the height becomes 480×1080/640.
		if ((videoWidth > 0) && (videoHeight > 0)) {
			if ((videoWidth * height) > (videoHeight * width)) {
				height = (videoHeight * width) / videoWidth;
			} else if ((videoWidth * height) < (videoHeight * width)) {
				width = (videoWidth * height) / videoHeight;
			}
		}
		setMeasuredDimension(width, height);
	}

	@Override
	public boolean onTouchEvent(final MotionEvent ev) {
		if (prepared && (mediaPlayer != null) && (mediaController != null)) {
			toggleController();
		}
		// Returning false leaves the gesture unconsumed, so only its ACTION_DOWN reaches this view
		// and each touch toggles the controller once.
		return false;
	}

	@Override
	public boolean onTrackballEvent(final MotionEvent ev) {
		if (prepared && (mediaPlayer != null) && (mediaController != null)) {
			toggleController();
		}
		return false;
	}

	final void openVideo() {
		if ((fileDescriptor == null) || (surfaceHolder == null)) {
			return;
		}
		// ask the music service to pause other playback
		final Intent pauseIntent = new Intent(
				"com.android.music.musicservicecommand");
		pauseIntent.putExtra("command", "pause");
		context.sendBroadcast(pauseIntent);
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setOnPreparedListener(preparedListener);
			// prepared stays false until VideoPreparedListener runs, and every control method
			// above checks it.
			prepared = false;
			mediaPlayer.setOnCompletionListener(completionHandler);
			mediaPlayer.setOnErrorListener(errorListener);
			mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
			bufferPercentage = 0;
			mediaPlayer.setDataSource(fileDescriptor);
			System.out.println(fileDescriptor);
			mediaPlayer.setDisplay(surfaceHolder);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setScreenOnWhilePlaying(true);
			mediaPlayer.prepareAsync();
			attachMediaController();
		} catch (IOException ex) {
			Log.w("VideoView", "Unable to open content: " + dataUri, ex);
			failOpen();
		} catch (IllegalArgumentException ex) {
			Log.w("VideoView", "Unable to open content: " + dataUri, ex);
			failOpen();
		}
	}

	/**
	 * The error listener runs first and may show the error dialog; the player is released
	 * afterwards.
	 */
	private void failOpen() {
		errorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
	public void pause() {
		if ((mediaPlayer != null) && prepared && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
		// Also cancels a start that was waiting for preparation.
		startOnPrepare = false;
	}

	@Override
	public void seekTo(final int msec) {
		if ((mediaPlayer != null) && prepared) {
			mediaPlayer.seekTo(msec);
		} else {
			this.seekWhenPrepared = msec;
		}
	}

	public final void setMediaController(final MediaController controller) {
		if (mediaController != null) {
			mediaController.hide();
		}
		mediaController = controller;
		attachMediaController();
	}

	public final void setOnCompletionListener(
			final MediaPlayer.OnCompletionListener listener) {
		completionListener = listener;
	}

	@Override
	public void start() {
		if ((mediaPlayer != null) && prepared) {
			mediaPlayer.start();
			startOnPrepare = false;
		} else {
			startOnPrepare = true;
		}
	}

	/**
	 * Callers check that mediaController is non-null first.
	 */
	private void toggleController() {
		if (mediaController.isShowing()) {
			mediaController.hide();
		} else {
			mediaController.show();
		}
	}

	public final void setVideoFileDescriptor(final FileDescriptor fd) {
		fileDescriptor = fd;
		dataUri = null;
		// The pending start and seek from the previous video are dropped before opening the new
		// one.
		startOnPrepare = false;
		seekWhenPrepared = 0;
		openVideo();
		requestLayout();
		invalidate();
	}

}

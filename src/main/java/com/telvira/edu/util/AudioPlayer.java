package com.telvira.edu.util;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.File;

/**
 * 音频播放器静态工具类
 *
 */
public class AudioPlayer {
	
	/**
	 * One player shared by every caller; it is created lazily in play.
	 */
	private static MediaPlayer mediaPlayer = null;
	
	/**
	 * 播放音频文件
	 * @param audioFilePath
	 */
	public static MediaPlayer play(String audioFilePath) {
		if (mediaPlayer == null) {
			// With a null path or a missing file, the player is returned without playing anything.
			mediaPlayer = new MediaPlayer();
		}
		if (audioFilePath == null) {
			return mediaPlayer;
		}
		File file = new File(audioFilePath);
		if (!file.exists()) {// 文件路径如果不存在
			return mediaPlayer;
		}
		try {
			// The player is reused, and setDataSource is only accepted after reset returns it to
			// the idle state.
			mediaPlayer.reset();
			mediaPlayer.setLooping(false);
			mediaPlayer.setDataSource(audioFilePath);
			// prepare is synchronous and blocks the calling thread until the file is ready.
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (Exception e) {
			Log.i("TAG", "播放失败");
			// After a failure the shared field is cleared and null is returned.
			mediaPlayer.release();
			mediaPlayer = null;
		}
		return mediaPlayer;
	}

	/**
	 * 停止播放音频文件
	 */
	public static void stop() {
		// The player is released in both branches and the field is cleared, so the next
		// play creates a new player.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			Log.i("TAG", "正在播放 -> 停止");
			mediaPlayer.release();//播放完毕后要释放资源
			mediaPlayer = null;
			Log.i("TAG", "停止播放语音");
		} else if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
			Log.i("TAG", "播放完毕 -> 停止");
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
}

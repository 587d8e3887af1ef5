/*
 * Removes the current recording when tapped: it hides the audio row, deletes the file, stops
 * playback, discards the audio in the activity and clears every audio field on the homework so
 * none is uploaded.
 */
package com.telvira.edu;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.telvira.edu.util.AudioPlayer;
import com.telvira.edu.util.FileUtils;

final class DeleteAudioClickListener implements View.OnClickListener{
	
	DeleteAudioClickListener(EditHomeworkActivity activity) {
		this.activity = activity;
	}
	
	final EditHomeworkActivity activity;

	@Override
	public final void onClick(View arg0) {
		// Once recordCount falls back to zero, the next long press records directly instead of
		// raising the overwrite prompt.
		activity.recordCount = activity.recordCount - 1;
		Log.i("TAG", "3当前录音次数："+activity.recordCount);
		activity.audioParent.setVisibility(View.GONE);
		Toast.makeText(activity, "录音移除成功", Toast.LENGTH_LONG).show();
		FileUtils.delete(activity.audioFilePath);
		activity.audioFilePath = null;
		AudioPlayer.stop();
		activity.discardAudio();
		activity.homework.audio_sd_path = null;
		activity.homework.audio_name = null;
		activity.homework.audio_time = null;
		activity.homework.audio_size = 0;
	}
	
}

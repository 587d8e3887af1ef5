package com.solderia.smile.util;

import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * Records the microphone to an AMR file under <ext>/heme/voice/.
 */
public class AudioRecorder {
	private final String filePath;
	private MediaRecorder recorder;

	public AudioRecorder(String nameSuffix) {
		filePath = Environment.getExternalStorageDirectory() + "/heme/voice/voice" + nameSuffix + ".amr";
	}

	public void startRecording() throws IOException {
		File dir = new File(filePath).getParentFile();
		if (!dir.exists() && !dir.mkdirs()) {
			throw new IOException("cannot create " + dir);
		}
		recorder = new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setOutputFile(filePath);
		recorder.prepare();
		recorder.start();
	}

	public void stopRecording() throws IOException {
		if (recorder == null) {
			return;
		}
		try {
			recorder.stop();
		} catch (RuntimeException e) {
			throw new IOException(e);
		} finally {
			recorder.release();
			recorder = null;
		}
	}

	public void stop() throws IOException {
		stopRecording();
	}

	public String getFilePath() {
		return filePath;
	}

	public double getAmplitude() {
		return recorder == null ? 0 : recorder.getMaxAmplitude();
	}
}

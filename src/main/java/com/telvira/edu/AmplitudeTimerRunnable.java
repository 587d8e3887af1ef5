/*
 * Polls the recorder every 200 ms while the activity is recording and hands each amplitude to its
 * own handler, then signals the activity with message 5 once the time limit is reached.
 */
package com.telvira.edu;

import android.os.Handler;

final class AmplitudeTimerRunnable implements Runnable{
	
	AmplitudeTimerRunnable(EditHomeworkActivity activity) {
		this.activity = activity;
		// The handler binds to the constructing thread's Looper, so updateMicStatus runs there
		// rather than on the polling thread.
		handler = new AmplitudeHandler(this);
	}
	
	final EditHomeworkActivity activity;
	Handler handler;

	@Override
	public final void run() {
		// The static maxVolume acts as an elapsed-seconds counter here: it grows by 0.2 per 200 ms
		// sleep, so the limit of 60 is reached after about a minute.
		EditHomeworkActivity.maxVolume = 0f;
		while(activity.recording){
			if(EditHomeworkActivity.maxVolume >= 60f){
				//录制时间到，发送消息
				activity.handler.sendEmptyMessage(5);
				break;
			}
			try {
				Thread.sleep(200);
				EditHomeworkActivity.maxVolume = (float) (EditHomeworkActivity.maxVolume + 0.2);// 0.2秒更新一次
				if(activity.recorder != null){
					// recordVolume is static so the handler can read it later on its own thread.
					EditHomeworkActivity.recordVolume = activity.recorder.getMaxAmplitude();
					handler.sendEmptyMessage(1);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}

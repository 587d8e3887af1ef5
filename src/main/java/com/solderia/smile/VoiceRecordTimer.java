/*
 * Runnable that times an active recording in 200 ms ticks, samples the recorder's amplitude after
 * each tick and asks its handler to redraw the volume. It stops when the shared state leaves
 * recording or the maximum length is reached.
 */
package com.solderia.smile;

import android.os.Handler;

final class VoiceRecordTimer implements Runnable{
	final SingleChatActivity chatActivity;
	VoiceRecordTimer(SingleChatActivity chatActivity){
		this.chatActivity = chatActivity;
		// A Handler built without a looper binds to the constructing thread's looper, so its
		// messages run on that thread.
		handler = new VoiceRecordHandler(this);
	}
	Handler handler;

	public final void run() {
		SingleChatActivity.recordSeconds = 0f;
		while (SingleChatActivity.recordState == SingleChatActivity.stateRecording) {
			// maximum recording length reached: ask the handler to stop and send
			if(SingleChatActivity.recordSeconds >= SingleChatActivity.maxRecordSeconds && SingleChatActivity.maxRecordSeconds!=0){
				handler.sendEmptyMessage(0);
				break;
			}
			try {
				Thread.sleep(200);
				// Time grows by 0.2 per tick, so a limit of 10 seconds is reached after about 50
				// ticks; a maximum of 0 disables the limit.
				SingleChatActivity.recordSeconds += 0.2;
				if (SingleChatActivity.recordState == SingleChatActivity.stateRecording) {
					SingleChatActivity.recordVolume = chatActivity.recorder.getAmplitude();
					handler.sendEmptyMessage(1);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}

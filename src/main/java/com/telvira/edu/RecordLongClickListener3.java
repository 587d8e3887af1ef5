/*
 * On a long press, starts recording when none exists or the last one was cancelled; otherwise it
 * saves the current path as lastAudioPath and asks the handler for the overwrite prompt.
 */
package com.telvira.edu;

import android.os.Message;
import android.util.Log;
import android.view.View;

final class RecordLongClickListener3 implements View.OnLongClickListener {
	
	RecordLongClickListener3(EditHomeworkActivity activity) {
		this.activity = activity;
	}
	
	final EditHomeworkActivity activity;

	@Override
	public final boolean onLongClick(View v) {
		// Set first, so the touch listener's release step acts on this gesture.
		activity.recognizing = true;//开始可能要进行识别了
		Log.i("TAG", "0当前录音次数："+activity.recordCount);
		if(activity.recordCount == 0 || activity.recordCancelled){//第一次录音
			Log.i("TAG", "第一次录音或者允许二次录音");
			//开始录音
			activity.beginRecording();
		}else{//如果已经录过音了。
			activity.lastAudioPath = activity.audioFilePath;//将上次录音的路径
			Log.i("TAG", "二次录音，上一次录音的路径："+activity.lastAudioPath);
			//发送提醒消息
			Message msg2 = Message.obtain();
			msg2.what = 6;
			activity.handler.sendMessage(msg2);
		}
		return true;
	}

}

/*
 * Carries messages from the recording, upload and class-loading code onto this handler's Looper,
 * where all view changes happen. Codes 1 and 2 fill the title and content, 0 and 101 close the
 * activity with result 1, -200 reports a failed send, 5 ends a timed-out recording, 10 shows the
 * audio view, 6 asks before overwriting audio, and 100 or -100 deliver or fail the class list.
 */
package com.telvira.edu;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.solderia.smile.R;
import com.telvira.edu.bean.SchoolClass;

import java.util.List;

final class EditHomeworkHandler extends Handler{
	
	EditHomeworkHandler(EditHomeworkActivity activity) {
		this.activity = activity;
	}
	
	final EditHomeworkActivity activity;

	@Override
	public final void handleMessage(Message msg) {
		switch(msg.what){
		// Null or empty text leaves the field as it is.
		case 1:
			String title = (String) msg.obj;
			if(title != null && title.length() > 0)
				activity.titleEdit.setText(title);
			break;
		case 2:
			String content = (String) msg.obj;
			if(content != null && content.length() > 0)
				activity.contentInput.setText(content);
			break;
		case 0://ok
			activity.dismissProgressDialog();
			Toast.makeText(activity, "发送成功", Toast.LENGTH_LONG).show();
			activity.setResult(1);
			activity.finish();
			break;
		case 101://ok
			activity.dismissProgressDialog();
			Toast.makeText(activity, "保存成功", Toast.LENGTH_LONG).show();
			activity.setResult(1);
			activity.finish();
			break;
		case -200://error
			activity.dismissProgressDialog();
			Toast.makeText(activity, "发送失败", Toast.LENGTH_LONG).show();
			break;
		// Sent by the amplitude timer at the limit; it resets the button like the touch release
		// does, and finishes rather than cancels, so the clip is kept.
		case 5://录音时间到了
			Toast.makeText(activity, "录制语音超时,已自动保存", Toast.LENGTH_LONG).show();
			if(activity.recordingDialog != null)
				activity.recordingDialog.dismiss();
			activity.holdSpeakButton.setText("按住说话");
			activity.holdSpeakButton.setBackgroundResource(R.drawable.circle_bg);
			activity.finishRecording();
			break;
		case 10:
			if(activity.audioFilePath != null){//录音完成
				activity.showAudioView();
			}
			break;
		// Sent by the long-click listener when a recording already exists; the dialog is not
		// cancelable, so one of its two buttons always decides which path stays.
		case 6:
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("提醒")
			.setCancelable(false)
			.setMessage("将覆盖之前的录音，是否继续？")
			.setPositiveButton("继续", new ContinueRecordListener(this))
			.setNegativeButton("取消", new CancelRecordListener(this))
			.show();
			break;
		case 100://获取老师的班级信息
			Log.i("TAG", "获取班级信息OK");
			activity.schoolClasses = (List<SchoolClass>) msg.obj;
			activity.showTeacherClasses();
			break;
		// Without a class list the screen closes.
		case -100://获取老师的班级信息失败
			Toast.makeText(activity, "获取班级信息失败", Toast.LENGTH_LONG).show();
			activity.finish();
			break;
		default:
			break;
		}
	}

}

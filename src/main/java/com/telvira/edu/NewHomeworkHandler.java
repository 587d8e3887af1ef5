/*
 * Dispatches messages for the new-homework screen: class list loaded or failed, send and save
 * results, filling the title and content fields from message text, stopping a recording that timed
 * out, and asking whether to overwrite an earlier recording.
 */
package com.telvira.edu;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.solderia.smile.R;

import java.util.List;

//创建新作业的处理器
final class NewHomeworkHandler extends Handler {
	
	final NewHomeworkActivity activity;
	
	NewHomeworkHandler(NewHomeworkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 100: //获取班级信息成功
			Log.i("TAG", "获取班级信息OK");
			// msg.obj must hold the class list, and it is stored before populateClassList reads
			// it.
			activity.schoolClasses = (List) msg.obj;
			NewHomeworkActivity.populateClassList(activity);
			break;
		case -100: //获取班级信息失败
			Toast.makeText(activity, "获取班级信息失败", Toast.LENGTH_LONG).show();
			activity.finish();
			break;
		case -200: //发送失败
			activity.dismissProgressDialog();
			Toast.makeText(activity, "发送失败", Toast.LENGTH_LONG).show();
			break;
		case 0: //发送成功
			activity.dismissProgressDialog();
			Toast.makeText(activity, "发送成功", Toast.LENGTH_LONG).show();
			// setResult is called before finish so that the result code 1 reaches the activity
			// that opened this screen.
			activity.setResult(1);
			activity.finish();
			break;
		case 1:
			String text = (String) msg.obj;
			// Null or empty text leaves the field unchanged.
			if (text != null && text.length() > 0) {
				activity.titleEdit.setText(text);
			}
			break;
		case 2:
			String sourceText = (String) msg.obj;
			if (sourceText != null && sourceText.length() > 0) {
				activity.contentEdit.setText(sourceText);
			}
			break;

		case 5: //录音超时
			Toast.makeText(activity, "录制语音超时,已自动保存", Toast.LENGTH_LONG).show();
			if (activity.recordingDialog != null) {
				activity.recordingDialog.dismiss();
			}
			activity.holdSpeakButton.setText("按住说话");
			activity.holdSpeakButton.setBackgroundResource(R.drawable.circle_bg);
			activity.stopRecording();
			break;
			
		case 101: //保存成功
			activity.dismissProgressDialog();
			Toast.makeText(activity, "保存成功", Toast.LENGTH_LONG).show();
			activity.setResult(1);
			activity.finish();
			break;
			
		case 6: //重复按住“录音”的情况，需要发送一个对话框提醒用户是继续还是暂停
			AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
			// setCancelable(false) forces a choice: continue runs DiscardConfirmListener and
			// cancel runs KeepRecordingListener.
			dialog.setTitle("提醒").setCancelable(false).setMessage("将覆盖之前的录音，是否继续？")
					.setPositiveButton("继续", new DiscardConfirmListener(NewHomeworkHandler.this))
					.setNegativeButton("取消", new KeepRecordingListener(NewHomeworkHandler.this)).show();
			break;

		default:
			break;
		}

	}
}

/*
 * Uploads the edited homework on a worker thread: form fields come from the activity, the audio
 * and every listed image become multipart files, and homeworkType picks the draft or the send URL.
 * The activity learns the outcome only through handler message 0 or -200 and the saved flag.
 */
package com.telvira.edu;

import android.os.Looper;

import com.telvira.edu.bean.HomeworkImage;
import com.telvira.edu.net.FormFile;
import com.telvira.edu.net.SocketHttpRequester;
import com.telvira.edu.util.Constant;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class SendHomeworkThread2 extends Thread{
	
	SendHomeworkThread2(EditHomeworkActivity activity) {
		this.activity = activity;
	}
	
	final EditHomeworkActivity activity;

	@Override
	public final void run() {
		Looper.prepare();
		Map<String, String> params = new HashMap<String, String>();
		params.put("teacherCode",activity.teacherCode);
		params.put("title", activity.homework.title);
		params.put("content", activity.homework.content);
		params.put("status", "1");
		params.put("classCodes", activity.homework.classes);
		params.put("draftId", activity.sourceHomework.id);
		boolean success = false;
		FormFile formFile = null;
		int nums = 0;
		// Audio is attached only when its name is not blank; nums then reserves slot 0 for it.
		if (activity.homework.audio_name != null && activity.homework.audio_name.trim().length() > 0) {
			File file = new File(activity.homework.audio_sd_path);
			formFile = new FormFile(activity.homework.audio_name, file, "file", "audio/amr");
			nums++;
		}
		List<HomeworkImage> imageList = activity.homework.images;
		FormFile[] allFiles = null;
		if(imageList != null && imageList.size() > 0){
			// Example: audio plus two images gives nums 1 and an array of three, with audio at 0
			// and images at 1 and 2; with no audio, nums is 0 and the first image overwrites the
			// null put in slot 0.
			allFiles = new FormFile[nums + imageList.size()];
			allFiles[0] = formFile;
			for (int i = 0; i < imageList.size(); i++) {
				HomeworkImage homeworkImage = imageList.get(i);
				String fileName = homeworkImage.name + ".jpg";
				String filePath = homeworkImage.path;
				File file = new File(filePath);
				FormFile fl = new FormFile(fileName, file, "file", "image/*");
				allFiles[nums + i] = fl;
			}
		}else if(formFile != null){//没有照片，只有语音文件。
			allFiles = new FormFile[]{formFile};
		}
		try {
			// Any homeworkType other than 0 or 1 posts nothing and leaves success false, which is
			// reported as a failure.
			switch(activity.homeworkType){
			case 0:
				success = SocketHttpRequester.post(Constant.SEND_HOMEWORKDRAFT_URL, params,allFiles);
				break;
			case 1:
				success = SocketHttpRequester.post(Constant.SEND_HOMEWORK_URL, params,allFiles);
				break;
			}
			if (success) {
				activity.handler.sendEmptyMessage(0);
				activity.saved=true;
			} else {
				activity.handler.sendEmptyMessage(-200);
				activity.saved=false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(-200);
			activity.saved=false;
		}
	}
}

/*
 * Uploads the homework as a draft with status "0" on a background thread: it builds form fields
 * from the activity's homework, attaches the optional audio file and any images as multipart
 * parts, and posts them through SocketHttpRequester. On success it sends message 101 and sets
 * saved to true; on a false return or an exception it sends -200 and sets saved to false.
 * NewHomeworkHandler shows 101 as a save success that finishes the activity, and -200 as a send
 * failure.
 */
package com.telvira.edu;

import android.os.Looper;

import com.solderia.utils.StringUtil;
import com.solderia.utils.Util;
import com.telvira.edu.bean.HomeworkImage;
import com.telvira.edu.net.FormFile;
import com.telvira.edu.net.SocketHttpRequester;
import com.telvira.edu.util.Constant;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//发送草稿的线程
final class DraftSendThread extends Thread {
	
	final DraftSaver host;
	
	DraftSendThread (DraftSaver hostSaver) {
		this.host = hostSaver;
	}
	
	@Override
	public void run() {
		// Looper.prepare gives this worker thread a looper, which Android requires before code on
		// the thread creates a Handler or Toast.
		Looper.prepare();
		Map<String, String> params = new HashMap<String, String>();
		// An empty title is replaced by Util.defaultTitle before the parameters are built, and the
		// homework keeps that title afterwards.
		if(StringUtil.isEmpty(host.activity.homework.title)){
			host.activity.homework.title = Util.defaultTitle();
		}
		params.put("teacherCode", host.activity.teacherCode);//老师编码
		params.put("title", host.activity.homework.title);//作业标题
		params.put("content", host.activity.homework.content);//作业内容
		params.put("status", "0");//状态
		params.put("classCodes", host.activity.homework.classes);//班级
		params.put("draftId", host.activity.sourceHomework.id);
		
		FormFile file_audio = null;
		FormFile[] files = null;
		// index is 1 when an audio part exists and 0 otherwise; it shifts the image slots so that
		// audio takes slot 0.
		int index = 0;
		if(host.activity.homework.audio_name != null && host.activity.homework.audio_name.trim().length() > 0){
			File audio = new File(host.activity.homework.audio_sd_path);
			file_audio = new FormFile(host.activity.homework.audio_name, audio, "file", "audio/amr");
			index++;
		}
		List<HomeworkImage> images = host.activity.homework.images;
		if(images != null && images.size() > 0){
			// Example: audio plus 2 images gives an array of 3, with audio at 0 and images at 1
			// and 2; without audio, files[0] is first set to null and then overwritten by the
			// first image.
			files = new FormFile[images.size() + index];
			files[0] = file_audio;
			for (int i = 0; i < images.size(); i++) {
				HomeworkImage image = images.get(i);
				File file = new File(image.path);
				FormFile formfile = new FormFile(image.name + ".jpg", file, "file", "image/*");
				files[i + index] = formfile;
			}
		}else{
			// With no images, files stays null unless audio exists, in which case it holds only
			// the audio part.
			if(index != 0){
				files = new FormFile[]{file_audio};
			}
		}
		
		try {
			boolean success = SocketHttpRequester.post(Constant.SEND_HOMEWORKDRAFT_URL,params, files);
			if (success) {
				host.activity.handler.sendEmptyMessage(101);
				host.activity.saved = true;
			} else {
				host.activity.handler.sendEmptyMessage(-200);
				host.activity.saved = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			host.activity.handler.sendEmptyMessage(-200);
			host.activity.saved = false;
		}
	}
}

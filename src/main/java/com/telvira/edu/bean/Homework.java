/*
 * Serializable data holder for one homework item: class, title, text, a recorded audio file's
 * name, local path, size, duration and server location, a list of attached images, plus state,
 * teacher and the draft-save time in milliseconds. Its toString prints most fields for logging.
 */
package com.telvira.edu.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Homework implements Serializable {
	private static final long serialVersionUID = 1L;

	/**类名*/
	public String classes;
	/**作业标题*/
	public String title;
	/**作业内容*/
	public String content;
	/**语音文件名称*/
	public String audio_name;
	/**语音文件存在SD卡的路径*/
	public String audio_sd_path;
	/**保存作业中的多个图片*/
	public List<HomeworkImage> images = new ArrayList<HomeworkImage>();
	/**语音文件大小*/
	public int audio_size;
	/**语音文件时长*/
	public String audio_time;
	/**语音文件在服务器的位置*/
	public String audio_web_path;
	public String state;
	public String teacher;
	public long milli_time;  //保存作业草稿时的时间毫秒数
	public String sp_name;
	
	@Override
	public String toString() {
		// The teacher and sp_name fields are left out of this text.
		return "Homework [classes=" + classes + ", title=" + title
				+ ", content=" + content + ", audio_name=" + audio_name
				+ ", audio_sd_path=" + audio_sd_path + ", audio_size="
				+ audio_size + ", audio_time=" + audio_time
				+ ", audio_web_path=" + audio_web_path + ", images=" + images
				+ ", state=" + state + ", milli_time=" + milli_time + "]";
	}
	

}

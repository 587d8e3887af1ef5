/*
 * Handles the response for a further page of homework: unlike the first-page load it appends to
 * loadedHomeworks without clearing it, moves lastId to the last new item, and posts message 0 so
 * that MakeHomeworkHandler copies the whole list into view.
 */
package com.telvira.edu;

import android.os.Message;

import com.telvira.edu.bean.Homework2;
import com.telvira.edu.bean.HomeworkList;
import com.telvira.edu.util.GsonUtils;
import com.ning.http.client.AsyncCompletionHandler;
import com.ning.http.client.Response;

import org.json.JSONObject;

//获取下一页作业数据回调
final class HomeworkPageCallback extends AsyncCompletionHandler {
	
	final MakeHomeworkActivity activity;
	
	HomeworkPageCallback(MakeHomeworkActivity activity) {
		this.activity = activity;
	}

	@Override
	public Object onCompleted(Response response) throws Exception {
		String body = response.getResponseBody("UTF-8");
		JSONObject jo = new JSONObject(body);
		// An empty "data" array posts 100, which MakeHomeworkHandler shows as the last-page
		// notice; a thrown error posts -100.
		if (!jo.getString("data").equals("[]")) {
			HomeworkList homeworkList = GsonUtils.fromJson2(body, HomeworkList.class);
			int i = 1;
			for (Homework2 hw : homeworkList.data) {
				activity.loadedHomeworks.add(hw);
				if (i == homeworkList.data.size()) {
					activity.lastId = hw.id;
				}
				i++;
			}
			Message msgInfo = Message.obtain();
			msgInfo.what = 0;
			activity.handler.sendMessage(msgInfo);
		}else{
			// 已经是最后一页
			activity.handler.sendEmptyMessage(100);
		}
		return response;
	}

	@Override
	public void onThrowable(Throwable t) {
		activity.handler.sendEmptyMessage(-100);
		super.onThrowable(t);
	}
}

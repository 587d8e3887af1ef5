/*
 * Handles the response for the first page of homework: it clears loadedHomeworks, parses the JSON
 * body into a HomeworkList, copies each item in order, records the last item's id in lastId, and
 * posts message 0 so that MakeHomeworkHandler rebuilds the shown list. A thrown error posts -100
 * instead.
 */
package com.telvira.edu;

import android.util.Log;

import com.telvira.edu.bean.Homework2;
import com.telvira.edu.bean.HomeworkList;
import com.telvira.edu.util.GsonUtils;
import com.ning.http.client.AsyncCompletionHandler;
import com.ning.http.client.Response;

import org.json.JSONObject;

//获取作业数据的回调
final class HomeworkLoadCallback extends AsyncCompletionHandler {
	
	final MakeHomeworkActivity activity;
	
	HomeworkLoadCallback(MakeHomeworkActivity activity) {
		this.activity = activity;
	}

	@Override
	public Object onCompleted(Response response) throws Exception {
		activity.loadedHomeworks.clear();
		String body = response.getResponseBody("UTF-8");
		JSONObject jo = new JSONObject(body);
		// A "data" value that serialises as "[]" skips parsing but still posts 0, so the cleared
		// list is shown as empty.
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
			if (activity.loadedHomeworks != null && activity.loadedHomeworks.size() > 0) {
				activity.handler.sendEmptyMessage(0);
			}else{
				Log.i("TAG", "作业信息为空");
			}
		}else{
			activity.handler.sendEmptyMessage(0);
		}
		return response;
	}

	@Override
	public void onThrowable(Throwable t) {
		activity.handler.sendEmptyMessage(-100);
		super.onThrowable(t);
	}
}

/*
 * Handles the asynchronous reply to the teacher's class request: the body is parsed as JSON into
 * TeacherClasses, a non-empty class list goes to the activity's handler as message 100, and a
 * request failure becomes message -100.
 */
package com.telvira.edu;

import android.os.Message;
import android.util.Log;

import com.telvira.edu.bean.SchoolClass;
import com.telvira.edu.bean.TeacherClasses;
import com.telvira.edu.util.GsonUtils;
import com.ning.http.client.AsyncCompletionHandler;
import com.ning.http.client.Response;

import java.util.List;

final class TeacherClassesCallback extends AsyncCompletionHandler{
	
	TeacherClassesCallback(EditHomeworkActivity activity) {
		this.activity = activity;
	}
	
	final EditHomeworkActivity activity;

	@Override
	public final Object onCompleted(Response response) throws Exception {
		// The body is decoded twice: the GBK text is only logged, and the UTF-8 text is what gets
		// parsed.
		String temp = response.getResponseBody("GBK");
		Log.i("TAG", "老师的班级信息："+temp);
		String responseBody = response.getResponseBody("UTF-8");
		TeacherClasses teacherClasses = GsonUtils.fromJson2(responseBody, TeacherClasses.class);
		List<SchoolClass> classList = teacherClasses.data;
		if(classList != null && classList.size() > 0){
			//发送消息
			Message msg = Message.obtain();
			msg.what = 100;
			msg.obj = classList;
			activity.handler.sendMessage(msg);
		}else{
			Log.i("TAG", "老师的班级信息为空");
		}
		return response;
	}
	
	@Override
	public final void onThrowable(Throwable t) {
		activity.handler.sendEmptyMessage(-100);
		super.onThrowable(t);
	}
}

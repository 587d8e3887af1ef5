/*
 * Async HTTP callback for the teacher's class list. A non-empty list is posted as message 100 with
 * the list in obj. An empty one is only logged and posts nothing, and a failed request posts -100.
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

/**
 * 获取老师下的班级信息
 */
final class TeacherClassesHandler extends AsyncCompletionHandler {

    final NewHomeworkActivity activity;

    TeacherClassesHandler(NewHomeworkActivity activity) {

        this.activity = activity;
    }

    @Override
    public Object onCompleted(Response response) throws Exception {

        // The body is decoded twice: as GBK only for the log line, and as UTF-8 for parsing.
        String responseBody = response.getResponseBody("GBK");
        Log.i("TAG", "老师的班级信息：" + responseBody);

        TeacherClasses classes = GsonUtils.fromJson2(response.getResponseBody("UTF-8"), TeacherClasses.class);

        List<SchoolClass> schoolClasses = classes.data;
        // A null data list and an empty one both take the log-only path.
        if (schoolClasses != null && schoolClasses.size() > 0) {

            Message msg = Message.obtain();
            msg.what = 100;
            msg.obj = schoolClasses;

            activity.handler.sendMessage(msg);

        } else {

            Log.i("TAG", "老师的班级信息为空");
        }

        return response;
    }

    @Override
    public void onThrowable(Throwable t) {

        activity.handler.sendEmptyMessage(-100);
        super.onThrowable(t);
    }
}

/*
 * Async HTTP callback for the homework detail request. It stores the first homework in the
 * response on the activity and posts message 1. It posts -100 instead when the list is empty or
 * the request fails.
 */
package com.telvira.edu;

import com.telvira.edu.bean.HomeworkList;
import com.telvira.edu.util.GsonUtils;
import com.ning.http.client.AsyncCompletionHandler;
import com.ning.http.client.Response;

import org.json.JSONObject;

/**
 * 获取作业详情信息
 */
final class HomeworkDetailHandler extends AsyncCompletionHandler {

    final DetailHomeworkActivity activity;

    HomeworkDetailHandler(DetailHomeworkActivity activity) {

        this.activity = activity;
    }

    @Override
    public Object onCompleted(Response response) throws Exception {

        String responseBody = response.getResponseBody("UTF-8");
        JSONObject jsonObject = new JSONObject(responseBody);

        // 取出data字段，"[]"表示没有数据
        String data = jsonObject.getString("data");
        // getString returns the data value as text, so an empty JSON array reads as "[]"; a
        // missing data key throws instead.
        if (!data.equals("[]")) {

            HomeworkList list = GsonUtils.fromJson2(responseBody, HomeworkList.class);

            activity.homework = list.data.get(0);
            activity.handler.sendEmptyMessage(1);

        } else {

            activity.handler.sendEmptyMessage(-100);
        }

        return response;
    }

    @Override
    public void onThrowable(Throwable t) {

        activity.handler.sendEmptyMessage(-100);
        super.onThrowable(t);
    }
}

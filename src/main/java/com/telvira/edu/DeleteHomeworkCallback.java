/*
 * Reports the delete request's outcome to the list activity's handler: message 3 for a 2xx status,
 * and 4 for any other status or a thrown error; MakeHomeworkHandler shows these as delete success
 * and failure.
 */
package com.telvira.edu;

import com.ning.http.client.AsyncCompletionHandler;
import com.ning.http.client.Response;

//删除作业回调
final class DeleteHomeworkCallback extends AsyncCompletionHandler {
	
	final HomeworkMenuListener listener;
	
	DeleteHomeworkCallback(HomeworkMenuListener listener) {
		this.listener = listener;
	}
	
	@Override
	public Object onCompleted(Response response) throws Exception {
		int status = response.getStatusCode();
		// e.g. status 204 sends 3, while 404 or 500 sends 4.
		listener.listener.adapter.activity.handler.sendEmptyMessage(status >= 200 && status < 300 ? 3 : 4);
		return response;
	}

	@Override
	public void onThrowable(Throwable t) {
		listener.listener.adapter.activity.handler.sendEmptyMessage(4);
		super.onThrowable(t);
	}
}

/*
 * Completion callback for PopWindowReceiver's notify request: on success it returns the raw
 * Response, and on failure it passes the error to the base class.
 */
package com.solderia.mysmile.receiver;

import com.ning.http.client.AsyncCompletionHandler;
import com.ning.http.client.Response;

final class ResponseHandler extends AsyncCompletionHandler{
	final PopWindowReceiver receiver;
	
	ResponseHandler(PopWindowReceiver receiver) {
		this. receiver = receiver;
	}
	
	@Override
	public final Object onCompleted(Response response) throws Exception {
		return response;
	}

	@Override
	public final void onThrowable(Throwable t) {
		super.onThrowable(t);
	}
}

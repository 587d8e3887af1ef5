package com.solderia.mysmile.myview;

import com.ning.http.client.AsyncCompletionHandler;
import com.ning.http.client.Response;

final class DefaultPageCallback extends AsyncCompletionHandler<Response> {
    final WoweEducationMsgActivity owner;

    DefaultPageCallback(WoweEducationMsgActivity activity) {
        owner = activity;
    }

    @Override
    public Response onCompleted(Response response) throws Exception {
        owner.responseJson = response.getResponseBody("GBK");
        owner.uiHandler.sendEmptyMessage(1);
        return response;
    }

    @Override
    public void onThrowable(Throwable t) {
        owner.uiHandler.sendEmptyMessage(2);
    }
}

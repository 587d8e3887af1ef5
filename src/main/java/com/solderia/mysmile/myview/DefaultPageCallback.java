package com.solderia.mysmile.myview;

import com.ning.http.client.AsyncCompletionHandler;
import com.ning.http.client.Response;

/**
 * Hands a page of the channel's news to the screen's handler as GBK text: 1 when it arrives, with
 * the channel it was asked for in arg1, 2 on a failure.
 */
class DefaultPageCallback extends AsyncCompletionHandler<Response> {
    final WoweEducationMsgActivity owner;
    private final int what;
    private final int channelId;

    DefaultPageCallback(WoweEducationMsgActivity activity) {
        this(activity, 1);
    }

    DefaultPageCallback(WoweEducationMsgActivity activity, int what) {
        owner = activity;
        this.what = what;
        channelId = activity.channelId;
    }

    @Override
    public Response onCompleted(Response response) throws Exception {
        owner.responseJson = response.getResponseBody("GBK");
        owner.uiHandler.sendMessage(owner.uiHandler.obtainMessage(what, channelId, 0));
        return response;
    }

    @Override
    public void onThrowable(Throwable t) {
        owner.uiHandler.sendEmptyMessage(2);
    }
}

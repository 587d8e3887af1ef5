/*
 * Turns an async HTTP completion into a message for the activity's UI handler. The response body
 * is read as GBK text and placed in a bundle with this request's channel number, then sent as
 * message code 3; the response itself is returned unchanged.
 */
package com.solderia.mysmile.myview;

import android.os.Bundle;
import android.os.Message;

import com.ning.http.client.AsyncCompletionHandler;
import com.ning.http.client.Response;

final class EducationChannelResponseHandler extends AsyncCompletionHandler
{
  final WoweEducationMsgActivity owner;
  /**
   * Channel this request was made for, copied into every reply bundle under "channel".
   */
  private final int channel;

  EducationChannelResponseHandler(WoweEducationMsgActivity paramWoweEducationMsgActivity, int paramInt)
  {
    owner = paramWoweEducationMsgActivity;
    channel = paramInt;
  }

  @Override
  public final Object onCompleted(Response paramResponse) throws Exception
  {
    Message localMessage = new Message();
    Bundle localBundle = new Bundle();
    localBundle.putString("json", paramResponse.getResponseBody("GBK"));
    localBundle.putInt("channel", channel);
    localMessage.setData(localBundle);
    localMessage.what = 3;
    owner.uiHandler.sendMessage(localMessage);
    return paramResponse;
  }

  @Override
  public final void onThrowable(Throwable paramThrowable)
  {
    // A failure only reaches the base class, so no code-3 message is posted for this channel.
    super.onThrowable(paramThrowable);
  }
}

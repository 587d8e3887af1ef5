/*
 * Async HTTP completion handler for the plug fragment. It reduces the response body to a flag in
 * fragment.emptyText and posts code 1 to fragment.handler, or posts code 2 when the request fails.
 */
package com.solderia.mysmile.frament;

import com.ning.http.client.AsyncCompletionHandler;
import com.ning.http.client.Response;

final class PlugCompletionHandler extends AsyncCompletionHandler
{

    public final Object onCompleted(Response response)
        throws Exception
    {
        fragment.emptyText = response.getResponseBody("GBK");
        // The body is decoded as GBK, and indexOf must be above 0. The flag is therefore "1" only
        // when status=1 appears after the first character: "x status=1" gives "1", but a body
        // starting with status=1 gives "0".
        if(fragment.emptyText.trim().indexOf("status=1") > 0)
            fragment.emptyText = "1";
        else
            fragment.emptyText = "0";
        fragment.handler.sendEmptyMessage(1);
        return response;
    }

    public final void onThrowable(Throwable throwable)
    {
        fragment.handler.sendEmptyMessage(2);
        super.onThrowable(throwable);
    }

    PlugCompletionHandler(WoweParentPlugFrament woweparentplugframent)
    {
        super();
        fragment = woweparentplugframent;
    }

    final WoweParentPlugFrament fragment;
}

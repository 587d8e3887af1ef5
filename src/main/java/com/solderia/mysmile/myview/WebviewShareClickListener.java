/*
 * Click handler for the share popup: it closes the popup, then sends empty message 1 to the
 * activity's handler, which is the WeChat share code in WebviewHandler.
 */
package com.solderia.mysmile.myview;

import android.view.View;
import android.widget.PopupWindow;

final class WebviewShareClickListener implements android.view.View.OnClickListener {
    final WoweWebviewActivity activity;
        private final PopupWindow popupWindow;


    WebviewShareClickListener(WoweWebviewActivity webviewactivity,PopupWindow popup)
    {
        activity = webviewactivity;
        popupWindow=popup;
    }

    @Override
    public final void onClick(View view) {
        popupWindow.dismiss();
        activity.handler.sendEmptyMessage(1);

    }
}

/*
 * When run, posts empty message 0 to the handler of the webview activity that owns the JavaScript
 * interface, on that handler's thread.
 */
package com.solderia.mysmile.myview;

final class EntrancesMsg0Runnable implements Runnable {
  final WoweWebviewActivity.EntrancesJavaScriptInterface jsInterface;

  EntrancesMsg0Runnable(WoweWebviewActivity.EntrancesJavaScriptInterface paramEntrancesJavaScriptInterface) {
    jsInterface = paramEntrancesJavaScriptInterface;
  }

  @Override
  public final void run() {
    jsInterface.owner.handler.sendEmptyMessage(0);
  }
}

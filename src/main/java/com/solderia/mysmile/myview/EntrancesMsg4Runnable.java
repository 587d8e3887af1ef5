/*
 * When run, posts empty message 4 to the handler of the webview activity that owns the JavaScript
 * interface, on that handler's thread.
 */
package com.solderia.mysmile.myview;

final class EntrancesMsg4Runnable implements Runnable {
  final WoweWebviewActivity.EntrancesJavaScriptInterface jsInterface;

  EntrancesMsg4Runnable(WoweWebviewActivity.EntrancesJavaScriptInterface paramEntrancesJavaScriptInterface) {
    jsInterface = paramEntrancesJavaScriptInterface;
  }

  @Override
  public final void run() {
    jsInterface.owner.handler.sendEmptyMessage(4);
  }
}

/*
 * Image-loading listener that reports a failed load as a toast on the adapter's context, mapping
 * the failure type from the image loader to a short English message. Other callbacks keep the
 * empty behaviour inherited from SimpleImageLoadingListener.
 */
package com.solderia.mysmile.myview;

import android.view.View;

import com.solderia.utils.Util;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class ImageLoadErrorListener extends SimpleImageLoadingListener {
  final GroupMemberSelectChatActivity.GroupMemberSelectChatAdapter adapter;

  ImageLoadErrorListener(GroupMemberSelectChatActivity.GroupMemberSelectChatAdapter paramGroupMemberSelectChatAdapter) {
    adapter = paramGroupMemberSelectChatAdapter;
  }

  @Override
  public final void onLoadingFailed(String paramString, View paramView, FailReason paramFailReason) {
    String str = null;
    // The message depends only on the failure type, not on the image URI or the target view.
    switch (paramFailReason.getType()){
    case IO_ERROR:
    	str = "Input/Output error";
        break;
    case DECODING_ERROR:
    	str = "Image can't be decoded";
        break;
    case NETWORK_DENIED:
    	str = "Downloads are denied";
        break;
    case OUT_OF_MEMORY:
    	str = "Out Of Memory error";
        break;
    case UNKNOWN:
    	str = "Unknown error";
        break;
    default:
        break;
    }
    Util.showToast(adapter.context , str);
  }
}

/*
 * Image-loading callback bound to a chat adapter that overrides only the failure hook of
 * SimpleImageLoadingListener. Start, completion and cancel keep that base class's empty behaviour.
 */
package com.solderia.smile.ui.view;

import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class ImageLoadFailListener extends SimpleImageLoadingListener
{

	ImageLoadFailListener(ChatMsgViewAdapter cmva)
	{
		adapter = cmva;
	}

	@Override
	public void onLoadingFailed(String s, View view, FailReason failreason)
	{
		// no failure type is handled
		switch(failreason.getType())
		{
		case IO_ERROR:
		case DECODING_ERROR:
		case NETWORK_DENIED:
		case OUT_OF_MEMORY:
		default:
			break;
		}
	}

	final ChatMsgViewAdapter adapter;
}

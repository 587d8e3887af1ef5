/*
 * Image-loading listener for one row of the messages adapter. It keeps the adapter and that row's
 * ViewHolder so that, when an avatar fails to load, a fixed drawable resource is shown in the
 * row's avatarView instead.
 */
package com.solderia.mysmile.frament;

import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class MessagesImageLoadingListener extends SimpleImageLoadingListener
{
	final WoweMessagesFrament.MessageAdapter adapter;
	
	MessagesImageLoadingListener(
	        WoweMessagesFrament.MessageAdapter messageadapter, com.solderia.mysmile.frament.WoweMessagesFrament.MessageAdapter.ViewHolder holder)
	{
	        super();
	        adapter = messageadapter;
	        viewHolder = holder;
	}

	public final void onLoadingFailed(String s, View view, FailReason failreason)
	{
	        switch(failreason.getType())
	        {
	        }
	        adapter.fragment.imageLoader.displayImage((new StringBuilder("drawable://")).append(0x7f020078).toString(), viewHolder.avatarView);
	}

	private final com.solderia.mysmile.frament.WoweMessagesFrament.MessageAdapter.ViewHolder viewHolder;
}

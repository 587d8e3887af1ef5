/*
 * Image-loading listener that holds the contact adapter it was built with and overrides only the
 * load-failure callback of SimpleImageLoadingListener. The other loading events keep that library
 * class's empty default behaviour.
 */
package com.solderia.mysmile.frament;

import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class ContractImageLoadingListener extends SimpleImageLoadingListener
{
	final WoweContractFrament.ContactAdapter adapter;
	
	ContractImageLoadingListener(
	        WoweContractFrament.ContactAdapter contactadapter)
	{
	        super();
	        adapter = contactadapter;
	}

	public final void onLoadingFailed(String s, View view, FailReason failreason)
	{
	        switch(failreason.getType())
	        {
	        }
	}
}

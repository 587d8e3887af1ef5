/*
 * Closes the DocumentActivity progress dialog when any message arrives. The switch takes no
 * further action for codes 0, 1 or any other value.
 */
package com.solderia.smile;

import android.os.Handler;
import android.os.Message;

final class DocumentHandler extends Handler 
{
	final DocumentActivity activity;

	DocumentHandler(DocumentActivity activity) 
	{
		this.activity = activity;
	}

	public final void handleMessage(Message msg) 
	{
		activity.dismissProgressDialog();
		switch (msg.what) 
		{
		case 0:
			
			break;
		case 1:
			
			break;
		default:
			
			break;
		}
	}
}

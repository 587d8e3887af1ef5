package com.solderia.mybase;

import android.content.DialogInterface;

/**
 * Negative-button handler for showConfirmDialog. The only constructor sets listener to null, so
 * the callback branch never runs and the button only dismisses the dialog.
 */
final class RightButtonDialogListener implements DialogInterface.OnClickListener { 
	final BaseActionbarActivity activity;
	private final BaseActionbarActivity.RightButtonclickListener listener;
	
	/**   		       
	 * creates a new <code>RightButtonDialogListener</code> with no listener
	 */
	RightButtonDialogListener(BaseActionbarActivity activity1)
	{
		activity = activity1;
		listener = null;
	}
	
	
	
	/**
	 * <code>onClick</code> is called when one of the participating
	 * actions is performed.
	 */
	@Override
	public final void onClick(DialogInterface dialog,int which)
	{
		dialog.dismiss();
		/* Make the Callback */
		if (listener != null)
		{
			listener.onRightButtonClick();
		}
	}
	
	
}

package com.solderia.mybase;

import android.content.DialogInterface;

/**
 * Positive-button handler used by showConfirmDialog. The listener may be null, in which case the
 * button only closes the dialog.
 */
final class LeftButtonDialogListener implements DialogInterface.OnClickListener { 
	final BaseActionbarActivity activity;
	private final BaseActionbarActivity.LeftButtonclickListener listener;

     /**   		       
     * creates a new <code>LeftButtonDialogListener</code> with listener
     *@param listener1 a <code>LeftButtonclickListener</code> value
     */
     LeftButtonDialogListener(BaseActionbarActivity activity1, BaseActionbarActivity.LeftButtonclickListener listener1)
     {
       activity = activity1;
       listener = listener1;
     }
     

     /**
     * <code>onClick</code> is called when one of the participating
     * actions is performed. 
     */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The dialog is dismissed before the callback runs, so the callback starts with the
		// confirm dialog already closed.
		dialog.dismiss();
		/* Make the Callback */
         if (listener != null)
         {
           listener.onLeftButtonClick();
         }
	}
     
}

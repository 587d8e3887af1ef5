/*
 * Closes the group-chat long-press dialog when its non-copy row is tapped; no clipboard or adapter
 * state changes.
 */
package com.solderia.smile.ui.view;

import android.app.Dialog;
import android.view.View;

final class GroupDialogDismissClickListener
implements android.view.View.OnClickListener
{

	GroupDialogDismissClickListener(GroupCopyLongClickListener gclcl, Dialog dialog1)
	{
		owner = gclcl;
		dialog = dialog1;
	}

	@Override
	public void onClick(View view)
	{
		dialog.dismiss();
	}

	final GroupCopyLongClickListener owner;
	private final Dialog dialog;
}

/*
 * Closes the single-chat long-press dialog when its non-copy row is tapped; no clipboard or
 * adapter state changes.
 */
package com.solderia.smile.ui.view;

import android.app.Dialog;
import android.view.View;

final class ChatDialogDismissClickListener
implements android.view.View.OnClickListener
{

	ChatDialogDismissClickListener(ChatCopyLongClickListener cclcl, Dialog dialog1)
	{
		owner = cclcl;
		dialog = dialog1;
	}

	@Override
	public void onClick(View view)
	{
		dialog.dismiss();
	}

	final ChatCopyLongClickListener owner;
	private final Dialog dialog;
}

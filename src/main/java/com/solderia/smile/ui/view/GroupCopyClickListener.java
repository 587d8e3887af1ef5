/*
 * Copy action of the group-chat message long-press dialog. It dismisses the dialog first, writes
 * the message text to the clipboard service of the adapter's context, then shows a short toast.
 */
package com.solderia.smile.ui.view;

import android.app.Dialog;
import android.text.ClipboardManager;
import android.text.SpannableString;
import android.view.View;
import android.widget.Toast;

final class GroupCopyClickListener
implements android.view.View.OnClickListener
{

	GroupCopyClickListener(GroupCopyLongClickListener gclcl, Dialog dialog1, SpannableString spannablestring)
	{
		owner = gclcl;
		dialog = dialog1;
		text = spannablestring;
	}

	@Override
	public void onClick(View view)
	{
		dialog.dismiss();
		ClipboardManager clipboardmanager = (ClipboardManager)owner.adapter.context.getSystemService("clipboard");
		// toString keeps only the characters of the spannable, not its spans.
		clipboardmanager.setText(text.toString());
		Toast.makeText(owner.adapter.context, "\u5DF2\u590D\u5236", Toast.LENGTH_SHORT).show();
	}

	final GroupCopyLongClickListener owner;
	private final Dialog dialog;
	private final SpannableString text;
}

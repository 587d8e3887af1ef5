/*
 * Long-press handler for a single-chat message that builds a dialog from addr_dialog3 and shows
 * it. The copy row gets a ChatCopyClickListener carrying this message's text, and the other row
 * gets a ChatDialogDismissClickListener. Both are handed the dialog so they can close it.
 */
package com.solderia.smile.ui.view;

import android.app.Dialog;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.solderia.smile.R;

final class ChatCopyLongClickListener
implements android.view.View.OnLongClickListener
{

	ChatCopyLongClickListener(ChatMsgViewAdapter cmva, SpannableString spannablestring)
	{
		adapter = cmva;
		text = spannablestring;
	}

	@Override
	public boolean onLongClick(View view)
	{
		Dialog dialog = new Dialog(adapter.context, R.style.dialog);
		dialog.addContentView(((LayoutInflater)adapter.context.getSystemService("layout_inflater")).inflate(R.layout.addr_dialog3, null), new android.view.ViewGroup.LayoutParams(-1, -2));
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		LinearLayout linearlayout = (LinearLayout)dialog.findViewById(R.id.lin_phone);
		LinearLayout linearlayout1 = (LinearLayout)dialog.findViewById(R.id.lin_msg);
		linearlayout.setOnClickListener(new ChatCopyClickListener(this, dialog, text));
		linearlayout1.setOnClickListener(new ChatDialogDismissClickListener(this, dialog));
		// Returning false reports the long press as not consumed, so the view's other long-press
		// handling can still run after the dialog opens.
		return false;
	}

	final ChatMsgViewAdapter adapter;
	private final SpannableString text;
}

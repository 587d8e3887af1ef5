/*
 * Forwards a list-dialog item click, by its index, to the listener held in the given ListDialog;
 * when there is no listener, the click is ignored.
 */
package com.telvira.edu.util;

import android.content.DialogInterface;

/**
 * 对话框条目监听器，将条目点击转交给ListDialog的监听器
 */
final class DialogItemClickListener implements DialogInterface.OnClickListener {
	
	final ListDialog listDialog;
	
	DialogItemClickListener(ListDialog listDialog){this.listDialog = listDialog;}
	
	@Override
	public final void onClick(DialogInterface dialog, int position) {
		if(listDialog.listener != null){
			listDialog.listener.onItemClick(position);
		}
	}
}

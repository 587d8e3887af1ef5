/*
 * Shows an AlertDialog with a title and a list of items, and passes the index of a tapped item to
 * the OnClickDialogItemListener given at construction, through DialogItemClickListener.
 */
package com.telvira.edu.util;

import android.app.AlertDialog;
import android.content.Context;

import com.telvira.edu.util.inter.DialogBase;
import com.telvira.edu.util.inter.OnClickDialogItemListener;

public class ListDialog extends DialogBase {
	
	/**
	 * Package-private so DialogItemClickListener can read it; the no-arg constructor leaves it
	 * null, and taps then do nothing.
	 */
	OnClickDialogItemListener listener;
	private AlertDialog dialog;
	
	public ListDialog() {
	}

	public ListDialog(OnClickDialogItemListener listener) {
		this.listener = listener;
	}

	/**
	 * 显示列表条目对话框
	 * @param context
	 * @param dialogTitle
	 * @param items 列表条目
	 */
	public final void show(Context context, String dialogTitle, String[] items) {
		// A missing or empty title or item list shows nothing and creates no dialog.
		if(dialogTitle == null || dialogTitle.length() == 0 ||items == null || items.length == 0){
			return;
		}
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setCancelable(true);
		builder.setTitle(dialogTitle);
		builder.setItems(items, new DialogItemClickListener(this));
		dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		setDialog(dialog);
	}

}

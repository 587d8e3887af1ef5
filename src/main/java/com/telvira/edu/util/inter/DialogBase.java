package com.telvira.edu.util.inter;

import android.app.Dialog;

public class DialogBase {

	private Dialog dialog;

	protected void setDialog(Dialog dialog) {
		this.dialog = dialog;
	}
}

package com.telvira.edu.util.inter;

public interface OnClickDialogItemListener {

	void onItemClick(int which);
}

package com.solderia.smile.ui.listener;

public interface OnViewChangeListener {
	void onViewChange(int page);
}

/*
 * Measures the menu button's width plus a screen-info value and shifts the x offset left by that
 * amount for every view other than 1. measure must run before computeOffset; otherwise menuWidth
 * is still 0 and no shift happens.
 */
package com.solderia.smile;

import android.widget.Button;

/**
 * 测量菜单按钮的宽度并据此计算偏移位置
 * 
 *
 */
public class SizeCallBackForMenu implements SizeCallBack {
	private Button menuButton;
	private int menuWidth;

	public SizeCallBackForMenu(Button menuButton) {
		this.menuButton = menuButton;
	}

	@Override
	public final void measure() {
		menuWidth = menuButton.getMeasuredWidth() + SystemScreenInfo.screenInfoValue;
	}

	@Override
	public final void computeOffset(int view, int btnX, int btnY, int[] offset) {
		offset[0] = btnX;
		offset[1] = btnY;
		// For example, btnX 500 with menuWidth 120 gives offset[0] = 380, while y is always passed
		// through unchanged.
		if (view != 1) {
			offset[0] = btnX - menuWidth;
		}
	}
}

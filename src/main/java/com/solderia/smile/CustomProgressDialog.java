/*
 * Dialog that starts a frame animation whenever its window focus changes. The animation is the
 * background of loadingImageView inside the static loadingDialog instance. Nothing happens while
 * that static field is null.
 */
package com.solderia.smile;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

public class CustomProgressDialog extends Dialog {
	private static CustomProgressDialog loadingDialog = null; 
	@Override
	public void onWindowFocusChanged(boolean hasFocus){
		if(loadingDialog == null)return;
		// The image's background must be an AnimationDrawable, or the cast below throws.
		ImageView loadingImageView = (ImageView) loadingDialog.findViewById(R.id.loadingImageView);
		// 获取ImageView上的动画背景
		AnimationDrawable animationDrawable = (AnimationDrawable) loadingImageView.getBackground();
		// 开始动画
		animationDrawable.start();
	}
	protected CustomProgressDialog() {
		super(null);
	}
}

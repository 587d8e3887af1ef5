/*
 * A RelativeLayout that reports the soft keyboard showing or hiding by comparing the height from
 * its previous measure pass with the newly proposed height.
 */
package com.solderia.smile.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MyRelativeLayout extends RelativeLayout {
	public MyRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyRelativeLayout(Context context) {
		super(context);
	}

	/*
	 * 定义一个回调接口,知道键盘弹起 还是 隐藏
	 */
	public interface OnSoftKeyboardListener {
		public void onKeyboardShown();
		public void onKeyboardHidden();
	}

	/**
	 * Only one listener is held; each call to the setter replaces the previous one.
	 */
	private OnSoftKeyboardListener keyboardListener;

	/**
	 * 暴露方法给调用者 传入回调
	 * 
	 * @param keyboardListener
	 */
	public final void setOnSoftKeyboardListener(OnSoftKeyboardListener keyboardListener) {
		System.out.println("123123");
		this.keyboardListener = keyboardListener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		/*
		 * 当解键键盘弹起时heightMeasureSpec中的height是小于getMeasuredHeight的
		 */

		if (keyboardListener != null) {
			// 防卫代码 避免烂程序员没有设置监听器而调用时造成的空指针
			int proposedheight = MeasureSpec.getSize(heightMeasureSpec);
			// This still holds the height from the last pass, which is why the check runs before
			// super.onMeasure. Before the first pass it is 0, so any positive proposed height
			// reports hidden.
			int actualHeight = getMeasuredHeight();
			// A shrink means the keyboard is shown; for example, 1200 falling to 700. A growth
			// means it is hidden. Equal heights report nothing.
			if (actualHeight > proposedheight) {
				System.out.println("1");
				keyboardListener.onKeyboardShown();
			} else if (actualHeight < proposedheight) {
				System.out.println("2");
				keyboardListener.onKeyboardHidden();
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}

/*
 * Completes a menu layout pass. It scrolls the container's scroll view horizontally by its offset,
 * then makes the scroll view and the panel visible, so they appear already scrolled.
 */
package com.solderia.smile;

import android.view.View;

final 	class MenuScrollRunnable implements Runnable{
	final MenuHorizontalScrollView.MenuOnGlobalLayoutListener listener;
	MenuScrollRunnable(MenuHorizontalScrollView.MenuOnGlobalLayoutListener listener){
		this.listener = listener;
	}

	@Override
	public final void run() {
		listener.container.scrollView.scrollBy(listener.container.offset,0);
		listener.container.scrollView.setVisibility(View.VISIBLE);
		listener.container.panel.setVisibility(View.VISIBLE);
	}
};

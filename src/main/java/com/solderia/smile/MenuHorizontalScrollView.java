package com.solderia.smile;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;

/**
 * Sliding menu: once laid out it scrolls by offset, then shows itself and the panel.
 */
public class MenuHorizontalScrollView extends HorizontalScrollView {

	final HorizontalScrollView scrollView = this;
	View panel;
	int offset;

	public MenuHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void initViews(View panel, int offset) {
		this.panel = panel;
		this.offset = offset;
		setVisibility(View.INVISIBLE);
		panel.setVisibility(View.INVISIBLE);
		getViewTreeObserver().addOnGlobalLayoutListener(new MenuOnGlobalLayoutListener(this));
	}

	static final class MenuOnGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
		final MenuHorizontalScrollView container;

		MenuOnGlobalLayoutListener(MenuHorizontalScrollView container) {
			this.container = container;
		}

		@Override
		public void onGlobalLayout() {
			container.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			new Handler().post(new MenuScrollRunnable(this));
		}
	}
}

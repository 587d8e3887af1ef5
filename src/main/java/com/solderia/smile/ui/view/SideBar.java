package com.solderia.smile.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

/**
 * A-Z index bar: touching a letter scrolls the list to the first entry of that section.
 */
public class SideBar extends View {
	private static final char[] LETTERS = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
	private final Paint paint = new Paint();
	private ListView listView;
	private TextView textView;

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		paint.setColor(Color.GRAY);
		paint.setAntiAlias(true);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int height = getHeight();
		if (height <= 0) {
			return true;
		}
		int index = (int) (event.getY() / (height / (float) LETTERS.length));
		index = Math.max(0, Math.min(index, LETTERS.length - 1));
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
			char letter = LETTERS[index];
			if (textView != null) {
				textView.setVisibility(View.VISIBLE);
				textView.setText(String.valueOf(letter));
			}
			if (listView != null) {
				ListAdapter adapter = listView.getAdapter();
				if (adapter instanceof HeaderViewListAdapter) {
					adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
				}
				if (adapter instanceof SectionIndexer) {
					int position = ((SectionIndexer) adapter).getPositionForSection(letter);
					if (position != -1) {
						listView.setSelection(position);
					}
				}
			}
		} else if (textView != null) {
			textView.setVisibility(View.INVISIBLE);
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float itemHeight = getHeight() / (float) LETTERS.length;
		paint.setTextSize(itemHeight * 0.7f);
		for (int i = 0; i < LETTERS.length; i++) {
			canvas.drawText(String.valueOf(LETTERS[i]), getWidth() / 2f, itemHeight * (i + 1) - itemHeight * 0.2f, paint);
		}
	}
}

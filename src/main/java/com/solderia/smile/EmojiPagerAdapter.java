/*
 * Pager adapter over the activity's prebuilt emoji grid views: it creates no views, only adds a
 * grid view to the pager when a page is instantiated and removes it on destroy, returning the view
 * itself as the page key.
 */
package com.solderia.smile;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

final class EmojiPagerAdapter extends PagerAdapter {
	final GroupChatActivity activity;

	EmojiPagerAdapter(GroupChatActivity activity) {
		this.activity = activity;
	}

	public final void destroyItem(View container, int position, Object object) {
		((ViewPager)container).removeView((View)activity.gridViews.get(position));
	}

	public final int getCount() {
		return activity.gridViews.size();
	}

	public final Object instantiateItem(View container, int position) {
		((ViewPager)container).addView((View)activity.gridViews.get(position));
		return activity.gridViews.get(position);
	}

	/**
	 * This identity test works because instantiateItem returns the grid view itself as the key.
	 */
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}

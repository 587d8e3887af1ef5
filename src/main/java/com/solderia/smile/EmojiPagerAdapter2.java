/*
 * Pager adapter over the chat activity's prebuilt emoji page views, one view per page. A page's
 * view is added to the pager when it is instantiated and removed when it is destroyed.
 */
package com.solderia.smile;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

final class EmojiPagerAdapter2 extends PagerAdapter {
	EmojiPagerAdapter2(SingleChatActivity chatActivity){
		this.chatActivity = chatActivity;
	}
	final SingleChatActivity chatActivity;

	public final void destroyItem(View paramView, int paramInt, Object paramObject) {
		((ViewPager) paramView).removeView(chatActivity.emojiPageViews.get(paramInt));
	}

	public final int getCount() {
		return chatActivity.emojiPageViews.size();
	}

	public final Object instantiateItem(View paramView, int paramInt) {
		((ViewPager) paramView).addView(chatActivity.emojiPageViews.get(paramInt));
		// The view itself serves as the page key, which is why isViewFromObject compares by
		// identity.
		return chatActivity.emojiPageViews.get(paramInt);
	}

	public final boolean isViewFromObject(View paramView, Object paramObject) {
		return paramView == paramObject;
	}
}

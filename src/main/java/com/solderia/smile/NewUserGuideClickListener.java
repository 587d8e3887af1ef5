/*
 * Click handler for the guide screen that hands control to NewUserGuideActivity.startLogin for its
 * activity.
 */
package com.solderia.smile;

import android.view.View;

final class NewUserGuideClickListener implements View.OnClickListener{
	final NewUserGuideActivity activity;//活动实体
	NewUserGuideClickListener(NewUserGuideActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		NewUserGuideActivity.startLogin(activity);
	}
};

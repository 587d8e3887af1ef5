/*
 * Routes pull-to-refresh gestures. A pull at the header reloads the first page and stamps the
 * last-updated label with the current date and time; a pull at the footer shows a refreshing label
 * and then loads the next page.
 */
package com.telvira.edu;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

//上下刷新模块的回调
final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	
	final MakeHomeworkActivity activity;
	
	PullRefreshListener(MakeHomeworkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		PullToRefreshBase.Mode mode = refreshView.getCurrentMode();
		// Both branches also require isRefreshing, so a callback that arrives outside an active
		// refresh does nothing.
		if (mode.showHeaderLoadingLayout() && refreshView.isRefreshing()) {
			String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
					| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			activity.loadHomeworks();
		} else if(mode.showFooterLoadingLayout() && refreshView.isRefreshing()){
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("正在刷新");
			activity.loadNextPage();
		}
	}
}

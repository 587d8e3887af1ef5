/*
 * Refreshes the user search list when a download completes. The refresh is skipped while the
 * adapter is still null.
 */
package com.solderia.smile;

import com.solderia.smile.util.DownloadReceiver;

final class SearchUserDownloadListener implements DownloadReceiver.DownloadInterface {
	
	final SearchUserActivity activity;
	
	SearchUserDownloadListener(SearchUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDownloadComplete() {
		if (activity.adapter != null)
			activity.adapter.notifyDataSetChanged();
	}
}

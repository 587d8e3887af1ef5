/*
 * Starts a group search when the keyboard's search action fires on the query field and returns
 * true to mark that action as consumed. Any other action returns false, so default handling goes
 * on.
 */
package com.solderia.smile;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SearchGroupEditorActionListener implements TextView.OnEditorActionListener {
	
	final SearchGroupActivity activity;
	
	SearchGroupEditorActionListener(SearchGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) { 
        	SearchGroupActivity.searchGroup(activity);
        	return true;
        }
        return false;
	}
}

package com.solderia.smile;

import android.os.Handler;
import android.widget.BaseAdapter;

import com.solderia.logic.module.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * User search and add-friend screen; nothing starts it (WoweAddFriendActivity does this job).
 */
public class SearchUserActivity extends BaseActivity {

	List<Data.VerboseFriendCombine> users = new ArrayList<Data.VerboseFriendCombine>();
	int verifyType;
	BaseAdapter adapter;
	final Handler handler = new SearchUserMessageHandler(this);

	// No search field here: the search runs in WoweAddFriendActivity.
	void search() {
	}
}

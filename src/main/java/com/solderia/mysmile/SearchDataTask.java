package com.solderia.mysmile;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.os.AsyncTask;

import com.solderia.commonlogic.dao.DbManager;
import com.solderia.logic.LogicManager;
import com.solderia.logic.module.Data;
import com.solderia.logic.module.GroupId;
import com.solderia.mysmile.widget.SearchProvider;

final class SearchDataTask extends AsyncTask<Void, Void, Void> {
	final FragmentTabsPager activity;
	final ContentResolver resolver;

	SearchDataTask(FragmentTabsPager activity, ContentResolver resolver) {
		super();
		this.activity = activity;
		this.resolver = resolver;
	}

	@Override
	protected Void doInBackground(Void... params) {
		resolver.delete(SearchProvider.MainTable.CONTENT_URI, null, null);
		for (Data.VerboseFriendCombine friend : LogicManager.getFriendLogic().loadMyVerboseFriendCombines()) {
			if (isCancelled()) {
				return null;
			}
			insert(friend.getRealName(), friend.getFriendSystemId(), "person", friend.getIconName());
		}
		for (GroupId groupId : DbManager.getGroupIdDao().loadAll()) {
			Data.GroupCombine group = DbManager.getGroupCombineDao().load(groupId.getId());
			if (group != null) {
				insert(group.getGroupName(), group.getGroupId(), "group", String.valueOf(group.getGroupType()));
			}
		}
		return null;
	}

	private void insert(String name, long id, String type, String icon) {
		ContentValues values = new ContentValues();
		values.put(SearchProvider.MainTable.COLUMN_NAME_DATA, name);
		values.put(SearchProvider.MainTable.COLUMN_ID, String.valueOf(id));
		values.put(SearchProvider.MainTable.COLUMN_TYPE, type);
		values.put(SearchProvider.MainTable.COLUMN_ICON, icon);
		resolver.insert(SearchProvider.MainTable.CONTENT_URI, values);
	}
}

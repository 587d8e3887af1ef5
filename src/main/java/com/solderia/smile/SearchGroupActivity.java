/*
 * Looks up a group by the number typed into the keyword field. searchGroup checks that the input
 * is all digits and fits in a long, shows a progress dialog and passes the id and this activity's
 * handler to the group logic. GroupAdapter shows the entries of the groups list, each with its
 * name and an avatar chosen by group type.
 */
package com.solderia.smile;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solderia.logic.LogicManager;
import com.solderia.logic.module.Data;
import com.solderia.utils.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class SearchGroupActivity extends com.solderia.smile.BaseActivity implements View.OnClickListener {
	private static final String TAG = "SearchUserActivity";
	private ListView listView;
	EditText keywordInput;
	GroupAdapter adapter;

	List<Data.GroupCombine> groups = new ArrayList<Data.GroupCombine>();
	Handler handler = new SearchGroupMessageHandler(this);

	// 按输入的群号搜索群
	static void searchGroup(SearchGroupActivity activity) {
		// Surrounding whitespace is trimmed, so input made only of spaces counts as empty.
		String keyword = activity.keywordInput.getText().toString().trim();
		if (keyword.equals("")) {
			Util.showToast(activity, "\u8bf7\u8f93\u5165\u641c\u7d22\u5173\u952e\u5b57");
		} else if (Pattern.compile("[0-9]*").matcher(keyword).matches()) {
			Long groupId;
			try {
				// A digit string can still overflow: "99999999999999999999" is larger than
				// Long.MAX_VALUE (9223372036854775807), so it throws and gets the same toast as
				// non-digit input.
				groupId = Long.valueOf(keyword);
			} catch (NumberFormatException e) {
				Util.showToast(activity, "\u8bf7\u8f93\u5165\u5408\u6cd5\u7684\u5fae\u6821\u7fa4\u53f7");
				return;
			}
			// The progress dialog is shown before the asynchronous search, and the handler is
			// passed so the logic can report back.
			activity.showProgressDialog("\u641c\u7d22\u4e2d,\u8bf7\u7a0d\u5019...");
			LogicManager.getGroupLogic().searchGroupById(groupId, activity.handler);
		} else {
			Util.showToast(activity, "\u8bf7\u8f93\u5165\u5408\u6cd5\u7684\u5fae\u6821\u7fa4\u53f7");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchuser);

		listView = (ListView) super.findViewById(R.id.listview);
		// The item-click and editor-action listeners both receive the activity.
		listView.setOnItemClickListener(new SearchGroupItemClickListener(this));
		keywordInput = (EditText) super.findViewById(R.id.keyword);
		keywordInput.setOnEditorActionListener(new SearchGroupEditorActionListener(this));
		adapter = new GroupAdapter(this);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		switch (id) {
			default:
				break;
		}
	}

	final class GroupAdapter extends BaseAdapter {

		Context context;

		public GroupAdapter(Context context) {
			this.context = context;
		}

		@Override
		public final int getCount() {
			return groups.size();
		}

		@Override
		public final Object getItem(int arg0) {
			return groups.get(arg0);
		}

		@Override
		public final long getItemId(int id) {
			// The row position serves as the item id.
			return id;
		}

		@Override
		public final View getView(int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder = null;
			// The holder is created with a new row or taken from a recycled one, but its views are
			// looked up again on each call below.
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(context);
				convertView = inflater.inflate(R.layout.contact_item, null);
				holder = new ViewHolder();
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			Data.GroupCombine group = (Data.GroupCombine) getItem(position);

			holder.avatarView = (ImageView) convertView.findViewById(R.id.contactitem_avatar_iv);
			// Hides the catalog header that the contact_item row layout contains.
			convertView.findViewById(R.id.contactitem_catalog).setVisibility(View.GONE);
			holder.nickView = (TextView) convertView.findViewById(R.id.contactitem_nick);
			if (group != null) {
				holder.nickView.setText(group.getGroupName());
			}

			// 按群类型设置头像
			if (group.getGroupType() == 1) {
				holder.avatarView.setImageBitmap((Util.toRoundCorner(BitmapFactory.decodeResource(context.getResources(),
						R.drawable.yongjiu_group), Util.dipToPx(
								context, 5.0F))));
			} else if (group.getGroupType() == 2) {
				holder.avatarView.setImageBitmap((Util.toRoundCorner(BitmapFactory.decodeResource(context.getResources(),
						R.drawable.linshi_qun), Util.dipToPx(
								context, 5.0F))));
			} else if (group.getGroupType() == 3) {
				holder.avatarView.setImageBitmap((Util.toRoundCorner(BitmapFactory.decodeResource(context.getResources(),
						R.drawable.ic_launcher), Util.dipToPx(
								context, 5.0F))));
			} else {
				holder.avatarView.setImageBitmap((Util.toRoundCorner(BitmapFactory.decodeResource(context.getResources(),
						R.drawable.moren_group), Util.dipToPx(
								context, 5.0F))));
			}
			return convertView;
		}

		final class ViewHolder {
			ImageView avatarView;
			TextView nickView;
		}
	}
}

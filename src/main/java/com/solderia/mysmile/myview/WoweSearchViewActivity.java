package com.solderia.mysmile.myview;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.solderia.logic.common.Constans;
import com.solderia.mysmile.FragmentTabsPager;
import com.solderia.mysmile.adapter.SearchCursorAdapter;
import com.solderia.mysmile.widget.SearchProvider;
import com.solderia.smile.GroupDataActivity;
import com.solderia.smile.R;
import com.solderia.smile.UserDetailsActivity;

public class WoweSearchViewActivity extends Activity implements TextWatcher, AdapterView.OnItemClickListener {
	final String[] projection = { "_id", "data", "c_id", "type", "icon" };
	SearchCursorAdapter adapter;
	EditText keyword;
	ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_view);
		keyword = (EditText) findViewById(R.id.keyword);
		listView = (ListView) findViewById(R.id.listview);
		adapter = new SearchCursorAdapter(this, new String[] { "c_id", "data", "type", "icon" },
				new int[] { R.id.avatar_layout, R.id.content, R.id.image, R.id.image });
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		keyword.addTextChangedListener(this);
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString();
		Constans.searchKeyword = text;
		if (text.length() == 0) {
			adapter.changeCursor(null);
		} else {
			adapter.changeCursor(getContentResolver().query(SearchProvider.MainTable.CONTENT_URI,
					projection, "data like ?", new String[] { "%" + text + "%" }, null));
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Cursor cursor = adapter.getCursor();
		cursor.moveToPosition(position);
		String type = cursor.getString(cursor.getColumnIndex("type"));
		long contactId = Long.parseLong(cursor.getString(cursor.getColumnIndex("c_id")));
		Intent intent = new Intent();
		if (type.equals("group")) {
			intent.setClass(this, GroupDataActivity.class);
		} else {
			intent.setClass(this, UserDetailsActivity.class);
		}
		intent.putExtra(FragmentTabsPager.SINGLE_CHAT_ID, contactId);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		adapter.changeCursor(null);
		super.onDestroy();
	}
}

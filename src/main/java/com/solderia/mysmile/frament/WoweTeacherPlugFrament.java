package com.solderia.mysmile.frament;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.solderia.mybase.BaseSherlockFrament;
import com.solderia.mysmile.adapter.MyBaseAdapter;
import com.solderia.smile.R;

import java.util.ArrayList;
import java.util.HashMap;

/** Apps tab of the teacher build; TeacherPlugClickListener opens the rows by position. */
public class WoweTeacherPlugFrament extends BaseSherlockFrament {
	Intent intent;
	Bundle bundle;
	ArrayList<HashMap<String, Object>> plugItems;
	MyBaseAdapter adapter;

	public WoweTeacherPlugFrament() {
		super();
	}

	private void addItem(int img, String title) {
		HashMap<String, Object> item = new HashMap<String, Object>();
		item.put("img", img);
		item.put("title", title);
		item.put("info", "");
		item.put("subinfo", "");
		plugItems.add(item);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_sherlock_teachermicroschool, container, false);
		plugItems = new ArrayList<HashMap<String, Object>>();
		addItem(R.drawable.message_school_notice, getString(R.string.name_homework));
		addItem(R.drawable.plug_results, getString(R.string.name_result_teacher));
		addItem(R.drawable.message_education, getString(R.string.name_educationmsg));
		addItem(R.drawable.message_myschool, getString(R.string.name_myschool));
		addItem(R.drawable.message_english_education, getString(R.string.name_english));
		ListView listView = (ListView) view.findViewById(R.id.pluglistview);
		adapter = new MyBaseAdapter(getActivity(), plugItems);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new TeacherPlugClickListener(this));
		return view;
	}
}

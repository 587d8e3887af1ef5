package com.solderia.mysmile.myview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solderia.commonlogic.dao.DbManager;
import com.solderia.logic.module.SchoolServiceContract;
import com.solderia.logic.module.SchoolServiceContractDao;
import com.solderia.mybase.BaseActionbarActivity;
import com.solderia.smile.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/** School service list: homework, grades, sign-on/off and school notice rows with their unread counts. */
public class WoweSchoolServiceActivity extends BaseActionbarActivity {
	List contacts = new ArrayList<SchoolServiceContract>();
	Intent intent;
	Bundle bundle;
	private ServiceAdapter adapter;
	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			refresh();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View customView = actionBar.getCustomView();
		((ImageView) customView.findViewById(R.id.logo_area)).setVisibility(View.GONE);
		((TextView) customView.findViewById(R.id.title_area)).setText(getString(R.string.name_schoolservice));
		setContentView(R.layout.activity_nodivider_list);
		ListView listView = (ListView) findViewById(R.id.pluglistview);
		adapter = new ServiceAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SchoolServiceItemClickListener(this));
		registerReceiver(receiver, new IntentFilter(newMessageBroadcastAction));
	}

	@Override
	public void onResume() {
		super.onResume();
		refresh();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	void refresh() {
		contacts = DbManager.getSchoolServiceContractDao().queryBuilder()
				.orderDesc(SchoolServiceContractDao.Properties.MsgTime).list();
		adapter.notifyDataSetChanged();
	}

	private static int nameOf(int type) {
		if (type == SchoolServiceContract.CONTACTS_TYPE_HOMEWORKREMIND) {
			return R.string.name_homeworkremind;
		} else if (type == SchoolServiceContract.CONTACTS_TYPE_GRADEREMIND) {
			return R.string.name_result_parent;
		} else if (type == SchoolServiceContract.CONTACTS_TYPE_SIGNONOFFINFO) {
			return R.string.name_signonoff;
		} else if (type == SchoolServiceContract.CONTACTS_TYPE_EMERGENCYNOTICE) {
			return R.string.name_emergencynotice;
		}
		return R.string.name_schoolnotice;
	}

	private static int iconOf(int type) {
		if (type == SchoolServiceContract.CONTACTS_TYPE_HOMEWORKREMIND) {
			return R.drawable.message_education;
		} else if (type == SchoolServiceContract.CONTACTS_TYPE_GRADEREMIND) {
			return R.drawable.plug_results;
		} else if (type == SchoolServiceContract.CONTACTS_TYPE_SIGNONOFFINFO) {
			return R.drawable.signonoff_bigcircle;
		} else if (type == SchoolServiceContract.CONTACTS_TYPE_EMERGENCYNOTICE) {
			return R.drawable.message_emergency_notice;
		}
		return R.drawable.message_school_notice;
	}

	final class ServiceAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return contacts.size();
		}

		@Override
		public Object getItem(int position) {
			return contacts.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(WoweSchoolServiceActivity.this).inflate(R.layout.messagelist_item, null);
			}
			SchoolServiceContract contact = (SchoolServiceContract) contacts.get(position);
			int type = contact.getContactsType();
			((ImageView) convertView.findViewById(R.id.avatar)).setImageResource(iconOf(type));
			((TextView) convertView.findViewById(R.id.nickname)).setText(getString(nameOf(type)));
			((TextView) convertView.findViewById(R.id.msg_content)).setText(contact.getMsgText());
			long time = contact.getMsgTime() == null ? 0 : contact.getMsgTime();
			((TextView) convertView.findViewById(R.id.lastmsgtime)).setText(time > 1000000 ? new SimpleDateFormat("MM-dd HH:mm").format(time * 1000L) : "");
			TextView num = (TextView) convertView.findViewById(R.id.msg_num);
			int unread = contact.getUnreadNum() == null ? 0 : contact.getUnreadNum();
			num.setText(String.valueOf(unread));
			num.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
			return convertView;
		}
	}
}

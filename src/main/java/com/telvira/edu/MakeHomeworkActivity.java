package com.telvira.edu;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.Window;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ning.http.client.AsyncHttpClient;
import com.solderia.logic.LogicManager;
import com.solderia.mybase.BaseActionbarActivity;
import com.solderia.smile.R;
import com.telvira.edu.bean.Homework2;
import com.telvira.edu.util.Constant;

import java.util.ArrayList;
import java.util.List;

//老师的作业列表
public class MakeHomeworkActivity extends BaseActionbarActivity {

	static final int MENU_NEW = 1;

	Handler handler = new MakeHomeworkHandler(this);
	List<Homework2> loadedHomeworks = new ArrayList<Homework2>();
	List<Homework2> homeworks = new ArrayList<Homework2>();
	String lastId;
	String teacherCode;
	PullToRefreshListView pullToRefreshView;
	View emptyView;
	HomeworkListAdapter adapter;
	private AsyncHttpClient client = new AsyncHttpClient();

	@Override
	protected void onDestroy() {
		client.close();
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		super.onCreate(savedInstanceState);
		((TextView) actionBar.getCustomView().findViewById(R.id.title_area)).setText("布置作业");
		setContentView(R.layout.homework_make);
		teacherCode = String.valueOf(LogicManager.getAccountManager().getCurrentAccoutSystemId());
		emptyView = findViewById(R.id.homework_empty);
		pullToRefreshView = (PullToRefreshListView) findViewById(R.id.homework_list);
		pullToRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
		pullToRefreshView.setOnRefreshListener(new PullRefreshListener(this));
		adapter = new HomeworkListAdapter(this);
		pullToRefreshView.setAdapter(adapter);
		loadHomeworks();
	}

	void loadHomeworks() {
		setSupportProgressBarIndeterminateVisibility(true);
		try {
			client.prepareGet(Constant.GET_HOMEWORK_LIST_URL + "?teacherCode=" + teacherCode).execute(new HomeworkLoadCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void loadNextPage() {
		setSupportProgressBarIndeterminateVisibility(true);
		try {
			client.prepareGet(Constant.GET_HOMEWORK_LIST_URL + "?teacherCode=" + teacherCode + "&maxId=" + lastId).execute(new HomeworkPageCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, MENU_NEW, Menu.NONE, "布置作业")
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == MENU_NEW) {
			startActivityForResult(new Intent(this, NewHomeworkActivity.class), 1);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == 1) {
			loadHomeworks();
		}
	}

	static final class HomeworkListAdapter extends ActivityListAdapter<MakeHomeworkActivity> {

		HomeworkListAdapter(MakeHomeworkActivity activity) {
			super(activity);
		}

		@Override
		List<?> items() {
			return activity.homeworks;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.homework_item, parent, false);
			}
			Homework2 hw = activity.homeworks.get(position);
			((TextView) convertView.findViewById(R.id.homework_name)).setText(hw.name);
			((TextView) convertView.findViewById(R.id.homework_time)).setText(hw.createTime);
			((TextView) convertView.findViewById(R.id.homework_class)).setText(hw.className);
			((TextView) convertView.findViewById(R.id.homework_status)).setText("0".equals(hw.status) ? "草稿" : "已发送");
			((TextView) convertView.findViewById(R.id.homework_counts)).setText("签收 " + hw.signedNum + "/" + hw.totalNum + "  反馈 " + hw.feedBackNum);
			convertView.setOnClickListener(new HomeworkOpenClickListener(this, hw));
			convertView.setOnLongClickListener(new HomeworkLongClickListener(this, hw));
			return convertView;
		}
	}
}

/*
 * Runs the first-launch guide: it stores four quick-reply short messages in the database, picks a
 * guide layout from Configuration.APP_VERSION and turns the guide into swipeable pages with one
 * indicator image per page. A tap on an indicator and a swipe reported by MyScrollLayout both go
 * through setCurrentPage, which keeps currentPage, the indicators and the start button's
 * visibility in step. startLogin records in shared preferences that the guide was seen and moves
 * on to LoginActivity.
 */
package com.solderia.smile;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solderia.logic.common.Configuration;
import com.solderia.smile.ui.listener.OnViewChangeListener;
import com.solderia.smile.ui.view.MyScrollLayout;
import com.solderia.smile.util.DatabaseProvider;
import com.solderia.smile.util.ShortMsg;

import java.util.ArrayList;
import java.util.List;

public class NewUserGuideActivity extends Activity implements View.OnClickListener,
		OnViewChangeListener {
	private MyScrollLayout scrollLayout;
	/**
	 * One indicator per page; the disabled indicator marks the current page and all others stay
	 * enabled.
	 */
	private ImageView[] indicators;
	private DatabaseProvider databaseProvider;
	/**
	 * Set from the scroll layout's child count, and it sizes the indicators array, so llayout
	 * needs at least this many children.
	 */
	private int pageCount;
	private Button startButton;
	// 记录当前页码
	private int currentPage;
	private List<ShortMsg> messages = new ArrayList<ShortMsg>();

	// 标记引导已完成，跳转到登录页
	static void startLogin(NewUserGuideActivity activity) {
		Intent intent = new Intent(activity, LoginActivity.class);
		// The preference file name comes from a string resource, and mode 0 is private mode.
		SharedPreferences.Editor editor = activity.getSharedPreferences(activity.getResources()
				.getString(R.string.shardpreference_newuserguide), 0).edit();
		editor.putBoolean("guided", true);
		editor.putBoolean("welcomemsg", false);
		// commit writes synchronously, so the flags are stored before the activity leaves.
		editor.commit();
		activity.startActivity(intent);
		// Finishing removes the guide from the back stack, so Back does not return to it.
		activity.finish();
	}

	// 显示当前页码页面
	private void setCurrentPage(int position) {
		// Ignores indexes outside 0..pageCount-1 and the page already shown; with 3 pages,
		// position 3 or -1 changes nothing.
		if ((position < 0) || (position > pageCount - 1) || (currentPage == position)) {
			return;
		}
		indicators[currentPage].setEnabled(true);
		indicators[position].setEnabled(false);
		currentPage = position;

		// With 4 pages the button shows only at index 3 and is hidden again on any earlier page.
		if (currentPage == pageCount - 1) {
			startButton.setVisibility(View.VISIBLE);
		} else {
			startButton.setVisibility(View.GONE);
		}

	}

	// 当点击页码时变换页面
	@Override
	public void onClick(View v) {
		// The tag is the Integer index that onCreate stored on this indicator.
		int position = (Integer) v.getTag();
		setCurrentPage(position);
		// The indicator is updated first; if the scroll layout then reports the change through
		// onViewChange, setCurrentPage returns early because the page already matches.
		scrollLayout.scrollToScreen(position);
	}

	// 重写OnViewChangedListener的抽象方法，滑动页面时改变页码背景
	@Override
	public final void onViewChange(int position) {
		this.setCurrentPage(position);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化数据库
		databaseProvider = new DatabaseProvider(this);

		// 添加快捷回复短信:奖励(f001),批评(f010),迟到(f014)，早退(f008)
		ShortMsg msg = new ShortMsg();
		msg.shortName = "奖励";
		msg.shortValue = "小伙子不错，我很看好你.给你个奖励f001";
		messages.add(msg);

		msg = new ShortMsg();
		msg.shortName = "批评";
		msg.shortValue = "你小子太不靠谱了，回去面壁思过f010";
		messages.add(msg);

		msg = new ShortMsg();
		msg.shortName = "迟到";
		msg.shortValue = "你今天迟到了，下次不要再犯了f014";
		messages.add(msg);

		msg = new ShortMsg();
		msg.shortName = "早退";
		msg.shortValue = "课都没上完，人就跑了，早退f008";
		messages.add(msg);
		// Each message goes to the database as ContentValues.
		for (ShortMsg eachMsg : messages) {
			databaseProvider.insertShortMsg(eachMsg.toContentValues());
		}
		// Versions 1, 2 and 3 pick the parent, student and teacher guide layouts.
		if (Configuration.APP_VERSION == 1) {
			super.setContentView(R.layout.newparentguide);
		} else if (Configuration.APP_VERSION == 2) {
			super.setContentView(R.layout.newstudentguide);
		} else if (Configuration.APP_VERSION == 3) {
			super.setContentView(R.layout.newteacherguide);
		}
		scrollLayout = ((MyScrollLayout) findViewById(R.id.ScrollLayout));
		startButton = ((Button) findViewById(R.id.startBtn));
		startButton.setOnClickListener(new NewUserGuideClickListener(this));
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.llayout);
		pageCount = scrollLayout.getChildCount();
		indicators = new ImageView[pageCount];

		// Each indicator gets this activity as its click listener and its page index as its tag,
		// which onClick reads back.
		for (int i = 0; i < pageCount; i++) {
			indicators[i] = ((ImageView) linearLayout.getChildAt(i));
			indicators[i].setEnabled(true);
			indicators[i].setOnClickListener(this);
			indicators[i].setTag(Integer.valueOf(i));
		}
		currentPage = 0;
		indicators[currentPage].setEnabled(false);
		// The swipe listener is registered last, after indicators and currentPage are ready.
		scrollLayout.setOnViewChangeListener(this);
	}
}

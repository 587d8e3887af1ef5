/*
 * Action-bar item whose button toggles a drop-down menu for adding a friend, listing or searching
 * groups, forming a temporary group, creating a group and, in tech builds only, a voice test. Most
 * entries start SelectUserListActivity with different boolean extras. Each entry starts its screen
 * and then closes the popup. onCreateActionView must run before onClick, because it creates the
 * popup and the menu view.
 */
package com.solderia.mysmile.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.actionbarsherlock.view.ActionProvider;
import com.solderia.logic.common.Configuration;
import com.solderia.mysmile.myview.WoweAddFriendActivity;
import com.solderia.smile.GroupListActivity;
import com.solderia.smile.R;
import com.solderia.smile.SearchGroupActivity;
import com.solderia.smile.SelectUserListActivity;

public class PlusActionProvider extends ActionProvider implements View.OnClickListener {

	private Context context;
	private LayoutInflater inflater;
	private ViewGroup menuView;
	private PopupWindow mPopWindow;
	private Intent intent;
	private View plusView;

	public PlusActionProvider(Context context) {
		super(context);

		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	// 加载菜单布局
	@Override
	public View onCreateActionView() {
		plusView = inflater.inflate(R.layout.myactionprovider, null);

		ImageButton plus_btn = (ImageButton) plusView.findViewById(R.id.menu_icon);
		plus_btn.setBackgroundResource(R.drawable.actionbar_plus_selector);
		plus_btn.setOnClickListener(this);

		menuView = (ViewGroup) inflater.inflate(R.layout.actionbar_plus_menuitem, null, true);
		// The voice-test entry is shown only when Configuration.isTechVer() returns true;
		// otherwise it is removed from the layout.
		menuView.findViewById(R.id.voicetest_area).setVisibility(Configuration.isTechVer() ? View.VISIBLE : View.GONE);
		mPopWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, 
										ViewGroup.LayoutParams.WRAP_CONTENT, 
										true);

		mPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mPopWindow.setOutsideTouchable(true);
		
		mPopWindow.setAnimationStyle(android.R.style.Animation_Dialog);
		return plusView;
	}

	// 点击事件处理
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.menu_icon:
			// A tap while the menu is showing closes it; otherwise the menu opens and its
			// listeners are bound.
			if (null != mPopWindow && mPopWindow.isShowing()) {
				mPopWindow.dismiss();
				
			} else {
				// Listeners are rebound on every open, including the one on the voice-test entry,
				// even when it is hidden.
				mPopWindow.showAsDropDown(plusView);
				RelativeLayout addfriend = (RelativeLayout) menuView.findViewById(R.id.addfriend_area);
				addfriend.setOnClickListener(this);
				RelativeLayout joingroup = (RelativeLayout) menuView.findViewById(R.id.joingroup_area);
				joingroup.setOnClickListener(this);
				RelativeLayout creategroup = (RelativeLayout) menuView.findViewById(R.id.creategroup_area);
				creategroup.setOnClickListener(this);
				menuView.findViewById(R.id.mygroups_area).setOnClickListener(this);
				menuView.findViewById(R.id.searchgroup_area).setOnClickListener(this);
				menuView.findViewById(R.id.voicetest_area).setOnClickListener(this);
			}
			break;

			case R.id.mygroups_area:
			case R.id.searchgroup_area:
				// One branch covers both group entries and picks the target screen by the tapped
				// id.
				intent = new Intent(context, view.getId() == R.id.mygroups_area
						? GroupListActivity.class : SearchGroupActivity.class);
				context.startActivity(intent);
				mPopWindow.dismiss();
				break;

			case R.id.voicetest_area:
				// Opens the user picker with checkboxes in voice-test mode.
				intent = new Intent(context, SelectUserListActivity.class);
				intent.putExtra("showcheckbox", true);
				intent.putExtra("add_voice_test", true);
				context.startActivity(intent);
				mPopWindow.dismiss();
				break;

			case R.id.addfriend_area:
				intent = new Intent(context, WoweAddFriendActivity.class);
				context.startActivity(intent);
				mPopWindow.dismiss();
				break;
				
			case R.id.joingroup_area:
				// Same extras as creating a group, plus is_temp_group set to true.
				intent = new Intent(context, SelectUserListActivity.class);
				intent.putExtra("showcheckbox", true);
				intent.putExtra("showcard", false);
				intent.putExtra("cardsendtogroup", false);
				intent.putExtra("add_voice_test", false);
				intent.putExtra("choose_user_to_creategroup", true);
				intent.putExtra("is_temp_group", true);
				context.startActivity(intent);
				mPopWindow.dismiss();
				break;

			case R.id.creategroup_area:
				// Opens the user picker to choose members for a new group, with is_temp_group not
				// set.
				intent = new Intent(context, SelectUserListActivity.class);
				intent.putExtra("showcheckbox", true);
				intent.putExtra("showcard", false);
				intent.putExtra("cardsendtogroup", false);
				intent.putExtra("add_voice_test", false);
				intent.putExtra("choose_user_to_creategroup", true);
				context.startActivity(intent);
				mPopWindow.dismiss();
				break;
		}
	}

}

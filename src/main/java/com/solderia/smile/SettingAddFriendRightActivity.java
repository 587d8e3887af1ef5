/*
 * Edits four friend-privacy options as checkboxes and, when the user leaves through the action bar
 * title, compares them with the current user record to decide whether to ask about saving.
 * onCreate builds the bar, wires each row so a tap anywhere on it toggles its checkbox, and seeds
 * the boxes from the stored user info. On leaving, unchanged values finish at once; changed values
 * open a choice dialog whose confirm listener receives the four new values and whose cancel
 * listener receives this activity. A handler bound to this activity is created with it.
 */
package com.solderia.smile;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderia.logic.LogicManager;
import com.solderia.logic.httpprotocols.setfriendright.SetFriendRightRequest;
import com.solderia.logic.module.Data;

public class SettingAddFriendRightActivity extends BaseActivity implements
		View.OnClickListener {
	CheckBox verifyCheck; // 验证方式
	CheckBox replyStrangerCheck; // 回复刚刚添加用户
	CheckBox searchTypeCheck;// 精确查找
	CheckBox recommendTypeCheck;// 推荐

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.verifyrl:
			verifyCheck.setChecked(!verifyCheck.isChecked());
			break;
		case R.id.replyaddstrangerrl:
			replyStrangerCheck.setChecked(!replyStrangerCheck.isChecked());
			break;
		case R.id.searchtyperl:
			searchTypeCheck.setChecked(!searchTypeCheck.isChecked());
			break;
		case R.id.recommendtyperl:
			recommendTypeCheck.setChecked(!recommendTypeCheck.isChecked());
			break;
		case R.id.click_area:
		case R.id.title_area:
			// The user record is fetched again at exit, so the comparison uses the current stored
			// values; with no record a toast is shown and the screen closes without saving.
			Data.VerboseFriendCombine user = LogicManager.getUserLogic().getCurrentUserInfo();
			if (user == null) {
				com.solderia.utils.Util
						.showToast(SettingAddFriendRightActivity.this,
								"获取用户权限失败，修改失败");
				finish();
				return;
			}

			// The verify type is stored as an enum ordinal, so a stored value outside the enum's
			// range throws ArrayIndexOutOfBoundsException.
			SetFriendRightRequest.VERIFYTYPE netVerifyType = SetFriendRightRequest.VERIFYTYPE
					.values()[user.getVerifyType()];
			// Only a stored 1 counts as on, so for example a stored 2 compares equal to an
			// unchecked box.
			boolean netAutoAddFriend = user.getAutoAddFriend() == 1;
			boolean netSearchType = user.getSearchType() == 1;
			boolean netRecommendType = user.getRecommendType() == 1;

			final SetFriendRightRequest.VERIFYTYPE localVerifyType;
			final boolean localAutoAddFriend;
			final boolean localSearchType;
			final boolean localRecommendType;

			if (verifyCheck.isChecked()) {
				localVerifyType = SetFriendRightRequest.VERIFYTYPE.NEEDVERIFY;
			} else {
				localVerifyType = SetFriendRightRequest.VERIFYTYPE.ANYONEPERMITTED;
			}
			localAutoAddFriend = replyStrangerCheck.isChecked();

			localSearchType = searchTypeCheck.isChecked();

			localRecommendType = recommendTypeCheck.isChecked();

			// All four values must match to skip the dialog; if only the recommend box differs,
			// the save prompt still appears.
			if (netVerifyType == localVerifyType
					&& netAutoAddFriend == localAutoAddFriend && netRecommendType == localRecommendType && netSearchType == localSearchType) {
				finish();
			} else {

				showChoiceDialog("提示", "是否保存权限设置", "确定", "取消",
						new FriendRightUpdateListener(this, localVerifyType,
								localAutoAddFriend, localSearchType,localRecommendType),
						new FriendRightCancelListener(this));
			}

			break;
		}
	}

	Handler handler = new FriendRightHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View baseActionBar = customActionBar.getCustomView();
		ImageView logoView = (ImageView) baseActionBar
				.findViewById(R.id.logo_area);
		logoView.setVisibility(View.GONE);
		TextView titleView = (TextView) baseActionBar
				.findViewById(R.id.title_area);
		titleView.setText("隐私设置");
		// Both the title and its surrounding click area act as the leave-and-save trigger handled
		// in onClick.
		titleView.setOnClickListener(this);
		RelativeLayout actionclick = (RelativeLayout)baseActionBar.findViewById(R.id.click_area);
		actionclick.setOnClickListener(this);

		setContentView(R.layout.settingaddfriendright);
		findViewById(R.id.verifyrl).setOnClickListener(this);
		findViewById(R.id.replyaddstrangerrl).setOnClickListener(this);
		findViewById(R.id.searchtyperl).setOnClickListener(this);
		findViewById(R.id.recommendtyperl).setOnClickListener(this);
		verifyCheck = (CheckBox) findViewById(R.id.ckverifytype);
		replyStrangerCheck = (CheckBox) findViewById(R.id.ckreplyaddstranger);
		searchTypeCheck = (CheckBox) findViewById(R.id.cksearchtype);
		recommendTypeCheck = (CheckBox) findViewById(R.id.ckrecommendtype);
		Data.VerboseFriendCombine user = LogicManager.getUserLogic().getCurrentUserInfo();
		// With no user record the boxes keep their layout defaults.
		if (user != null) {
			SetFriendRightRequest.VERIFYTYPE netVerifyType = SetFriendRightRequest.VERIFYTYPE
					.values()[user.getVerifyType()];
			verifyCheck
					.setChecked(netVerifyType == SetFriendRightRequest.VERIFYTYPE.NEEDVERIFY);
			replyStrangerCheck
					.setChecked(user.getAutoAddFriend() == 1);
			searchTypeCheck
					.setChecked(user.getSearchType() == 1);
			recommendTypeCheck
					.setChecked(user.getRecommendType() == 1);
		}
	}
}

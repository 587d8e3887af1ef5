/*
 * Action-bar item whose button toggles a drop-down menu with the user's avatar, name, signature
 * and status, plus entries that open settings, help or logout. onCreateActionView must run before
 * onClick, because it creates the popup and the menu view that onClick uses. Each time the menu
 * opens, it rebinds its listeners, reloads user info from LogicManager and reads the stored status
 * from SharedPreferences. The status label lives in the static mNowStatus, so every instance
 * shares it.
 */
package com.solderia.mysmile.widget;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.ActionProvider;
import com.solderia.logic.LogicManager;
import com.solderia.logic.module.Data;
import com.solderia.logic.module.Status;
import com.solderia.mysmile.myview.WoweLogoutActivity;
import com.solderia.smile.HelpActivity;
import com.solderia.smile.R;
import com.solderia.smile.SettingActivity;
import com.solderia.utils.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MoreActionProvider extends ActionProvider implements View.OnClickListener {

	Context context;
	private LayoutInflater inflater;
	private ViewGroup menuView;
	private PopupWindow mPopWindow;
	private Intent intent;
	private TextView mUserState;
	private ImageView mStatusImg;
	private ImageView mAvatarImgView;
	private View moreView;
	private TextView mUserName;
	private Data.VerboseFriendCombine combine;
	private TextView mSinagureTextView;
	public ImageLoader imageLoader = ImageLoader.getInstance();
	private PopupWindow 	mStatusPopupWindow;
	private View				mStatusView;
	private RelativeLayout	mOnlineBtn;
	private RelativeLayout	mOfflineBtn;
	private RelativeLayout	mInvisibleBtn;
	/**
	 * Static label text, updated each time the menu opens from the stored status; it starts as the
	 * online label.
	 */
	public static String mNowStatus = "在线";
	/**
	 * Only message code 119 is handled; it shows a toast saying the status switch failed.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 119:
				Util.showMessage(context, "状态切换失败,请稍候重试");
				break;
			}
		}
	};

	public MoreActionProvider(Context context) {
		super(context);

		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	// 加载菜单布局
	@Override
	public View onCreateActionView() {
		// Inflated without a parent, because the action bar attaches the returned view itself.
		moreView = inflater.inflate(R.layout.myactionprovider, null);

		ImageButton more_btn = (ImageButton) moreView.findViewById(R.id.menu_icon);
		more_btn.setBackgroundResource(R.drawable.actionbar_more_selector);
		more_btn.setOnClickListener(this);

		// With a null root, attachToRoot has no effect, so the inflated menu layout itself is
		// returned.
		menuView = (ViewGroup) inflater.inflate(R.layout.actionbar_more_menuitem, null, true);
		// Focusable, and given a background drawable and outside touch, so taps outside the popup
		// or the back key can close it.
		mPopWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, 
										ViewGroup.LayoutParams.WRAP_CONTENT, 
										true);

		mPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mPopWindow.setOutsideTouchable(true);
		
		mPopWindow.setAnimationStyle(android.R.style.Animation_Dialog);
		return moreView;
	}

	// 点击事件处理
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.menu_icon:
			// A second tap on the button closes the open menu instead of reopening it.
			if (null != mPopWindow && mPopWindow.isShowing()) {
				mPopWindow.dismiss();
				
			} else {
				mPopWindow.showAsDropDown(moreView);
				// Listeners and view lookups run on every open; setting the same listener again
				// simply replaces it.
				RelativeLayout avatarArea = (RelativeLayout) menuView.findViewById(R.id.avatar_area);
				avatarArea.setOnClickListener(this);
				RelativeLayout settingArea = (RelativeLayout) menuView.findViewById(R.id.setting_area);
				settingArea.setOnClickListener(this);
				RelativeLayout logout = (RelativeLayout) menuView.findViewById(R.id.logout_area);
				logout.setOnClickListener(this);
				RelativeLayout feedback = (RelativeLayout) menuView.findViewById(R.id.feedback_area);
				feedback.setOnClickListener(this);
				mUserState = (TextView) menuView.findViewById(R.id.user_state);
				mStatusImg = (ImageView) menuView.findViewById(R.id.status_img);
				mAvatarImgView = (ImageView) menuView.findViewById(R.id.user_avatar);
				mUserName = (TextView) menuView.findViewById(R.id.userid);
				mSinagureTextView = (TextView)menuView.findViewById(R.id.sinagure);
				// The current user's info must be non-null here, because its signature and name
				// are read without checks.
				combine = LogicManager.getInstance().getCurrentUserInfo();
				SharedPreferences status = context.getSharedPreferences(context.getResources().getString(
						R.string.shardpreference_status), Context.MODE_PRIVATE);
				// If no status is stored, the default is 1. A value matching none of the three
				// enum cases leaves the label and icon as they were.
				int stats = status.getInt("status", 1);
				Status.EStatus eStatus = Status.EStatus.valueOf(stats);
				if (eStatus == Status.EStatus.INVISIBLE){
					mNowStatus = "隐身";
					mStatusImg.setImageResource(R.drawable.actionbar_menu_statu_hide);
				}
				else if (eStatus == Status.EStatus.OFFLINE){
					mNowStatus = "离线";
					mStatusImg.setImageResource(R.drawable.actionbar_menu_statu_leave);
				}
				else if (eStatus == Status.EStatus.ONLINE){
					mNowStatus = "在线";
					mStatusImg.setImageResource(R.drawable.actionbar_menu_statu_online);
				}
				mUserState.setText(mNowStatus);
				// A signature that, once trimmed, equals the text "null" in any case is shown as
				// empty.
				mSinagureTextView.setText((combine.getSignature().trim().equalsIgnoreCase("null")) ? "" : combine.getSignature());
				mUserName.setText(combine.getRealName());
				String url = combine.getIconName();
				// Only values starting with http are loaded as remote images; anything else falls
				// back to a built-in drawable URI.
				if (url != null && url.startsWith("http")) {
					imageLoader.displayImage(url, mAvatarImgView);
				} else {
					imageLoader.displayImage("drawable://2130837624", mAvatarImgView);
				}
			}
			break;

		case R.id.avatar_area:
			// The avatar area only closes the menu.
			mPopWindow.dismiss();
			break;
			
		case R.id.setting_area:
			// Each navigation entry starts its screen first and then closes the popup.
			intent = new Intent();
			intent.setClass(context, SettingActivity.class);
			context.startActivity(intent);
			mPopWindow.dismiss();
			break;

		case R.id.feedback_area:
			intent = new Intent();
			intent.setClass(context, HelpActivity.class);
			context.startActivity(intent);
			mPopWindow.dismiss();
			break;

		case R.id.logout_area:
			intent = new Intent();
			intent.setClass(context, WoweLogoutActivity.class);
			context.startActivity(intent);
			mPopWindow.dismiss();
			break;
		}
	}
}

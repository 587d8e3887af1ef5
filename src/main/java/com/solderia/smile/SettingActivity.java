/*
 * Settings hub that routes taps on each row to a sub-screen, asks for confirmation before clearing
 * chat history, and ties the sound and vibrate switches to their own preference files. onCreate
 * opens both SharedPreferences, registers this activity as the click listener for every row, and
 * seeds each switch from its stored flag. The logout screen is started for a result, and
 * onActivityResult closes settings whenever that result code is 0. Clearing history runs the clear
 * listener and then posts message 23 to a handler bound to this activity.
 */
package com.solderia.smile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderia.mybase.BaseActionbarActivity;
import com.solderia.mysmile.myview.WoweLogoutActivity;
import com.solderia.mysmile.myview.WowePersonalInfoActivity;
import com.solderia.smile.ui.view.WiperSwitch;

public class SettingActivity extends BaseActionbarActivity 
		implements View.OnClickListener {
	private static final String TAG = SettingActivity.class.getSimpleName();
	WiperSwitch soundSwitch;
	WiperSwitch vibrateSwitch;
	SharedPreferences soundPrefs;
	SharedPreferences vibratePrefs;
	private long clickTimestamp = 0;
	/**
	 * Receives message 23 once chat history has been cleared.
	 */
	private Handler handler = new ClearChatHandler(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 0 equals RESULT_CANCELED, so leaving the logout screen with back also closes this
		// screen.
		if (resultCode == 0) {
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.logout:
			Intent intent = new Intent(this, WoweLogoutActivity.class);
			startActivityForResult(intent, 0);
			break;
		case R.id.clear_chat_history:
			showConfirmDialog("清空聊天记录", "确定清空所有聊天记录吗?", "清空", "取消",
					new LeftButtonclickListener() {
						@Override
						public void onLeftButtonClick() {
							// The clear action runs before message 23 is posted, so the handler is
							// told only after the clear call has returned.
							new ClearChatHistoryListener().onLeftButtonClick();
							handler.sendEmptyMessage(23);
						}
					});
			break;
		case R.id.about:
			startActivity(new Intent(this, AboutActivity.class));
			break;
		case R.id.update_pwd:
			Intent intent1 = new Intent(this, UpdatePwdActivity.class);
			startActivity(intent1);
			break;
		case R.id.userinfo:

			Intent intent2 = new Intent(this, WowePersonalInfoActivity.class);
			startActivity(intent2);

			break;
		case R.id.privacy_setting:
			Intent intent3 = new Intent(this, SettingAddFriendRightActivity.class);
			startActivity(intent3);
			break;
		case R.id.chat_setting:
			startActivity(new Intent(this, ChatSettingActivity.class));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		soundPrefs = getSharedPreferences(getResources().getString(
				R.string.shardpreference_sound), MODE_PRIVATE);
		vibratePrefs = getSharedPreferences(getResources().getString(
				R.string.shardpreference_vibrate), MODE_PRIVATE);
		setContentView(R.layout.setting);

		findViewById(R.id.clear_chat_history).setOnClickListener(this);
		findViewById(R.id.update_pwd).setOnClickListener(this);
		findViewById(R.id.about).setOnClickListener(this);
		findViewById(R.id.logout).setOnClickListener(this);
		findViewById(R.id.userinfo).setOnClickListener(this);
		findViewById(R.id.privacy_setting).setOnClickListener(this);
		findViewById(R.id.chat_setting).setOnClickListener(this);
		soundSwitch = (WiperSwitch)findViewById(R.id.sound_btn);
		soundSwitch.setOnChangedListener(new SoundSwitchListener(this));
		vibrateSwitch = (WiperSwitch)findViewById(R.id.vibrate_btn);
		vibrateSwitch.setOnChangedListener(new VibrateSwitchListener(this));
		// Both stored flags default to true, so a fresh install shows sound and vibrate on.
		soundSwitch.setChecked(soundPrefs.getBoolean("sound", true));
		vibrateSwitch.setChecked(vibratePrefs.getBoolean("vibrate", true));

		ImageView logoView = null;
		TextView titleView = null;
		// The title is set on the custom action bar view, which exists only after the base class's
		// onCreate.
		View baseActionBar = actionBar.getCustomView();
		logoView = (ImageView) baseActionBar.findViewById(R.id.logo_area);
		logoView.setVisibility(View.GONE);
		titleView = (TextView) baseActionBar.findViewById(R.id.title_area);
		titleView.setText("设置");

	}

}

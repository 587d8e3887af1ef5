/*
 * Lets the user choose a chat text size and background and stores both in a private
 * SharedPreferences file. onCreate loads both values, fills a four-option spinner and wires the
 * buttons; onResume reloads the background id and shows it in the preview. OK writes the spinner
 * position and background id, then falls through to close the screen, while Cancel only closes it.
 */
package com.solderia.smile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

public class ChatSettingActivity extends BaseActivity implements
		View.OnClickListener {
	private Button okButton;
	private Button cancelButton;
	private Button changeBgButton;
	private ImageView bgImage;

	public static final int REQUEST_SELECT_BG = 55;

	private Spinner textSizeSpinner;
	/**
	 * The option order is what gets stored: the saved value is the spinner position, 0 for default
	 * through 3 for the largest.
	 */
	private String[] textSizeOptions = new String[4];

	private SharedPreferences prefs;

	private int chatBg;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.okbtn:
			SharedPreferences.Editor editor = prefs.edit();
			// commit writes synchronously, so the values are on disk before the toast and finish.
			editor.putInt("textsize", textSizeSpinner.getSelectedItemPosition());
			editor.putInt("chatbg", chatBg);
			editor.commit();

			Util.showToast(ChatSettingActivity.this, "修改成功");
			// 保存后继续关闭页面
		case R.id.cancelbtn:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		textSizeOptions[0] = "默认";
		textSizeOptions[1] = "小";
		textSizeOptions[2] = "大";
		textSizeOptions[3] = "特大";

		prefs = getSharedPreferences(
				getResources().getString(R.string.shardpreference_chatsetting),
				MODE_PRIVATE);

		// The stored background is a drawable resource id, with chat_background as the default
		// when none is saved.
		chatBg=prefs.getInt("chatbg",R.drawable.chat_background);

		setContentView(R.layout.chatsetting);
		changeBgButton = (Button) findViewById(R.id.change_backgroud_btn);
		changeBgButton.setOnClickListener(this);

		bgImage = (ImageView) findViewById(R.id.background_img);
		bgImage.setOnClickListener(this);

		okButton = (Button) findViewById(R.id.okbtn);
		cancelButton = (Button) findViewById(R.id.cancelbtn);
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		textSizeSpinner = (Spinner) findViewById(R.id.textsize_spinner);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, textSizeOptions);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		textSizeSpinner.setAdapter(adapter);
		// Restores the saved position, defaulting to 0, the first option.
		textSizeSpinner.setSelection(prefs.getInt("textsize", 0));
		// 自定义头部信息
		View v = actionBar.getCustomView();
		ImageView imv = (ImageView) v.findViewById(R.id.logo_area);
		imv.setVisibility(View.GONE);
		TextView title = (TextView) v.findViewById(R.id.title_area);
		title.setText("聊天设置");

	}

	@Override
	public void onResume() {
		// Read again on every resume so the preview shows the value stored at that time, not only
		// the one read in onCreate.
		chatBg=prefs.getInt("chatbg",R.drawable.chat_background);
		if (bgImage != null) {
			bgImage.setImageResource(chatBg);
		}
		super.onResume();
	}
}

/*
 * Shows the current user's profile in editable fields and submits the edits through the user info
 * logic. onCreate fetches the profile and the avatar before building the views. Each text field is
 * left empty when its stored value trims to the word "null" in any letter case. onClick either
 * sends gender, birthday, job, area, email, an empty string, name and signature with
 * updateHandler, or opens a date picker for the birthday field. The phone number is shown but
 * disabled, and it is not among the values sent.
 */
package com.solderia.smile;

import android.app.DatePickerDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solderia.logic.LogicManager;
import com.solderia.logic.common.Configuration;
import com.solderia.logic.httpprotocols.userinfo.updateuserinfo.UpdateUserInfoRequest;
import com.solderia.logic.module.Data;
import com.solderia.smile.util.AsyncImageLoader;

import java.util.Calendar;

public class UpdateUserInfoActivity extends BaseActivity implements
		View.OnClickListener {

	private Button updateButton;
	private EditText birthdayEdit;
	private EditText jobEdit;
	private EditText nameEdit;
	private EditText areaEdit;
	private EditText signatureEdit;
	private EditText phoneEdit;
	private EditText emailEdit;
	ImageView avatarImage;

	private RadioButton maleRadio;
	private RadioButton femaleRadio;

	/**
	 * Read once in onCreate, and every field is filled from it.
	 */
	private Data.VerboseFriendCombine userInfo;
	private AsyncImageLoader imageLoader;

	Handler updateHandler = new UpdateUserInfoHandler(
			UpdateUserInfoActivity.this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.update_info:
			showProgressDialog("个人信息修改中,请稍候...");
			// Gender is MALE only when the male radio is checked, so any other state sends FEMALE.
			// Every text except the signature is trimmed first.
			LogicManager.getUserInfoLogic().updateUserInfo(
					maleRadio.isChecked() ? UpdateUserInfoRequest.SEXTYPE.MALE
							: UpdateUserInfoRequest.SEXTYPE.FEMALE,
					birthdayEdit.getText().toString().trim(),
					jobEdit.getText().toString().trim(),
					areaEdit.getText().toString().trim(),
					emailEdit.getText().toString().trim(), "",
					nameEdit.getText().toString().trim(),
					signatureEdit.getText().toString(), updateHandler);
			break;
		case R.id.birthday:
			// The field takes no typing, so the date is picked, in the profile's yyyy-MM-dd form.
			Calendar today = Calendar.getInstance();
			new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int month, int day) {
					// DatePicker months start at zero, hence the +1; month 0 and day 5 are written
					// as 01 and 05.
					birthdayEdit.setText(String.format("%d-%02d-%02d", year, month + 1, day));
				}
			}, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Both are ready before super.onCreate and the layout, because the views below read
		// userInfo and use the loader.
		imageLoader = new AsyncImageLoader();
		userInfo = LogicManager.getUserInfoLogic().getCurrentUserInfo();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.updateuserinfo);
		avatarImage = (ImageView) findViewById(R.id.avatar_img);
		Drawable image = imageLoader.loadImage(userInfo.getIconName(),
				new UpdateUserInfoImageCallback(
						UpdateUserInfoActivity.this));
		// A null drawable from the loader falls back to the launcher icon.
		if (image == null) {
			avatarImage.setImageResource(R.drawable.ic_launcher);
		} else {
			avatarImage.setImageDrawable(image);
		}
		birthdayEdit = (EditText) findViewById(R.id.birthday);

		// A stored value such as " NULL " shows as empty; any other value is shown untrimmed.
		birthdayEdit
				.setText(userInfo.getBirthday().trim().equalsIgnoreCase("null") ? ""
						: userInfo.getBirthday());
		birthdayEdit.setOnClickListener(this);
		// Not focusable, so the birthday cannot be typed into; a click opens a date picker.
		birthdayEdit.setFocusable(false);

		maleRadio = (RadioButton) findViewById(R.id.rbtnmale);
		femaleRadio = (RadioButton) findViewById(R.id.rbtnfemale);
		// Only gender 1 checks the male radio; any other value, including 0, checks female.
		if (userInfo.getGender() == 1) {
			maleRadio.setChecked(true);
			femaleRadio.setChecked(false);
		} else {
			maleRadio.setChecked(false);
			femaleRadio.setChecked(true);
		}

		nameEdit = (EditText) findViewById(R.id.name);
		nameEdit.setText(userInfo.getRealName().trim().equalsIgnoreCase("null") ? ""
				: userInfo.getRealName());

		jobEdit = (EditText) findViewById(R.id.job);
		jobEdit.setText(userInfo.getOccupation().trim().equalsIgnoreCase("null") ? ""
				: userInfo.getOccupation());

		// The job row is hidden when isStuVer() is true, but jobEdit still holds the loaded value
		// and that value is sent on update.
		findViewById(R.id.job_rl).setVisibility(
				Configuration.isStuVer() ? View.GONE : View.VISIBLE);

		areaEdit = (EditText) findViewById(R.id.area);
		areaEdit.setText(userInfo.getLocation().trim().equalsIgnoreCase("null") ? ""
				: userInfo.getLocation());

		signatureEdit = (EditText) findViewById(R.id.sinaguture);
		signatureEdit
				.setText(userInfo.getSignature().trim().equalsIgnoreCase("null") ? "" : userInfo
						.getSignature());

		phoneEdit = (EditText) findViewById(R.id.phone);
		phoneEdit.setText(userInfo.getPhoneNo().trim().equalsIgnoreCase("null") ? "" : userInfo
				.getPhoneNo());
		// Disabled, so the number can't be edited; onClick never reads it.
		phoneEdit.setEnabled(false);

		emailEdit = (EditText) findViewById(R.id.email);
		emailEdit.setText(userInfo.getEmail().trim().equalsIgnoreCase("null") ? "" : userInfo
				.getEmail());

		updateButton = (Button) findViewById(R.id.update_info);
		updateButton.setOnClickListener(this);

		 // The custom title bar view is reused: its logo_area view is hidden and its title text is
		 // replaced.
		 View v = titleBar.getCustomView();
		 ImageView backImageView = (ImageView) v
		 .findViewById(R.id.logo_area);
		 backImageView.setVisibility(View.GONE);
		 TextView titleTextView = (TextView) v.findViewById(R.id.title_area);
		 titleTextView.setText("个人信息修改");
	}
}

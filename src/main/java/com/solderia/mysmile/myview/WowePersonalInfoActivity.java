/*
 * Shows the signed-in user's profile and lets the user edit it. onCreate fills the text views and
 * gender radios from the account logic's user info, showing a stored literal "null" as empty.
 * Tapping a row starts an editor activity with one of the PER_ request codes. onActivityResult
 * writes the returned text into its view and sends the whole profile to updateUserInfo, which
 * reports to the shared handler. The avatar rows send camera or gallery images through the system
 * crop screen and then upload them, and the birthday row opens a popup of year, month and day
 * wheels that share the selected fields and lists below.
 */
package com.solderia.mysmile.myview;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderia.logic.LogicManager;
import com.solderia.logic.httpprotocols.userinfo.updateuserinfo.UpdateUserInfoRequest;
import com.solderia.logic.module.Data;
import com.solderia.mybase.BaseActionbarActivity;
import com.solderia.mysmile.myview.widget.TosGallery;
import com.solderia.mysmile.myview.widget.WheelView;
import com.solderia.smile.R;
import com.solderia.smile.SmileApplication;
import com.solderia.smile.util.BitmapUtil;
import com.solderia.utils.FileHandler;
import com.telvira.edu.util.UnitTrans;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Listens for clicks on every profile row and on the birthday text; all other listeners are
 * separate objects given this activity.
 */
public class WowePersonalInfoActivity extends BaseActionbarActivity
		implements
			View.OnClickListener
{

	/**
	 * Days per month, indexed by a 0-based month, so index 1 is February; updateDays replaces the
	 * February entry with 28 or 29.
	 */
	private final static int[] DAYS_PER_MONTH = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
	/**
	 * Wheel labels for the months; a label's index is the 0-based month value stored in its
	 * TextInfo.
	 */
	private final static String[] MONTH_NAME = {"1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月"};

	/**
	 * Profile read once in onCreate; it supplies the initial field texts and the id used in avatar
	 * file names.
	 */
	private Data.VerboseFriendCombine userInfo;
	ImageView avatarImage;
	/**
	 * Backing lists for the three wheels; each adapter keeps a reference to one of these lists, so
	 * clearing and refilling a list changes what its wheel shows.
	 */
	ArrayList<TextInfo> monthList = new ArrayList<TextInfo>();
	ArrayList<TextInfo> yearList = new ArrayList<TextInfo>();
	ArrayList<TextInfo> dayList = new ArrayList<TextInfo>();
	RadioButton maleRadio;
	private RadioButton femaleRadio;
	private Intent editIntent;
	private Bundle editBundle;
	TextView nameText;
	TextView jobText;
	TextView areaText;
	TextView signText;
	private TextView phoneText;
	TextView emailText;
	TextView birthdayText;

	/**
	 * These stay null until the birthday popup is opened, and updateDays and the setSelected
	 * methods dereference them, so they run only while a popup exists.
	 */
	WheelView dayWheel = null;
	WheelView monthWheel = null;
	WheelView yearWheel = null;
	/**
	 * Current wheel choice: month is 0-based (0 to 11), day is 1-based, and year is a full year
	 * such as 1990.
	 */
	int selectedDay = 0;
	int selectedMonth = 0;
	int selectedYear = 0;

	/**
	 * Request code for the crop screen's result; startCrop passes the literal 2, which must stay
	 * equal to this value.
	 */
	public static final int CLIP_PHOTO = 2;

	public static final int CAPTURE = 0; // 相机回调参数

	public static final int SELECT_LOCAL = 1; // 相册回调参数

	/**
	 * Request codes for the text editor activity, one per profile field; onActivityResult uses
	 * them to pick the view that receives the edited text.
	 */
	public static final int PER_NAME = 3;

	public static final int PER_PHONE = 4;

	public static final int PER_JOB = 5;

	public static final int PER_ADDRESS = 6;

	public static final int PER_MAIL = 7;

	public static final int PER_SIGN = 8;

	private Button captureButton;

	private Button selectLocalButton;

	private Button cancelButton;

	PopupWindow avatarPopup;

	private View avatarView;

	/**
	 * Passed to every upload and profile update call in this activity, so their results come back
	 * through this one handler.
	 */
	Handler handler = new PersonalInfoHandler(this);



	/**
	 * Rebuilds the day wheel for the given year and 0-based month, marking the item equal to day;
	 * a day past the month's length marks no item.
	 */
	void updateDays(final int year, final int month, final int day)
	{


		// The list is cleared in place, not replaced, because the day adapter holds this same
		// list.
		dayList.clear();


		int curMaxDay = DAYS_PER_MONTH[month];


		// February: a year is leap when divisible by 4 and not by 100, or divisible by 400. For
		// example 2024 and 2000 give 29 days, 1900 and 2023 give 28.
		if (month == 1)
		{
			final boolean isLeap = ((( year % 4) == 0) && (( year % 100) != 0) || (( year % 400) == 0)) ? true : false;
			if (isLeap)
			{
				curMaxDay = 29;
			}
			else
			{
				curMaxDay = 28;
			}
		}


		// Days run 1 to curMaxDay, so item position equals day minus one, which the setSelection
		// calls rely on.
		for (int i = 1; i <= curMaxDay; i++)
		{
			dayList.add(new TextInfo(i, String.valueOf(i), (i == day) ? true : false));
		}


		((WheelTextAdapter)dayWheel.getAdapter()).setItems(dayList);
	}

	/**
	 * Records the day wheel's choice; a day change affects no other wheel.
	 */
	void setSelectedDay(int day)
	{
		if (day != selectedDay)
		{
			selectedDay = day;
		}
	}

	// A new month rebuilds the day wheel with today's day of month selected
	void setSelectedMonth(int month)
	{
		// A month change rebuilds the day list, using the stored year and today's day of
		// month. A year change rebuilds it with the stored month and day.
		if (month != selectedMonth)
		{
			// selectedMonth must be stored before the day list is rebuilt so later year changes
			// use it.
			selectedMonth = month;
			int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
			updateDays(selectedYear, month, today);
			// Clamps the day to the new month's length. For example, a selected day of 31 followed
			// by a change to month index 3 (30 days) gives 30 and wheel position 29.
			selectedDay = Math.min(selectedDay, dayList.size());
			dayWheel.setSelection(selectedDay - 1);
		}
	}

	/**
	 * Records the year and rebuilds the day list, because the day count changes only for February.
	 */
	void setSelectedYear(int year)
	{
		if (year != selectedYear)
		{
			selectedYear = year;
			updateDays(year, selectedMonth, selectedDay);
			// Clamp example: day 29 of February 2024, then year 2023 gives a 28-item list, so the
			// day becomes 28 and the wheel moves to position 27.
			selectedDay = Math.min(selectedDay, dayList.size());
			dayWheel.setSelection(selectedDay - 1);
		}
	}

	/**
	 * Formats the choice as year-month-day with the 0-based month shifted. For example year 1990,
	 * month 0 and day 5 give "1990-01-05".
	 */
	String getSelectedDate()
	{
		// %02d pads the month and day to two digits; the year is printed as stored.
		return String.format("%d-%02d-%02d", selectedYear, selectedMonth + 1, selectedDay);
	}

	/**
	 * Runs when a wheel stops; it reads the item at the stopped position from that wheel's list
	 * and passes its value to the matching setter. Values are read from the lists because the
	 * adapter's getItem returns null.
	 */
	private TosGallery.OnEndFlingListener flingListener = new TosGallery.OnEndFlingListener()
	{
		@Override
		public void onEndFling(TosGallery v)
		{
			if (v == monthWheel)
			{
				setSelectedMonth(monthList.get( monthWheel.getSelectedItemPosition()).value);
			}
			else if (v == yearWheel)
			{
				setSelectedYear(yearList.get(yearWheel.getSelectedItemPosition()).value);
			}
			else if (v == dayWheel)
			{
				setSelectedDay(dayList.get(dayWheel.getSelectedItemPosition()).value);
			}
		}
	};




	/**
	 * One wheel entry: the numeric value used for the date and the label shown.
	 */
	protected class TextInfo
	{

		public int value;


		public String text;


		/**
		 * getView applies this after its grey default, so the entries are drawn in this color.
		 */
		public int textColor = 0xff000000;


		public boolean mIsSelected = false;

		public TextInfo(int val, String txt, boolean selected)
		{
			value = val;
			text = txt;
			mIsSelected = selected;
			if (selected)
			{
				textColor = 0xff000000;
			}
		}
	}


	/**
	 * Adapter that draws each TextInfo as a centered TextView. The activity sets it on a wheel and
	 * later reaches it again by casting the wheel's adapter.
	 */
	protected class WheelTextAdapter extends BaseAdapter
	{

		ArrayList<TextInfo> items = null;


		int itemWidth = ViewGroup.LayoutParams.MATCH_PARENT;


		/**
		 * Row height in dip, replaced in the constructor by the same height in pixels.
		 */
		int itemHeight = 50;


		Context context = null;
		public WheelTextAdapter(Context c)
		{
			context = c;


			itemHeight = UnitTrans.dipToPx(context, itemHeight);

		}
		/**
		 * Stores the list by reference and asks the wheel to redraw.
		 */
		public final void setItems(ArrayList<TextInfo> items)
		{

			this.items = items;

			notifyDataSetChanged();
		}

		@Override
		public int getCount()
		{

			// Until setItems is called, the adapter reports zero rows.
			return (items != null) ? items.size() : 0;
		}

		@Override
		public Object getItem(int position)
		{

			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{

			TextView view = null;

			View cv = convertView;


			// New rows get fixed size, gravity and text size once; recycled rows keep them, and
			// only text and color are set again below.
			if (convertView == null)
			{

				view = new TextView(context);

				view.setLayoutParams(new TosGallery.LayoutParams(itemWidth, itemHeight));
				view.setGravity(Gravity.CENTER);
				view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
				view.setTextColor(0xff888888);
				cv = (View)view;
			}
			else
			{
				// view is always null at this point, so the recycled view is used as the TextView.
				if (view == null)
					view = (TextView)convertView;
			}


			TextInfo ti = items.get(position);


			view.setText(ti.text);
			view.setTextColor(ti.textColor);


			return cv;
		}
	}

	/**
	 * Handles camera, gallery, crop and text editor results. Only RESULT_OK is handled; cancelled
	 * results go straight to the superclass.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (resultCode == RESULT_OK)
		{
			if (requestCode == CAPTURE)
			{
				try {
					// The camera wrote its image to this fixed path. If no app handles the crop
					// action, starting it throws, and the catch uploads the uncropped image.
					startCrop(Uri.fromFile(new File(Environment.getExternalStorageDirectory()+ "/heme/capture/capture.jpg")));
				} catch (Exception e) {
					showProgressDialog("上传头像中,请稍候...");
					Bitmap map = BitmapUtil.loadBitmap(Environment.getExternalStorageDirectory()+ "/heme/capture/capture.jpg");
					// The image is saved under the app's files directory with the user's system id
					// in the name, and the returned path is what gets uploaded.
					String avatarPath = BitmapUtil.saveBitmap(map, Environment.getExternalStorageDirectory() + "/Android/data/com.solderia.smile/files/user_avatar_" + userInfo.getFriendSystemId() + ".jpg");
					// The bitmap is no longer needed once saved, so it is recycled before the
					// upload starts.
					if (map != null && ! map.isRecycled())
					{
						map.recycle();
						System.gc();
					}
					LogicManager.getUploadManager().uploadFile(FileHandler.getUploadName(avatarPath),
							avatarPath,
							"image/png",
							handler,
							0L);
				}
			}
			else if (requestCode == SELECT_LOCAL && data != null)
			{
				//上传本地图片
				try
				{
					Uri uri = data.getData();
					// The gallery Uri is cropped. Any failure falls to the direct upload below; a
					// null data Intent skips this branch.
					startCrop(uri);
				} catch (Exception e)
				{
					showProgressDialog("上传头像中,请稍候...");
					// The gallery Uri is resolved to a file path through MediaStore when the query
					// returns a row; otherwise the Uri's own path is used.
					Cursor picked = getContentResolver().query(data.getData(), new String[]{MediaStore.Images.Media.DATA}, null, null, null);
					Bitmap map = BitmapUtil.loadBitmap(picked != null && picked.moveToFirst() ? picked.getString(0) : data.getData().getPath());
					if (picked != null)
						picked.close();
					String avatarPath = BitmapUtil.saveBitmap(map, Environment.getExternalStorageDirectory() + "/Android/data/com.solderia.smile/files/user_avatar_" + userInfo.getFriendSystemId() + ".jpg");
					if (map != null && ! map.isRecycled())
					{
						map.recycle();
						System.gc();
					}
					LogicManager.getUploadManager().uploadFile(FileHandler.getUploadName(avatarPath),
							avatarPath,
							"image/png",
							handler,
							0L);

				}

			}
			else if (requestCode == CLIP_PHOTO)
			{
				showProgressDialog("上传头像中,请稍候...");
				// The crop screen returns the bitmap in the "data" extra because startCrop sets
				// return-data to true.
				Bundle extras = data.getExtras();
				Bitmap photo = (Bitmap) extras.get("data");
				final String dir = Environment.getExternalStorageDirectory() + "/Android/data/com.solderia.smile/files";
				File folder = new File(dir);
				if (!folder.exists()) {
					folder.mkdir();
				}
				// This path uses the current account's system id, and the directory is created
				// first if it is missing.
				String path = dir + "/user_avatar_" + LogicManager.getAccountLogic().getCurrentAccoutSystemId() + ".jpg";
				String avatarPath = BitmapUtil.saveBitmap(photo, path);
				LogicManager.getUploadManager().uploadFile(FileHandler.getUploadName(avatarPath),
						avatarPath,
						"image/png",
						handler,
						0L);

			}
			else if (requestCode == PER_NAME)
			{
				// Each editor branch sets one view from the returned "content" extra, then sends
				// every field together, so the other fields are sent with their current on-screen
				// values.
				String result = data.getExtras().getString("content");
				nameText.setText(result);
				// Gender is read from the male radio: checked means MALE, anything else FEMALE.
				LogicManager.getAccountLogic().updateUserInfo(maleRadio.isChecked() ?
						UpdateUserInfoRequest.SEXTYPE.MALE : UpdateUserInfoRequest.SEXTYPE.FEMALE,
						birthdayText.getText().toString().trim(),
						jobText.getText().toString().trim(),
						areaText.getText().toString().trim(),
						emailText.getText().toString().trim(),
						"",
						nameText.getText().toString().trim(),
						signText.getText().toString(),
						handler);
			}
			else if (requestCode == PER_PHONE)
			{
				String result = data.getExtras().getString("content");
				phoneText.setText(result);
				LogicManager.getAccountLogic().updateUserInfo(maleRadio.isChecked() ?
						UpdateUserInfoRequest.SEXTYPE.MALE : UpdateUserInfoRequest.SEXTYPE.FEMALE,
						birthdayText.getText().toString().trim(),
						jobText.getText().toString().trim(),
						areaText.getText().toString().trim(),
						emailText.getText().toString().trim(),
						"",
						nameText.getText().toString().trim(),
						signText.getText().toString(),
						handler);
			}
			else if (requestCode == PER_JOB)
			{
				String result = data.getExtras().getString("content");
				jobText.setText(result);
				LogicManager.getAccountLogic().updateUserInfo(maleRadio.isChecked() ?
						UpdateUserInfoRequest.SEXTYPE.MALE : UpdateUserInfoRequest.SEXTYPE.FEMALE,
						birthdayText.getText().toString().trim(),
						jobText.getText().toString().trim(),
						areaText.getText().toString().trim(),
						emailText.getText().toString().trim(),
						"",
						nameText.getText().toString().trim(),
						signText.getText().toString(),
						handler);
			}
			else if (requestCode == PER_ADDRESS)
			{
				String result = data.getExtras().getString("content");
				areaText.setText(result);
				LogicManager.getAccountLogic().updateUserInfo(maleRadio.isChecked() ?
						UpdateUserInfoRequest.SEXTYPE.MALE : UpdateUserInfoRequest.SEXTYPE.FEMALE,
						birthdayText.getText().toString().trim(),
						jobText.getText().toString().trim(),
						areaText.getText().toString().trim(),
						emailText.getText().toString().trim(),
						"",
						nameText.getText().toString().trim(),
						signText.getText().toString(),
						handler);
			}
			else if (requestCode == PER_MAIL)
			{
				String result = data.getExtras().getString("content");
				emailText.setText(result);
				LogicManager.getAccountLogic().updateUserInfo(maleRadio.isChecked() ?
						UpdateUserInfoRequest.SEXTYPE.MALE : UpdateUserInfoRequest.SEXTYPE.FEMALE,
						birthdayText.getText().toString().trim(),
						jobText.getText().toString().trim(),
						areaText.getText().toString().trim(),
						emailText.getText().toString().trim(),
						"",
						nameText.getText().toString().trim(),
						signText.getText().toString(),
						handler);
			}
			else if (requestCode == PER_SIGN)
			{
				String result = data.getExtras().getString("content");
				signText.setText(result);
				LogicManager.getAccountLogic().updateUserInfo(maleRadio.isChecked() ?
						UpdateUserInfoRequest.SEXTYPE.MALE : UpdateUserInfoRequest.SEXTYPE.FEMALE,
						birthdayText.getText().toString().trim(),
						jobText.getText().toString().trim(),
						areaText.getText().toString().trim(),
						emailText.getText().toString().trim(),
						"",
						nameText.getText().toString().trim(),
						signText.getText().toString(),
						handler);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Starts the system crop screen for a square 128 by 128 image returned as a bitmap extra; the
	 * result comes back under CLIP_PHOTO.
	 */
	private void startCrop(Uri uri)
	{
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1); // 裁剪框比例
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 128);// 输出图片大小
		intent.putExtra("outputY", 128);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 2);

	}

	@Override
	public void onClick(View view)
	{
		// Each editor case sends the field's current text as "content" and uses its own request
		// code, so onActivityResult knows which view to update.
		switch (view.getId())
		{
			// Shows the avatar choice popup at the bottom of the whole layout; the popup's buttons
			// were wired in onCreate.
			case R.id.headpicture_click: {
				avatarPopup.setOutsideTouchable(true);
				avatarPopup.showAtLocation(findViewById(R.id.alllayout), Gravity.BOTTOM,
						0, 0);
				avatarPopup.update();
				break;

			}
			case R.id.username_click:
			{
				editIntent = new Intent(this, WoweEditTextActivity.class);
				editBundle = new Bundle();
				editBundle.putString("content", nameText.getText().toString());
				editIntent.putExtras(editBundle);
				startActivityForResult(editIntent, PER_NAME);
				break;
			}
			case R.id.mobile_click:
			{
				editIntent = new Intent(this, WoweEditTextActivity.class);
				editBundle = new Bundle();
				editBundle.putString("content", phoneText.getText().toString());
				editIntent.putExtras(editBundle);
				startActivityForResult(editIntent, PER_PHONE);
				break;
			}
			// The birthday text takes its own taps, so it opens the picker as its row does.
			case R.id.birthday:
			case R.id.birthday_click: {
				// A new popup and new wheels are built on every open, replacing the wheel fields,
				// so flings from an old popup are no longer matched by flingListener.
				ViewGroup datePicker = (ViewGroup)LayoutInflater.from(this).inflate(R.layout.datepickerlayout, null,true);
				final PopupWindow datePopup = new PopupWindow(datePicker, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
				// A background drawable is set so that an outside touch can dismiss the popup.
				datePopup.setBackgroundDrawable(new ColorDrawable(0));
				// 设置点击外部消失
				datePopup.setOutsideTouchable(true);
				datePopup.setAnimationStyle(android.R.style.Animation_Dialog);
				datePopup.showAsDropDown(birthdayText);
				dayWheel = (WheelView) (datePicker.findViewById(R.id.wheel_date));
				monthWheel = (WheelView) (datePicker.findViewById(R.id.wheel_month));
				yearWheel = (WheelView) (datePicker.findViewById(R.id.wheel_year));

				// All three wheels share one fling listener, which tells them apart by comparing
				// against the fields just assigned.
				dayWheel.setOnEndFlingListener(flingListener);
				monthWheel.setOnEndFlingListener(flingListener);
				yearWheel.setOnEndFlingListener(flingListener);
				dayWheel.setSoundEffectsEnabled(true);
				monthWheel.setSoundEffectsEnabled(true);
				yearWheel.setSoundEffectsEnabled(true);

				// Adapters must be set before initDateWheels, which reaches them through
				// getAdapter casts.
				WheelTextAdapter dayAdapter = new WheelTextAdapter(this);
				WheelTextAdapter monthAdapter = new WheelTextAdapter(this);
				WheelTextAdapter yearAdapter = new WheelTextAdapter(this);

				dayWheel.setAdapter(dayAdapter);
				monthWheel.setAdapter(monthAdapter);
				yearWheel.setAdapter(yearAdapter);
				// The wheels always open on today's date; the current birthday text is not used.
				initDateWheels();
				Button confirmButton = (Button) datePicker.findViewById(R.id.confirm);
				// The confirm listener is given this activity and the popup.
				confirmButton.setOnClickListener(new PersonalInfoConfirmListener(this,datePopup));
				break;
			}
			case R.id.role_click:
			{
				editIntent = new Intent(this, WoweEditTextActivity.class);
				editBundle = new Bundle();
				editBundle.putString("content", jobText.getText().toString());
				editIntent.putExtras(editBundle);
				startActivityForResult(editIntent, PER_JOB);
				break;
			}
			case R.id.address_click:
			{
				editIntent = new Intent(this, WoweEditTextActivity.class);
				editBundle = new Bundle();
				editBundle.putString("content", areaText.getText().toString());
				editIntent.putExtras(editBundle);
				startActivityForResult(editIntent, PER_ADDRESS);
				break;
			}
			case R.id.mail_click:
			{
				editIntent = new Intent(this, WoweEditTextActivity.class);
				editBundle = new Bundle();
				editBundle.putString("content", emailText.getText().toString());
				editIntent.putExtras(editBundle);
				startActivityForResult(editIntent, PER_MAIL);
				break;
			}
			case R.id.sign_click:
			{
				editIntent = new Intent(this, WoweEditTextActivity.class);
				editBundle = new Bundle();
				editBundle.putString("content", signText.getText().toString());
				editIntent.putExtras(editBundle);
				startActivityForResult(editIntent, PER_SIGN);
				break;
			}

		}
	}

	/**
	 * Builds the profile screen. userInfo must be loaded before the fields are filled, and the
	 * avatar popup is built here so the avatar row's click can show it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personalinfoes);

		userInfo = LogicManager.getAccountLogic().getCurrentUserInfo();

		View abCustomView = this.actionBar.getCustomView();
		ImageView main_space = (ImageView) abCustomView
				.findViewById(R.id.logo_area);
		main_space.setVisibility(View.GONE);
		TextView title = (TextView) abCustomView.findViewById(R.id.title_area);
		title.setText("个人信息");



		((RelativeLayout) this.findViewById(R.id.headpicture_click))
				.setOnClickListener(this);
		((RelativeLayout) this.findViewById(R.id.username_click))
				.setOnClickListener(this);
		((RelativeLayout) this.findViewById(R.id.mobile_click))
				.setOnClickListener(this);
		((RelativeLayout) this.findViewById(R.id.birthday_click))
				.setOnClickListener(this);
		((RelativeLayout) this.findViewById(R.id.role_click))
				.setOnClickListener(this);
		((RelativeLayout) this.findViewById(R.id.address_click))
				.setOnClickListener(this);
		((RelativeLayout) this.findViewById(R.id.mail_click))
				.setOnClickListener(this);
		((RelativeLayout) this.findViewById(R.id.sign_click))
				.setOnClickListener(this);



		avatarImage = (ImageView) this.findViewById(R.id.avatar_img);

		// A missing, blank or non-http icon name shows the bundled default avatar; only an http
		// address is loaded from the network.
		if(LogicManager.getAccountLogic().getCurrentUserInfo().getIconName() == null
				|| LogicManager.getAccountLogic().getCurrentUserInfo().getIconName().trim().equals("")
				|| !LogicManager.getAccountLogic().getCurrentUserInfo().getIconName().startsWith("http"))
		{
			imageLoader.displayImage("drawable://" + R.drawable.useravatar, avatarImage);
		}
		else
		{
			imageLoader.displayImage(LogicManager.getAccountLogic().getCurrentUserInfo()
					.getIconName(), avatarImage,
					SmileApplication.b, new PersonalInfoImageLoadingListener(this));
		}



		birthdayText = (TextView) this.findViewById(R.id.birthday);
		// The server may store the literal text null; such values show as an empty field here and
		// in the fields below.
		birthdayText.setText(userInfo.getBirthday().trim().equalsIgnoreCase("null") ? "" : userInfo.getBirthday());
		birthdayText.setOnClickListener(this);
		birthdayText.setFocusable(false);

		maleRadio = (RadioButton) this.findViewById(R.id.rbtnmale);
		femaleRadio = (RadioButton) this.findViewById(R.id.rbtnfemale);
		// Gender value 1 selects male; every other value selects female.
		if(userInfo.getGender() == 1){
			maleRadio.setChecked(true);
			femaleRadio.setChecked(false);
		}
		else{
			maleRadio.setChecked(false);
			femaleRadio.setChecked(true);
		}

		nameText = (TextView) this.findViewById(R.id.name);
		nameText.setText(userInfo.getRealName().trim().equalsIgnoreCase("null") ? "" : userInfo.getRealName());

		jobText = (TextView) this.findViewById(R.id.job);
		jobText.setText(userInfo.getOccupation().trim().equalsIgnoreCase("null") ? "" : userInfo.getOccupation());

		areaText = (TextView) this.findViewById(R.id.area);
		areaText.setText(userInfo.getLocation().trim().equalsIgnoreCase("null") ? "" : userInfo.getLocation());

		signText = (TextView) this.findViewById(R.id.sinaguture);
		signText.setText(userInfo.getSignature().trim().equalsIgnoreCase("null") ? "":userInfo.getSignature());

		phoneText = (TextView) this.findViewById(R.id.phone);
		phoneText.setText(userInfo.getPhoneNo().trim().equalsIgnoreCase("null") ? "" : userInfo.getPhoneNo());
		// The phone text is disabled, but its row still opens the editor through mobile_click.
		phoneText.setEnabled(false);

		emailText = (TextView) this.findViewById(R.id.email);
		emailText.setText(userInfo.getEmail().trim().equalsIgnoreCase("null") ? "" : userInfo.getEmail());


		// Layout for the avatar popup with camera, gallery and cancel buttons.
		avatarView = LayoutInflater.from(this).inflate(R.layout.avartclickview,
				null);


		captureButton = (Button) avatarView.findViewById(R.id.capture);
		captureButton.setOnClickListener(new CaptureClickListener(this));


		selectLocalButton = (Button) avatarView.findViewById(R.id.selectlocal);
		selectLocalButton.setOnClickListener(new SelectLocalClickListener(this));


		cancelButton = (Button) avatarView.findViewById(R.id.cancel);
		cancelButton.setOnClickListener(new PersonalInfoPopupDismissListener(this));


		// Full-width popup that can take focus, shown from the avatar row's click.
		avatarPopup = new PopupWindow(avatarView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);

		RadioGroup rg = (RadioGroup) findViewById(R.id.myRadioGroup);
		rg.setOnCheckedChangeListener(new PersonalInfoSexCheckedListener(this));




	}

	/**
	 * Sets all three wheels and the selected fields to today. Months are 0 to 11 and years run
	 * from 1912 to the later of 2014 and the current year.
	 */
	private void initDateWheels(){
		Calendar c = Calendar.getInstance();

		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);

		// The selected fields are set to today so that later fling changes compare against today's
		// date.
		selectedDay = day;
		selectedMonth = month;
		selectedYear = year;

		monthList.clear();
		yearList.clear();

		for (int i = 0; i < MONTH_NAME.length; i++) {
			monthList.add(new TextInfo(i, MONTH_NAME[i], (i == month) ? true : false));
		}




		// Year position is year minus 1912. For example, 2020 sits at index 108.
		for (int i = 1912; i <= Math.max(2014, year); i++) {
			yearList.add(new TextInfo(i, String.valueOf(i), (i == year) ? true : false));
		}

		((WheelTextAdapter)monthWheel.getAdapter()).setItems(monthList);
		((WheelTextAdapter)yearWheel.getAdapter()).setItems(yearList);

		// The day list is built after the month and year lists, using today's year and month so
		// that February's length is right.
		updateDays(year, month, day);

		// The month value equals its list position, so the 0-based month is passed directly.
		monthWheel.setSelection(month);

		// Converts the year to its list index using the list's first year, 1912.
		yearWheel.setSelection( year - 1912);

		dayWheel.setSelection( day- 1);

	}

}

package com.solderia.smile;

import android.app.AlertDialog;
import android.os.Bundle;

import com.actionbarsherlock.app.ActionBar;
import com.solderia.mybase.BaseActionbarActivity;

/**
 * Base of the screens in this package: the action-bar base plus the names its subclasses use.
 */
public class BaseActivity extends BaseActionbarActivity {

	public ActionBar titleBar;
	public ActionBar customActionBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleBar = actionBar;
		customActionBar = actionBar;
	}

	public final void showProgress(String content) {
		showProgressDialog(content);
	}

	public final void showConfirmDialog(String title, String message, String leftbtncontent, String rightbtncontent,
			LeftButtonclickListener leftbutton, RightButtonclickListener rightbutton) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(leftbtncontent, new LeftButtonDismissListener(this, leftbutton));
		builder.setNegativeButton(rightbtncontent, new RightButtonDismissListener(this, rightbutton));
		builder.create().show();
	}

	public final void showChoiceDialog(String title, String message, String leftbtncontent, String rightbtncontent,
			LeftButtonclickListener leftbutton, RightButtonclickListener rightbutton) {
		showConfirmDialog(title, message, leftbtncontent, rightbtncontent, leftbutton, rightbutton);
	}
}

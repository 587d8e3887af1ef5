/*
 * Shows a feature introduction screen whose text is an HTML asset chosen by
 * Configuration.APP_VERSION, next to the app's version name. The title bar hides its logo and
 * shows a fixed title before the asset is read and rendered.
 */
package com.solderia.smile;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderia.logic.common.Configuration;
import com.solderia.utils.Util;

import java.io.InputStream;

public class IntroduceActivity extends BaseActivity {

	/**
	 * Default asset, kept whenever APP_VERSION is anything other than 1, 2 or 3.
	 */
	private String fileName = "introduce_student.txt";
	private TextView ruleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//设置标题栏
		View view = actionBar.getCustomView();
		ImageView logo = (ImageView)view.findViewById(R.id.logo_area);
		logo.setVisibility(View.GONE);
		TextView titleText = (TextView) view.findViewById(R.id.title_area);
		titleText.setText("功能介绍");
		// Example: APP_VERSION 3 skips the first two branches and selects introduce_teacher.txt.
		if (Configuration.APP_VERSION == 1) {
			fileName = "introduce_parent.txt";// 家长
		} else if (Configuration.APP_VERSION == 2) {
			fileName = "introduce_student.txt";// 学生
		} else if (Configuration.APP_VERSION == 3) {
			fileName = "introduce_teacher.txt";// 教师
		}
		// The layout must be set before the findViewById calls below, or they return null.
		setContentView(R.layout.userrule);
		TextView versions = (TextView) findViewById(R.id.version);
		versions.setText("version:"+getString(R.string.common_verisonname));
		ruleText = (TextView) findViewById(R.id.rule_text);
		try {
			InputStream is = getAssets().open(fileName);
			String content = Util.readStream(is);
			is.close();
			// The asset is parsed as HTML, so tags in it render as formatting; if opening or
			// reading fails, the exception is ignored and the layout's own text stays.
			ruleText.setText(Html.fromHtml(content));
		} catch (Exception e) {
		}
	}
	
}

/*
 * Unit helpers: converts dp to pixels using the display density, and formats a millisecond
 * duration as whole seconds followed by two apostrophes.
 */
package com.telvira.edu.util;

import android.content.Context;

public class UnitTrans {

	/**
	 * 根据手机分辨率的密度，把dp单位转换为px（像素）
	 */
	public static int dipToPx(Context context, float dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 3dp at density 1.5
		// gives 4.5 + 0.5 = 5 px.
		int pxValue = (int) (dipValue * scale + 0.5f);
		return pxValue;
	}
	/**
	 * 把以毫秒为单位的时间转换为秒数，格式为：秒''
	 * @param duration 时间，以毫秒为单位(可以从MediaPlayer的getDuration()方法获得)
	 */
	public static String formatDuration(int duration) {
		int h = duration / 3600000;
		int m = (duration - h * 60 * 60 * 1000) / 60000;
		int s = (duration - h * 60 * 60 * 1000 - m * 60 * 1000 + 500) / 1000;
		
		if(s >= 60){
			s %= 60;
			m += s / 60;
		}
		
		if(m >= 60){
			m %= 60;
			h += m / 60;
		}
		
		String hour = "0";
		if(h<10){
			hour = "0" + String.valueOf(h);
		}else{
			hour = String.valueOf(h);
		}
		
		String minute = "0";
		if(m<10){
			minute ="0" + String.valueOf(m);
		}else{
			minute =String.valueOf(m);
		}
		String second = "0";
		// Adding 500 rounds to the nearest second: 1499 ms gives 1 and 1500 ms gives 2.
		second =String.valueOf((duration + 500) / 1000);
		// The whole length is returned in seconds, e.g. 65400 ms gives "65''".
		return second + "''";
	}
}

package com.solderia.utils;

import android.content.Context;

import com.telvira.edu.util.UnitTrans;

public class Utils {

	public static int a(Context context, int dp) {
		return UnitTrans.dipToPx(context, dp);
	}
}

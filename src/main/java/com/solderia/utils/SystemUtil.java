package com.solderia.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class SystemUtil {

	public static int getVersionCode(Context context, String packageName) {
		try {
			return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}
}

package com.solderia.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.telvira.edu.util.UnitTrans;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Util {

	public static void showToast(Context context, String text) {
		com.solderia.smile.Util.showToast(context, text);
	}

	public static void toast(Context context, String text) {
		showToast(context, text);
	}

	public static void showMessage(Context context, String text) {
		showToast(context, text);
	}

	public static int dipToPx(Context context, float dp) {
		return UnitTrans.dipToPx(context, dp);
	}

	public static int dpToPx(Context context, float dp) {
		return UnitTrans.dipToPx(context, dp);
	}

	public static boolean isAppInBackground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes == null) {
			return true;
		}
		for (ActivityManager.RunningAppProcessInfo info : processes) {
			if (info.processName.equals(context.getPackageName())) {
				return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			}
		}
		return true;
	}

	public static String readStream(InputStream is) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = is.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
		return out.toString("UTF-8");
	}

	public static Bitmap toRoundCorner(Bitmap bitmap, float radius) {
		if (bitmap == null) {
			return null;
		}
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(Color.BLACK);
		canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	public static String getDefaultTitle() {
		return new SimpleDateFormat("MM月dd日", Locale.CHINA).format(new Date()) + "作业";
	}

	public static String defaultTitle() {
		return getDefaultTitle();
	}
}

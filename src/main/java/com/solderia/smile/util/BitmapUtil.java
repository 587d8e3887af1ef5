package com.solderia.smile.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.solderia.smile.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {
	private static final int MAX_SIDE = 800;

	public static Bitmap loadBitmap(String path) {
		if (path == null || path.length() == 0 || !new File(path).exists()) {
			return null;
		}
		return BitmapFactory.decodeFile(path);
	}

	public static Bitmap decodeFile(String path) {
		return loadBitmap(path);
	}

	/** Writes the bitmap to the path (JPEG, or PNG for a .png path) and returns the path, or null. */
	public static String saveBitmap(Bitmap bitmap, String path) {
		if (bitmap == null || path == null) {
			return null;
		}
		File file = new File(path);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG
				: Bitmap.CompressFormat.JPEG;
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bitmap.compress(format, 90, out);
			out.flush();
			return path;
		} catch (IOException e) {
			return null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}

	public static String saveCardBitmap(Bitmap bitmap, String path) {
		return saveBitmap(bitmap, path);
	}

	/** Draws a contact card: the icon (or the default avatar), the name and the id or phone. */
	public static Bitmap createCardBitmap(Context context, String iconPath, String name, String idOrPhone) {
		int width = 400;
		int height = 140;
		Bitmap card = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(card);
		canvas.drawColor(Color.WHITE);
		Bitmap icon = loadBitmap(iconPath);
		if (icon == null) {
			icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.actionbar_default_avatar);
		}
		if (icon != null) {
			canvas.drawBitmap(icon, null, new Rect(20, 20, 120, 120), null);
		}
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.BLACK);
		paint.setTextSize(30);
		canvas.drawText(name == null ? "" : name, 140, 60, paint);
		paint.setColor(Color.GRAY);
		paint.setTextSize(24);
		canvas.drawText(idOrPhone == null ? "" : idOrPhone, 140, 105, paint);
		return card;
	}

	public static Bitmap renderCard(Context context, String iconPath, String name, String idOrPhone) {
		return createCardBitmap(context, iconPath, name, idOrPhone);
	}

	/** Shrinks a photo so that its longer side is at most 800 px, always into a new bitmap (callers recycle the original). */
	public static Bitmap scaleBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int longer = Math.max(w, h);
		if (longer <= MAX_SIDE) {
			return bitmap.copy(bitmap.getConfig(), false);
		}
		float scale = (float) MAX_SIDE / longer;
		try {
			return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (w * scale)), Math.max(1, (int) (h * scale)), true);
		} catch (OutOfMemoryError e) {
			return null;
		}
	}
}

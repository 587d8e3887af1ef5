/*
 * Bitmap helpers: load a file scaled down toward a requested size, recompress a bitmap as JPEG
 * until it is under about 100 KB, and report a bitmap's pixel memory. decodeSampledFileChecked
 * only adds an existence check before decodeSampledFile, which reads the image bounds first and
 * then decodes with a computed sample size.
 */
package com.telvira.edu.util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

public class ImageUtils {

	private ImageUtils(){}
	
	/**
	 * 从指定的路径加载图片，并转换为位图
	 * @param reqWidth 指定的宽度
	 * @param reqHeight 指定的高度
	 * @param filePath 图片的路径
	 * @return
	 */
	public static Bitmap decodeSampledFileChecked(int reqWidth, int reqHeight, String filePath){
		// Only a non-null path to a missing file is rejected here; a null path still goes on to
		// decodeSampledFile.
		if(filePath != null && !new File(filePath).exists()){
			Log.i("TAG", "图片的路径不存在");
			return null;
		}
		
		return decodeSampledFile(reqWidth, reqHeight, filePath);
	}
	
	/**
	 * 压缩位图，默认压缩到不超过100KB，还和质量有关，如果传进来的位图质量就2KB，则无论如何再压缩也不会超过2KB。
	 * @param bitmap 要压缩的位图
	 * @return
	 */
	public static Bitmap compressBitmap(Bitmap bitmap){
		ByteArrayOutputStream baos = null;	
		baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int quality = 100;
		int length = baos.toByteArray().length;
		// Integer division lets up to 103423 bytes pass. The first pass repeats quality 100, then
		// 90, 80 and so on down to 0; after that quality is -10 and the loop ends even if the
		// result is still too large.
		while(length/1024 > 100 && quality >= 0){
			baos.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
			quality = quality - 10;
			length = baos.toByteArray().length;
		}
		
		return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
	}
	
	/**
	 * 返回指定位图的大小
	 */
	@SuppressLint("NewApi")
	public static long getBitmapSize(Bitmap bitmap){
		long size;
		// Both branches give the pixel buffer size: getByteCount from API 12 on, rowBytes times
		// height before that.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB_MR1){
			size = bitmap.getByteCount();
		}else{
			size = bitmap.getRowBytes() * bitmap.getHeight();
		}
		
		return size;
	}
	
	/**
	 * 按指定的宽高计算采样率，从指定的路径加载图片
	 */
	public static Bitmap decodeSampledFile(int reqWidth, int reqHeight,
			String filePath) {

		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		int inSampleSize;
		int rate_w, rate_h;
		int outWidth = options.outWidth;
		int outHeight = options.outHeight;
		// Integer ratios, so a zero reqWidth or reqHeight throws ArithmeticException. E.g. a
		// 1000x500 image with 400x400 requested gives 2 and 1, so inSampleSize is 2; an image
		// smaller than both stays at 1.
		rate_w = outWidth / reqWidth;
		rate_h = outHeight / reqHeight;
		if (rate_w > 0 || rate_h > 0) {
			inSampleSize = rate_w > rate_h ? rate_w : rate_h;
		} else {
			inSampleSize = 1;
		}

		options.inJustDecodeBounds = false;
		options.inSampleSize = inSampleSize;

		return BitmapFactory.decodeFile(filePath, options);
	}
}

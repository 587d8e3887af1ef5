package com.solderia.utils;

import android.graphics.Bitmap;
import android.net.Uri;

import com.telvira.edu.util.ImageUtils;

public class ImageCompress {

	public static class CompressOptions {
		public Uri uri;
		public int maxWidth;
		public int maxHeight;
	}

	public Bitmap compress(CompressOptions options) {
		try {
			return ImageUtils.decodeSampledFileChecked(options.maxWidth, options.maxHeight, options.uri.getPath());
		} catch (Exception e) {
			return null;
		}
	}
}

/*
 * Receives Universal Image Loader events for an image load. On completion or cancellation it hands
 * addImageView a disk-cache file path built from imageCacheDir, the MD5-based file name of the URI
 * and a trailing "0"; failures and starts are only logged.
 */
package com.telvira.edu;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

//UniversalImageLoader缓存图片加载完毕后的回调接口
final class ImageLoadListener implements ImageLoadingListener {
	
	final EditHomeworkActivity activity;
	
	ImageLoadListener(EditHomeworkActivity activity) {
		this.activity = activity;
	}

	/**
	 * A cancelled load still adds a view. The view uses the disk-cache file named by the MD5 of
	 * the URI plus "0".
	 */
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		Log.i("IMAGELOADER_CANCEL", imageUri);
		activity.addImageView(activity.imageCacheDir + new Md5FileNameGenerator().generate(imageUri) + "0");
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		// Completion builds the same path as cancellation, so both methods must change together if
		// the cache naming changes.
		activity.addImageView(activity.imageCacheDir + new Md5FileNameGenerator().generate(imageUri) + "0");
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason reason) {
		// A failed load adds no view.
		Log.i("IMAGELOADER_FAIL", reason.toString());
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		Log.i("IMAGELOADER_START", imageUri);
	}

}

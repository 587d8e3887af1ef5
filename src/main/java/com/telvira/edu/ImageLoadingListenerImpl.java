/*
 * Universal Image Loader callback that puts a loaded bitmap into the MutilTouchImageView given at
 * construction, not into the view the loader passes in. Only a completed load does anything; on
 * start, failure or cancellation the image view is left untouched.
 */
package com.telvira.edu;

import android.graphics.Bitmap;
import android.view.View;

import com.solderia.smile.ui.view.MutilTouchImageView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 图片加载监听器
 */
final class ImageLoadingListenerImpl implements ImageLoadingListener {

    private final MutilTouchImageView imageView;
    final SmartImageViewActivity activity;

    ImageLoadingListenerImpl(SmartImageViewActivity activity, MutilTouchImageView view) {

        this.activity = activity;
        this.imageView = view;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {

        imageView.setBitmap(bitmap, true, true);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}

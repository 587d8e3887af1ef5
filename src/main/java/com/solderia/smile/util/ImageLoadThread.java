/*
 * Loads a Drawable from the URL on its own thread, stores it in the loader's cache behind a
 * SoftReference, then sends it to the handler as a message with what 0 and the drawable as obj.
 */
package com.solderia.smile.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

/**
 * 加载图像并放入缓存的线程
 */

final class ImageLoadThread extends Thread
{
	/**
	 * 要缓存图片的 地址
	 */
	private final String imageUrl;
	private final Handler handler;
	
	final AsyncImageLoader loader;

	ImageLoadThread(final AsyncImageLoader arg2, final String arg3, final Handler arg4)
	{
		loader   = arg2;
		imageUrl = arg3;
		handler  = arg4;
	}

	@Override
	public final void run()
	{
		// 从url加载图像
		final Drawable imageDrawable = AsyncImageLoader.loadDrawableFromUrl(imageUrl);
		// 将图像放到缓存处理类中
		loader.cache.put(imageUrl, new SoftReference<Drawable>(imageDrawable));
		// 将新的消息放到消息队例中 ， 这一时刻  主线程 将此消息读入handler
		final Message message = handler.obtainMessage(0, imageDrawable);
		// The cache entry is written before the message is sent, so by the time the callback runs,
		// the image is already cached.
		handler.sendMessage(message);
	}
}

/*
 * Receives a loaded Drawable in msg.obj on the handler's thread and passes it, with the URL stored
 * at construction, to the callback.
 */
package com.solderia.smile.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

/**
 * 
 *   用来绘制图像的Handler 
 */
final class ImageLoadHandler 
extends Handler
{

	private final String imageUrl;
	private final AsyncImageLoader.ImageCallback callback;
	final AsyncImageLoader loader;

	ImageLoadHandler(final AsyncImageLoader arg2, final AsyncImageLoader.ImageCallback arg3, final String arg4)
	{
		// 初始化成员变量
		loader = arg2;
		callback  = arg3;
		imageUrl  = arg4;
	}

	/**
	 * msg.obj must hold a Drawable or null; any other type makes the cast throw
	 * ClassCastException.
	 */
	@Override
	public final void handleMessage(final Message msg)
	{
		// 获取加载好的图像
		final Drawable imageDrawable = (Drawable)msg.obj;
		// 调用回调函数 把图像展示到UI上
		callback.onImageLoaded(imageDrawable, imageUrl);
	}
}

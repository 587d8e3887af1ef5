package com.solderia.smile.util;

import android.graphics.drawable.Drawable;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads a drawable from a URL on a thread, keeps it in a soft cache and hands it to the callback
 * on the calling thread.
 */
public class AsyncImageLoader {

	public interface ImageCallback {
		void onImageLoaded(Drawable imageDrawable, String imageUrl);
	}

	final Map<String, SoftReference<Drawable>> cache = new HashMap<String, SoftReference<Drawable>>();

	public Drawable loadImage(String imageUrl, ImageCallback callback) {
		SoftReference<Drawable> ref = cache.get(imageUrl);
		if (ref != null && ref.get() != null) {
			return ref.get();
		}
		new ImageLoadThread(this, imageUrl, new ImageLoadHandler(this, callback, imageUrl)).start();
		return null;
	}

	public static Drawable loadDrawableFromUrl(String url) {
		try {
			InputStream is = new URL(url).openStream();
			try {
				return Drawable.createFromStream(is, "src");
			} finally {
				is.close();
			}
		} catch (Exception e) {
			return null;
		}
	}
}

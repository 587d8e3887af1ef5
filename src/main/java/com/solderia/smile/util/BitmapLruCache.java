/*
 * Holds bitmaps in memory as the first cache level, ordered by access, and moves the least
 * recently used one into the loader's soft-reference cache once the size limit is passed.
 */
package com.solderia.smile.util;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 二级内存缓存机制 ，Lru采用最近最久未用算法
 */
final class BitmapLruCache extends LinkedHashMap<String, Bitmap> {
	
final ImageLoader loader;

BitmapLruCache(ImageLoader loader, final int initialCapacity) {

	// The true flag orders entries by access, so each get makes its entry the youngest and the
	// eldest is the least recently used.
	super(initialCapacity, 0.75f,true);
	this.loader = loader;
}

@Override
protected final boolean removeEldestEntry(final Map.Entry<String, Bitmap> entry) {
	if(this.size() > loader.cacheSize) {
		loader.softCache.put(entry.getKey(), new SoftReference<Bitmap>(entry.getValue()));
		return true;
	}
	else {
		return false;
	}
}
}

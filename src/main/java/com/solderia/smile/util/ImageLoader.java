/*
 * Returns bitmaps by key through three tiers. It checks a strong LRU map first, then a map of soft
 * references, then decodes the file at absPath with a sample size chosen from the file size and
 * screenDpi. A successful decode is stored in the LRU map. When decoding yields nothing, the key
 * is parsed as a URL and queued with DownloadManager, and null is returned. The LRU map is guarded
 * by synchronizing on itself, and the soft map is a ConcurrentHashMap.
 */
package com.solderia.smile.util;

import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;

import com.solderia.utils.FileHandler;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

@SuppressWarnings("unchecked")
public class ImageLoader {
	private static final String TAG = "ImageLoader";
	/** 处理回调事件的handler */
	private static Handler handler;
	private DownloadManager downloadManager;

	/**
	 * ImageLoader 构造函数
	 * 
	 * @param handler
	 *            请传入当前类对应的Handler
	 * @param manager
	 *            请传入当前类对应的DownloadManager
	 * @param cacheCount
	 *            图片缓存数量
	 */
	public ImageLoader(Handler handler, DownloadManager manager, int cacheCount) {
		// handler is static, so each new ImageLoader replaces the handler seen by all instances.
		ImageLoader.handler = handler;
		this.downloadManager = manager;
		// Field initializers run before this body, so softCache and lruCache were already built
		// from the default 2 (2 / 2 = 1), and cacheCount does not reach them.
		cacheSize = cacheCount;
	}

	// 图片缓存数量
	int cacheSize = 2;
	// 软引用Map
	ConcurrentHashMap<String, SoftReference<Bitmap>> softCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>(
			cacheSize / 2);

	private HashMap<String, Bitmap> lruCache = new BitmapLruCache(
			this, cacheSize / 2);

	public static final int ACTION_IMAGE_LOADER = 10086;

	public interface ImageLoadCallback {

	}

	/** 加载图片结果的返回值 */
	public static final int LOAD_FAILED = 10;

	/** 返回数据的函数名:将 taskId 与对应的 url 添加到数据缓冲区 */
	public static final int ADD_TO_TASKIDMAP = 1;

	/** 加载 pdf 的预览文件 */
	public static final int PDF_PREVIEW = 2;

	/** 加载 图片的预览 */
	public static final int PIC_PREVIEW = 3;

	/** 加载 用户头像的预览文件 */
	public static final int USER_ICON_PREVIEW = 4;

	/** 加载 图片缩略图的预览 */
	public static final int PIC_THUMB_PREVIEW = 5;

	/** 加载 best的预览 */
	public static final int BESTFOLDERICON_PREVIEW = 6;

	/** 加载 图片 */
	public static final int IMAGE_GET = 7;

	/** 加载 MP3的音频文件 */
	public static final int MP3_AVATAR = 8;

	/** 加载 预览 */
	public static final int LOAD_PERVIEW = 9;

	/**
	 * Static and 0 until assigned elsewhere. Only 240 and 320 get the larger sample sizes in
	 * decodeSampled.
	 */
	public static int screenDpi;

	/**
	 * 加载图片，创建后将图片缓存至Cache中
	 * 
	 * @param context
	 *            上下文 Activity or Service
	 * 
	 * @param key
	 *            图片的唯一表示，本地没有时作为下载地址
	 * @param absPath
	 *            图片的本地绝对地址
	 * @return
	 */
	public final Bitmap loadImage(Context context, final String key,
			String absPath) {
		Bitmap result = null;
		// 首先查找LRU缓存
		synchronized (lruCache) {
			result = lruCache.get(key);
			if (result != null) {
				// Removing and re-putting a hit re-inserts it as the newest entry in the map.
				lruCache.remove(key);
				lruCache.put(key, result);
				return result;
			}
		}

		// 如果没有在Lru缓冲中找到，则查找软缓存
		SoftReference<Bitmap> softRef = softCache.get(key);
		// A soft hit is returned without being promoted into the LRU map. A cleared reference is
		// removed from the map.
		if (softRef != null) {
			result = softRef.get();
			if (result != null) {
				return result;
			} else {
				// 如果软缓存中的图片软引用已经被回收，则从软缓存中删除该引用,避免浪费软缓存空间
				softCache.remove(key);
			}
		}

		// 如果软缓存中没有找到，则从本地读取图片
		result = decodeSampled(key, absPath);
		if (result == null) {
			// 本地也没有，则交给DownloadManager下载图片
			DownloadManager.Request request = new DownloadManager.Request(
					Uri.parse(key));
			request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
					| DownloadManager.Request.NETWORK_WIFI);
			// 隐藏下载通知
			request.setShowRunningNotification(false);
			// 下载过程不在系统下载types中显示
			request.setVisibleInDownloadsUi(false);
			// 下载文件到本地
			request.setDestinationInExternalFilesDir(context, null,
					FileHandler.getFileName(key));
			// A null manager skips the download, and any exception from enqueue is ignored. Either
			// way the caller gets null and must ask again later.
			try {
				if (downloadManager != null)
					downloadManager.enqueue(request);
			} catch (Exception e) {
			}
			result = null;
		}

		return result;
	}

	/**
	 * 根据图片的绝对位置获取并解码图片
	 * 
	 * @param zipKey
	 * @param absPath
	 * @return
	 */
	public final Bitmap decodeSampled(String zipKey, String absPath) {
		// 创建一个文件描述符
		File pictureFile = new File(absPath);
		// 根据文件大小和屏幕密度决定采样率
		final BitmapFactory.Options bOption = new BitmapFactory.Options();
		bOption.inSampleSize = 1;
		// Later checks override earlier ones, so the largest threshold reached wins. For example,
		// a 450000-byte file passes 102400, 204800 and 409600 but not 512000, which gives a sample
		// size of 4 at dpi 320 and 2 otherwise.
		if (pictureFile.length() >= 102400) {
			if (screenDpi == 240 || screenDpi == 320) {
				bOption.inSampleSize = 2;
			} else {
				bOption.inSampleSize = 1;
			}
		}
		if (pictureFile.length() >= (2 * 102400)) {
			if (screenDpi == 240 || screenDpi == 320) {
				bOption.inSampleSize = 3;
			} else {
				bOption.inSampleSize = 1;
			}
		}
		if (pictureFile.length() >= (4 * 102400)) {
			if (screenDpi == 240 || screenDpi == 320) {
				bOption.inSampleSize = 4;
			} else {
				bOption.inSampleSize = 2;
			}
		}
		if (pictureFile.length() >= (5 * 102400)) {
			if (screenDpi == 240 || screenDpi == 320) {
				bOption.inSampleSize = 6;
			} else {
				bOption.inSampleSize = 4;
			}
		}
		// RGB_565 uses two bytes per pixel and keeps no alpha.
		bOption.inPreferredConfig = Bitmap.Config.RGB_565;
		bOption.inPurgeable = true;
		bOption.inInputShareable = true;
		Bitmap result = BitmapFactory.decodeFile(absPath, bOption);
		// Only successful decodes are cached, under zipKey rather than absPath.
		if (result != null) {
			synchronized (lruCache) {
				lruCache.put(zipKey, result);
			}
		}
		return result;
	}
}

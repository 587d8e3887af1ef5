package com.solderia.smile;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.solderia.commonlogic.dao.DaoManager;
import com.solderia.logic.LogicManager;

/**
 * The app's Application: MyApplication installs the crash handler, this adds the image loader.
 */
public class SmileApplication extends MyApplication {

	public static DisplayImageOptions displayOptions;
	public static DisplayImageOptions avatarOptions;
	public static DisplayImageOptions options;
	public static DisplayImageOptions imageOptions;
	public static DisplayImageOptions b;

	@Override
	public void onCreate() {
		super.onCreate();
		DaoManager.init(getApplicationContext());
		LogicManager.init(this);
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheSize(50 * 1024 * 1024)
				.build();
		ImageLoader.getInstance().init(config);
		com.solderia.smile.util.ImageLoader.screenDpi = getResources().getDisplayMetrics().densityDpi;
		avatarOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.actionbar_default_avatar)
				.showImageForEmptyUri(R.drawable.actionbar_default_avatar)
				.showImageOnFail(R.drawable.actionbar_default_avatar)
				.cacheInMemory(true).cacheOnDisk(true).build();
		displayOptions = avatarOptions;
		options = avatarOptions;
		b = avatarOptions;
		imageOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true).build();
	}
}

package com.solderia.mysmile;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class ImageLoadFailListener extends SimpleImageLoadingListener {
	final FragmentTabsPager activity;

	ImageLoadFailListener(FragmentTabsPager activity) {
		super();
		this.activity = activity;
	}
}

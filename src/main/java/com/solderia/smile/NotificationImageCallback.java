/*
 * Delivers an asynchronously loaded image to the list row that asked for it. The image URL serves
 * as the view tag to find the row, and when no view in the list has that tag the image is dropped.
 */
package com.solderia.smile;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.solderia.smile.util.AsyncImageLoader;

final class NotificationImageCallback implements AsyncImageLoader.ImageCallback{
	final NotificationActivity.ImageLoaderHelper parent;
	NotificationImageCallback(NotificationActivity.ImageLoaderHelper parent){
		this.parent = parent;
	}

	@Override
	public final void onImageLoaded(final Drawable imageDrawable,
			final String imageUrl) {
		ImageView imageView = (ImageView)parent.activity
		.listView.findViewWithTag(imageUrl);
		if(imageView != null){
			imageView.setImageDrawable(imageDrawable);
		}
	}
};

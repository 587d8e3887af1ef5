/*
 * Async image loader callback that sets the loaded drawable on the profile-editing screen's avatar
 * image view.
 */
package com.solderia.smile;

import android.graphics.drawable.Drawable;

import com.solderia.smile.util.AsyncImageLoader;

final class UpdateUserInfoImageCallback implements AsyncImageLoader.ImageCallback {

    final UpdateUserInfoActivity activity;

    UpdateUserInfoImageCallback(UpdateUserInfoActivity activity){
        this.activity = activity;
    }

    public final void onImageLoaded(Drawable imageDrawable, String imageUrl) {
        activity.avatarImage.setImageDrawable(imageDrawable);
    }
}

/*
 * Image loader listener for the personal info screen that handles load failures only. It turns the
 * failure type into a short English message and shows it as a toast. Other callbacks keep
 * SimpleImageLoadingListener's behaviour.
 */
package com.solderia.mysmile.myview;

import android.view.View;

import com.solderia.utils.Util;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class PersonalInfoImageLoadingListener extends SimpleImageLoadingListener {
    final WowePersonalInfoActivity activity;

    PersonalInfoImageLoadingListener(WowePersonalInfoActivity personalinfoactivity)
    {
        activity = personalinfoactivity;
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // message stays null for any failure type not listed below, and that null is passed to
        // showToast as is.
        String message = null;
        switch (failReason.getType()) {
            case IO_ERROR:
                message = "Input/Output error";
                break;
            case DECODING_ERROR:
                message = "Image can't be decoded";
                break;
            case NETWORK_DENIED:
                message = "Downloads are denied";
                break;
            case OUT_OF_MEMORY:
                message = "Out Of Memory error";
                break;
            case UNKNOWN:
                message = "Unknown error";
                break;
        }
        Util.showToast(activity, message);
    }
}

/*
 * A VideoPlayerView that takes whatever size the parent's specs allow, with a default of 0: an
 * UNSPECIFIED spec gives 0, and an EXACTLY or AT_MOST spec of 300 gives 300.
 */
package com.FenbeNix.AnimationCore.ui;

import android.content.Context;

public final class DefaultSizeView
extends VideoPlayerView {
    public DefaultSizeView(Context context) {
        super(context);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.setMeasuredDimension(VideoPlayerView.getDefaultSize(0, widthMeasureSpec), VideoPlayerView.getDefaultSize(0, heightMeasureSpec));
    }
}

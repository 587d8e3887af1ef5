/*
 * When an animation ends, moves the view to the anchor's current left and top by replacing its
 * AbsoluteLayout params, keeping its width and height. The start and repeat callbacks do nothing.
 */
package com.FenbeNix.AnimationCore.ui;

import android.view.View;
import android.view.animation.Animation;
import android.widget.AbsoluteLayout;

import com.FenbeNix.AnimationCore.scene.AppState;

public final class LayoutAnimationListener
implements Animation.AnimationListener {
    private View anchor;
    private View view;

    public LayoutAnimationListener(View view, View view2) {
        AppState.getInstance();
        this.view = view;
        this.anchor = view2;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.view.setLayoutParams(new AbsoluteLayout.LayoutParams(this.view.getLayoutParams().width, this.view.getLayoutParams().height, this.anchor.getLeft(), this.anchor.getTop()));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}

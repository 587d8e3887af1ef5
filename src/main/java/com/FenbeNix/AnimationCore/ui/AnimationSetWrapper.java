/*
 * An AnimationSet whose children keep their own interpolators, since the super call always passes
 * false.
 */
package com.FenbeNix.AnimationCore.ui;

import android.view.animation.AnimationSet;

public final class AnimationSetWrapper
extends AnimationSet {
    public AnimationSetWrapper(boolean bl) {
        super(false);
    }

    public final void configure(int n) {
    }
}

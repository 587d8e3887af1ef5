/*
 * Click listener that starts its fixed list of actions through AnimationUtil.startTasks on every
 * click; the list is kept as passed, not copied.
 */
package com.FenbeNix.AnimationCore.ui;

import android.view.View;

import com.FenbeNix.AnimationCore.scene.AnimationUtil;
import com.FenbeNix.AnimationCore.scene.AppState;

import java.util.List;

public final class PlayOnClickListener
implements View.OnClickListener {
    private List actions;

    public PlayOnClickListener(List list) {
        AppState.getInstance();
        this.actions = list;
    }

    @Override
    public final void onClick(View view) {
        AnimationUtil.startTasks(this.actions);
    }
}

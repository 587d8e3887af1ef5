package com.FenbeNix.AnimationCore.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.FenbeNix.AnimationCore.model.ClipData;
import com.FenbeNix.AnimationCore.scene.AnimationUtil;
import com.FenbeNix.AnimationCore.scene.AppState;

import java.util.List;

/**
 * Press and release run eventList and tagList while enabled; dragging also needs hidden set.
 * onTouch always returns false, so the view's own touch handling still runs.
 */
public final class DragTouchListener
implements View.OnTouchListener {
    private AppState controller;
    private ClipData item;
    private List pressItems;
    private List releaseItems;
    private int downX;
    private int downY;

    public DragTouchListener(ClipData clipData) {
        this.controller = AppState.getInstance();
        this.item = clipData;
        this.pressItems = clipData.eventList;
        this.releaseItems = clipData.tagList;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // 0, 1 and 2 are MotionEvent.ACTION_DOWN, ACTION_UP and ACTION_MOVE.
        switch (motionEvent.getAction()) {
            case 0: {
                if (!this.item.enabled) break;
                this.downX = (int)motionEvent.getRawX();
                this.downY = (int)motionEvent.getRawY();
                AnimationUtil.startTasks(this.pressItems);
                break;
            }
            case 1: {
                if (!this.item.enabled) break;
                AnimationUtil.startTasks(this.releaseItems);
                if (!this.item.hidden) break;
                // Writes the position set by layout() into the params, so the next layout pass
                // keeps it.
                view.setLayoutParams(new AbsoluteLayout.LayoutParams(view.getLayoutParams().width, view.getLayoutParams().height, view.getLeft(), view.getTop()));
                break;
            }
            case 2: {
                if (this.item.enabled) {
                    if (!this.item.hidden) break;
                    motionEvent.getRawX();
                    // Horizontally the view is centred under the finger; vertically it moves by
                    // the change since the last event.
                    int n2 = (int)motionEvent.getRawY() - this.downY;
                    int n4 = view.getTop() + n2;
                    int n5 = (int)motionEvent.getRawX() - view.getWidth() / 2;
                    int n7 = n5 + view.getWidth();
                    int n8 = n4 + view.getHeight();
                    // Clamped to 0..duration across and 0..rotation down, keeping the size; width
                    // 100 at x 20 gives left -30, so it becomes 0 to 100.
                    if (n5 < 0) {
                        n5 = 0;
                        n7 = 0 + view.getWidth();
                    }
                    if (n7 > this.controller.duration) {
                        n7 = this.controller.duration;
                        n5 = n7 - view.getWidth();
                    }
                    if (n4 < 0) {
                        n4 = 0;
                        n8 = view.getHeight() + 0;
                    }
                    if (n8 > this.controller.rotation) {
                        n8 = this.controller.rotation;
                        n4 = n8 - view.getHeight();
                    }
                    view.layout(n5, n4, n7, n8);
                    // Saved on every move so the next vertical change is measured from this event.
                    this.downX = (int)motionEvent.getRawX();
                    this.downY = (int)motionEvent.getRawY();
                    break;
                }
            }
        }
        return false;
    }
}

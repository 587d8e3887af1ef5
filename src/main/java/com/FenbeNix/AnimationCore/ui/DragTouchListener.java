/*
 * Touch listener for a clip's view that runs the clip's eventList on press and its tagList on
 * release, and drags the view when the clip is marked hidden. Nothing happens while the clip is
 * disabled. During a drag the view is moved directly with layout, and on release its final
 * position is copied into AbsoluteLayout params. onTouch always returns false, so the view's own
 * touch handling still receives each event.
 */
package com.FenbeNix.AnimationCore.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.FenbeNix.AnimationCore.model.ClipData;
import com.FenbeNix.AnimationCore.scene.AnimationUtil;
import com.FenbeNix.AnimationCore.scene.AppState;

import java.util.List;

public final class DragTouchListener
implements View.OnTouchListener {
    private AppState appState;
    private ClipData item;
    private List pressItems;
    private List releaseItems;
    private int downX;
    private int downY;

    public DragTouchListener(ClipData clipData) {
        this.appState = AppState.getInstance();
        this.item = clipData;
        this.pressItems = clipData.eventList;
        this.releaseItems = clipData.tagList;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // Action 0 is ACTION_DOWN; the raw Y saved here is the base for the first move's
            // vertical offset.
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
                // Action 1 is ACTION_UP. A layout() call alone can be overwritten by the next
                // layout pass, so the current left and top are written back as AbsoluteLayout
                // params with the same width and height.
                view.setLayoutParams(new AbsoluteLayout.LayoutParams(view.getLayoutParams().width, view.getLayoutParams().height, view.getLeft(), view.getTop()));
                break;
            }
            case 2: {
                if (this.item.enabled) {
                    if (!this.item.hidden) break;
                    motionEvent.getRawX();
                    // Action 2 is ACTION_MOVE. Vertical motion is taken relative to the previous
                    // event, while the horizontal position centres the view on the finger: with
                    // top 200, last Y 500 and new Y 530, top becomes 230.
                    int dy = (int)motionEvent.getRawY() - this.downY;
                    int top = view.getTop() + dy;
                    int left = (int)motionEvent.getRawX() - view.getWidth() / 2;
                    int right = left + view.getWidth();
                    int bottom = top + view.getHeight();
                    // Clamped to 0..screenWidth across and 0..screenHeight down, keeping the size; width
                    // 100 at x 20 gives left -30, so it becomes 0 to 100.
                    if (left < 0) {
                        left = 0;
                        right = 0 + view.getWidth();
                    }
                    if (right > this.appState.screenWidth) {
                        right = this.appState.screenWidth;
                        left = right - view.getWidth();
                    }
                    if (top < 0) {
                        top = 0;
                        bottom = view.getHeight() + 0;
                    }
                    if (bottom > this.appState.screenHeight) {
                        bottom = this.appState.screenHeight;
                        top = bottom - view.getHeight();
                    }
                    view.layout(left, top, right, bottom);
                    this.downX = (int)motionEvent.getRawX();
                    this.downY = (int)motionEvent.getRawY();
                    break;
                }
            }
        }
        return false;
    }
}

package com.FenbeNix.AnimationCore.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

final class ClickBlocker implements View.OnTouchListener {
	private UiHandler owner;

	ClickBlocker(UiHandler owner) {
		super();
		this.owner = owner;
	}

	// drags the view and shows its position scaled to the scene's coordinates on release
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// Actions 0, 1 and 2 are DOWN, UP and MOVE.
		switch(event.getAction()) {
			case 0: {
				// targetId and sourceId hold the last raw touch X and Y.
				this.owner.renderer.targetId = ((int)event.getRawX());
				this.owner.renderer.sourceId = ((int)event.getRawY());
				break;
			}
			case 1: {
				// Scales the view's left by designWidth over screen width using integer math,
				// multiplying first. For example, left 360, designWidth 1280 and width 720 give
				// x=640. Toast duration 0 is LENGTH_SHORT.
				Toast.makeText(this.owner.renderer.activity, "x=" + (view.getLeft() * this.owner.renderer.appState.designWidth / this.owner.renderer.appState.screenWidth) + ",y=" + (view.getTop() * this.owner.renderer.appState.designHeight / this.owner.renderer.appState.screenHeight), Toast.LENGTH_SHORT).show();
				break;
			}
			case 2: {
				int deltaX = ((int)event.getRawX()) - this.owner.renderer.targetId;
				int deltaY = ((int)event.getRawY()) - this.owner.renderer.sourceId;
				int top = deltaY + view.getTop();
				int left = deltaX + view.getLeft();
				view.layout(left, top, view.getWidth() + left, view.getHeight() + top);
				// Resetting the anchor makes each move relative to the previous event, not to the
				// touch-down point.
				this.owner.renderer.targetId = ((int)event.getRawX());
				this.owner.renderer.sourceId = ((int)event.getRawY());
				break;
			}
		}

		// The event is left unconsumed for the view's own handling.
		return false;
	}
}

/*
 * EditText used as read-only text: it is not editable by default, but its text can still be
 * selected and copied. The cursor is shown or hidden as selection, key presses and context menu
 * actions happen. The switch-input-method context menu item is removed and ignored.
 */
package com.solderia.smile;

import android.content.Context;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;

public class MyTextView extends EditText{

	/**
	 * -1 means no anchor is recorded; onTouchEvent toggles between -1 and the selection start.
	 */
	int selectionAnchor = -1;
	
	public MyTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected boolean getDefaultEditable() {
		return false;
	}

	@Override
	protected MovementMethod getDefaultMovementMethod() {
		return super.getDefaultMovementMethod();
	}


	@Override
	protected void onCreateContextMenu(ContextMenu menu) {
		super.onCreateContextMenu(menu);
		// The item is removed only while this view is the input method target.
		if(isInputMethodTarget()) {
			menu.removeItem(android.R.id.switchInputMethod);
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// After normal key handling, the cursor is hidden whenever no selection remains.
		boolean res =  super.onKeyDown(keyCode, event);
		if(!hasSelection()) {
			setCursorVisible(false);
		}
		return res;
	}
	@Override
	public boolean onTextContextMenuItem(int id) {
		boolean result ;
		// The cursor is shown for every menu action, then hidden again for switch-input-method,
		// which is not handled and returns false, and after copy.
		setCursorVisible(true);
		if (id == android.R.id.switchInputMethod) {
			setCursorVisible(false);
			result = false;
		}else{
			result = super.onTextContextMenuItem(id);
			if (id == android.R.id.copy) {
				setCursorVisible(false);
			}
		}
		return result;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean res =  super.onTouchEvent(event);
		// Example: the first ACTION_DOWN with a selection stores the selection start and shows the
		// cursor; the next one resets the anchor to -1 and hides it. A touch with no selection
		// leaves both unchanged.
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			if(hasSelection()) {
				if(selectionAnchor == -1) {
					setCursorVisible(true);
					selectionAnchor = this.getSelectionStart();
				} else {
					setCursorVisible(false);
					selectionAnchor = -1;
				}
			}
		}
		return res;
	}
}

/*
 * Right-button callback of the command confirmation dialog; clicking it runs no code here.
 */
package com.solderia.smile;

final class CommandCancelListener implements BaseActivity.RightButtonclickListener {
	final CommandSpinnerListener parent;

	CommandCancelListener(CommandSpinnerListener listener) {
		parent = listener;
	}

	@Override
	public final void onRightButtonClick() {

	}
}

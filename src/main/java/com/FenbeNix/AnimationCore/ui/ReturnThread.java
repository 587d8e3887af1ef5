/*
 * Runs the package loader's clearTemp on its own thread, started by ExitDialogListener after the
 * activity finishes.
 */
package com.FenbeNix.AnimationCore.ui;

final class ReturnThread extends Thread {
	private ExitDialogListener listener;

	ReturnThread(ExitDialogListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public final void run() {
		this.listener.owner.renderer.appState.packageLoader.clearTemp();
	}
}

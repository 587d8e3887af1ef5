/*
 * Handles the dialog's exit button. It deletes the extracted package files through clearTemp, then
 * ends the app's own process.
 */
package com.FenbeNix.AnimationCore.ui;

import android.content.DialogInterface;

/**
 * Listens for exit on dialog
 * 
 */
final class ExitClickListener implements DialogInterface.OnClickListener {

	/**
	 * Class Reference
	 */
	private UiHandler screen;
	
	/**
	 * Constructor
	 * @param uih
	 */
	ExitClickListener (UiHandler uih){
		super();
		screen = uih;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog,final int id) {
		final SceneRenderer r = screen.renderer;
		r.appState.packageLoader.clearTemp();
		// clearTemp must run before this, because killing the process stops everything after it.
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

}

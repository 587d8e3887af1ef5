package com.FenbeNix.AnimationCore.ui;

import android.os.Message;

/**
 * Audio Play/pause Duration Thread
 * 
 */
final class DurationThread extends Thread {	//NOPMD
	
	/**
	 * Class Reference
	 */
	private UiHandler screen;
	
	/**
	 * Constructor
	 * @param uih
	 */
	DurationThread (UiHandler uih){
		super();
		screen = uih;
	}

	@Override
	public final void run() {
		try {
			screen.renderer.soundIndex = 0;
			while (true) {
				// Counts in 50 ms steps until panelHideSeconds seconds pass. For example, panelHideSeconds 3
				// gives 60 sleeps before message 51. An interrupt ends the thread without sending
				// 51.
				screen.renderer.soundIndex += 50;
				if (screen.renderer.soundIndex > screen.renderer.panelHideSeconds * 1000) {
					break;
				}
				sleep(50);
			}
			final Message m = new Message();
			m.what = 51;
			screen.renderer.appState.uiHandler.sendMessage(m);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}

package com.FenbeNix.AnimationCore.ui;

/**
 * Delay for Video Playback
 * 
 */
final class WaitThread extends Thread {	//NOPMD
	
	/**
	 * Class Reference
	 */
	private UiHandler screen;
	
	/**
	 * Constructor
	 * @param uih
	 */
	WaitThread (UiHandler uih) {
		super();
		screen = uih;
	}
	
	@Override
	public final void run() {
		// Waits at most about one second, in 100 ms polls, for recording, and clears it once seen.
		// An interrupted sleep just continues polling.
		for (int i = 0; i < 10; i++) {
			if (screen.renderer.appState.recording) {
				screen.renderer.appState.recording = false;
				break;
			}
			try {
				sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}

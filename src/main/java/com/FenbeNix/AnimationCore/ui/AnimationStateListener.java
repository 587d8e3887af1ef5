package com.FenbeNix.AnimationCore.ui;

import android.view.animation.Animation;

/**
 * Keep track of whether an animation is playing or not
 * 
 */
final class AnimationStateListener implements Animation.AnimationListener {
	
	/**
	 * Class Reference
	 */
	private UiHandler screen;
	
	/**
	 * Constructor
	 * @param uih
	 */
	AnimationStateListener (UiHandler uih){
		super();
		screen = uih;
	}
	
	@Override
	public final void onAnimationEnd(final Animation animation) {
		// autoAdvance is false while an animation plays and true once it ends. Repeats do not
		// change it.
		screen.renderer.autoAdvance = true;
	}

	
	@Override
	public final void onAnimationRepeat(final Animation animation) {
	}

	
	@Override
	public final void onAnimationStart(final Animation animation) {
		screen.renderer.autoAdvance = false;
	}

}

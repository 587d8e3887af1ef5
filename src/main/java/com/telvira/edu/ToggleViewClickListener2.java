/*
 * Flips the send panel on the sending flag: when true it hides the bottom bar; otherwise it hides
 * the hold-to-speak button, shows the bar and the image import view, and clears classesLoaded.
 */
package com.telvira.edu;

import android.view.View;

final class ToggleViewClickListener2 implements View.OnClickListener {
	
	ToggleViewClickListener2(EditHomeworkActivity activity) {
		this.activity = activity;
	}
	
	final EditHomeworkActivity activity;

	@Override
	public final void onClick(View v) {
		if(activity.sending){
			activity.bottomBar.setVisibility(View.GONE);
			activity.sending = false;
		}else{
			activity.holdSpeakButton.setVisibility(View.GONE);
			activity.classesLoaded = false;
			activity.bottomBar.setVisibility(View.VISIBLE);
			activity.importImageView.setVisibility(View.VISIBLE);
			activity.sending = true;
		}
	}
}

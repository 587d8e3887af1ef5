/*
 * Decodes numbered PNG files from PlayerConfig's PNG directory into BitmapDrawables. loadFrames
 * builds the frames array and a new looping AnimationDrawable for an AnimAction. loadFrame
 * replaces only the frames array with one image and leaves the last AnimationDrawable in place.
 */
package com.FenbeNix.AnimationCore.ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;

import com.FenbeNix.AnimationCore.config.PlayerConfig;
import com.FenbeNix.AnimationCore.model.AnimAction;
import com.FenbeNix.AnimationCore.model.ClipData;
import com.FenbeNix.AnimationCore.scene.AppState;

public final class FrameLoader {
	private PlayerConfig resources;
	private AnimationDrawable animationDrawable;
	private int frameCount;
	private int currentIndex;
	private String[] framePaths;
	private Context context;
	private BitmapDrawable[] frames;

	public FrameLoader(final Context context) {

		this.resources = PlayerConfig.getInstance();
		this.context = context;
		new BitmapFactory.Options();

	}

	public final int getCurrentIndex() {
		return this.currentIndex;
	}

	public final void setCurrentIndex(final int index) {
		this.currentIndex = index;
	}

	public final void loadFrames(final AnimAction animAction) {
		this.animationDrawable = new AnimationDrawable();
		this.animationDrawable.setOneShot(false);
		this.frameCount = animAction.animPngSum;
		this.framePaths = new String[this.frameCount];
		this.frames = new BitmapDrawable[this.frameCount];
		int startFrame = animAction.animPngStart;

		try {
			// File names count up from animPngStart: with animPngStart 5 and animPngSum 3 the
			// frames are 5.png, 6.png and 7.png, each appended directly to getPngDir(), so that
			// path must end with a separator.
			for (int i = 0; i < this.frameCount; i++) {
				this.framePaths[i] = (this.resources.getPngDir() + startFrame + ".png");
				// decodeFile returns null for a missing or undecodable file, so such a frame
				// becomes a drawable without a bitmap instead of raising an error.
				this.frames[i] = new BitmapDrawable(this.context.getResources(),
						BitmapFactory.decodeFile(this.framePaths[i]));

				this.frames[i].getBitmap();
				// one duration per frame, otherwise the first duration for all
				if (animAction.animPngDuration.length == this.frameCount) {
					this.animationDrawable.addFrame(this.frames[i],
							animAction.animPngDuration[i]);
				} else {
					// Here animPngDuration must hold at least one value; durations {80} with 4
					// frames show every frame for 80 ms.
					this.animationDrawable.addFrame(this.frames[i],
							animAction.animPngDuration[0]);
				}
				startFrame++;
			}

		} catch (OutOfMemoryError e) {
			// On running out of memory the remaining slots of both arrays stay null and the
			// AnimationDrawable keeps only the frames added so far; the UI handler gets a message
			// with what 502.
			Message msg = Message.obtain();
			msg.what = 502;
			AppState.getInstance().uiHandler.sendMessage(msg);


			return;
		}

	}

	public final void loadFrame(final ClipData data) {

		this.frames = new BitmapDrawable[1];

		// The frame number comes from data.height, so height 12 decodes 12.png.
		this.frames[0] = new BitmapDrawable(this.context.getResources(),
				BitmapFactory.decodeFile(this.resources.getPngDir() + data.height + ".png"));

		this.frames[0].getBitmap();

	}

	public final AnimationDrawable getAnimationDrawable() {

		return this.animationDrawable;
	}

	public final BitmapDrawable[] getFrames() {
		return this.frames;
	}

}

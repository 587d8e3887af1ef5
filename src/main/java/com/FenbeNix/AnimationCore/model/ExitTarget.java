package com.FenbeNix.AnimationCore.model;

import android.os.Bundle;

/**
 * Activity to open on exit, with its extras.
 */
public final class ExitTarget {
	private Class<?> exitClass;
	private Bundle exitBundle;

	public final Class<?> getExitClass() {
		return exitClass;
	}

	public final void setExitBundle(Bundle exitBundle) {
		this.exitBundle = exitBundle;
	}


	public final void setExitClass(Class<?> exitClass) {
		this.exitClass = exitClass;
	}


	public final Bundle getExitBundle() {
		if (this.exitBundle == null) {
			this.exitBundle = new Bundle();
		}
		return this.exitBundle;
	}

}

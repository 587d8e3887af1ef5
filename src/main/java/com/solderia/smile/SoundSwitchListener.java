/*
 * Saves the sound switch: each change writes the switch's current checked state, not the callback
 * argument, to soundPrefs under the key sound and commits synchronously.
 */
package com.solderia.smile;

import android.content.SharedPreferences;

import com.solderia.smile.ui.view.WiperSwitch;

final class SoundSwitchListener implements WiperSwitch.OnChangedListener {
	final SettingActivity activity;

	SoundSwitchListener(SettingActivity act) {
		activity = act;
	}

	@Override
	public void onChanged(boolean checkState) {
		SharedPreferences.Editor editor = activity.soundPrefs.edit();
		editor.putBoolean("sound", activity.soundSwitch.isChecked());
		editor.commit();
	}

}

/*
 * Saves the vibrate switch: each change writes the switch's current checked state, not the
 * callback argument, to vibratePrefs under the key vibrate and commits synchronously.
 */
package com.solderia.smile;

import android.content.SharedPreferences;

import com.solderia.smile.ui.view.WiperSwitch;

final class VibrateSwitchListener implements WiperSwitch.OnChangedListener {
	final SettingActivity activity;

	VibrateSwitchListener(SettingActivity act) {
		activity = act;
	}

	@Override
	public void onChanged(boolean checkState) {
		SharedPreferences.Editor editor = activity.vibratePrefs.edit();
		editor.putBoolean("vibrate", activity.vibrateSwitch.isChecked());
		editor.commit();
	}

}

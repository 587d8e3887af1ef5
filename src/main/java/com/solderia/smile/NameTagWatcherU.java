/*
 * Watches nameEdit4 on the adult registration screen. On each text change it clears the field's
 * tag unless the tag contains "namesuffix"; the other two callbacks do nothing.
 */
package com.solderia.smile;

import android.text.Editable;
import android.text.TextWatcher;

final class NameTagWatcherU implements TextWatcher {
    final AdultRegActivity activity;

    NameTagWatcherU(AdultRegActivity adultRegActivity) {
        activity = adultRegActivity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // An id-only tag such as "1024" is cleared. A tag like "1024namesuffixLi", set by
        // AdultRegHandler before its setText, survives.
        if (activity.nameEdit4.getTag() == null || activity.nameEdit4.getTag().toString().indexOf("namesuffix") == -1)
        {
            activity.nameEdit4.setTag(null);
            return;
        } else
        {
            return;
        }
    }
}

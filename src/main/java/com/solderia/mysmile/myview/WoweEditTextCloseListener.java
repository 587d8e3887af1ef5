/*
 * Click listener that finishes the owning text-editing activity, closing that screen.
 */
package com.solderia.mysmile.myview;

import android.view.View;

final class WoweEditTextCloseListener implements View.OnClickListener {
final WoweEditTextActivity owner;

WoweEditTextCloseListener(
		WoweEditTextActivity paramWoweEditTextActivity) {
	owner = paramWoweEditTextActivity;
}

@Override
public final void onClick(View paramView) {
	owner.finish();
}
}

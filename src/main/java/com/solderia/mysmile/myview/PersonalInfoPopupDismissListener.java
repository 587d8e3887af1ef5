/*
 * Click handler that closes the avatar popup when it exists and is showing; if there is no popup,
 * or it is hidden, the click does nothing.
 */
package com.solderia.mysmile.myview;

import android.view.View;

final class PersonalInfoPopupDismissListener implements android.view.View.OnClickListener {
    final WowePersonalInfoActivity activity;

    PersonalInfoPopupDismissListener(WowePersonalInfoActivity personalinfoactivity)
    {
        activity = personalinfoactivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.avatarPopup != null && activity.avatarPopup.isShowing()) {
            activity.avatarPopup.dismiss();
        }
    }

}

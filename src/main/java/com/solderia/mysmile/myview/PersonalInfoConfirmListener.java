/*
 * Handles the confirm button of the birthday picker popup. It first writes the selected date into
 * birthdayText, then sends every profile field to updateUserInfo, with activity.handler taking the
 * reply, and finally closes the popup.
 */
package com.solderia.mysmile.myview;

import android.view.View;
import android.widget.PopupWindow;

import com.solderia.logic.LogicManager;
import com.solderia.logic.httpprotocols.userinfo.updateuserinfo.UpdateUserInfoRequest;

final class PersonalInfoConfirmListener implements android.view.View.OnClickListener {
    final WowePersonalInfoActivity activity;
    private final  PopupWindow popupWindow;

    PersonalInfoConfirmListener(WowePersonalInfoActivity personalinfoactivity, PopupWindow popup)
    {
        activity = personalinfoactivity;
        popupWindow = popup;
    }

    @Override
    public final void onClick(View v) {
        // The date is set before the request because the call below reads birthdayText, so the new
        // date is sent in this same update.
        activity.birthdayText.setText(activity.getSelectedDate());
        // Sex comes from the male radio button, and unchecked means female. The sixth argument is
        // an empty string, and the signature text is sent untrimmed while the other fields are
        // trimmed.
        LogicManager.getAccountManager().updateUserInfo((activity.maleRadio.isChecked()) ? UpdateUserInfoRequest.SEXTYPE.MALE : UpdateUserInfoRequest.SEXTYPE.FEMALE,
            activity.birthdayText.getText().toString().trim(), activity.jobText.getText()
                .toString().trim(), activity.areaText.getText().toString().trim(),
            activity.emailText.getText().toString().trim(), "",
            activity.nameText.getText().toString().trim(), activity.signText.getText().toString(),
            activity.handler);
        popupWindow.dismiss();
    }
}

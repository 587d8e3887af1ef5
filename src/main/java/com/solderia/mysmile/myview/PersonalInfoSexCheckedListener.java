/*
 * Each time the sex radio group changes, sends the full profile to updateUserInfo again. Sex is
 * taken from the male radio's state and the other fields from the screen's text views, and the
 * reply goes to activity.handler.
 */
package com.solderia.mysmile.myview;

import android.widget.RadioGroup;

import com.solderia.logic.LogicManager;
import com.solderia.logic.httpprotocols.userinfo.updateuserinfo.UpdateUserInfoRequest;

final class PersonalInfoSexCheckedListener implements android.widget.RadioGroup.OnCheckedChangeListener {
    final WowePersonalInfoActivity activity;

    PersonalInfoSexCheckedListener(WowePersonalInfoActivity personalinfoactivity)
    {
        activity = personalinfoactivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // checkedId is not read; the male radio's checked state after the change decides the sex,
        // and the other text fields are resent as they stand.
        LogicManager.getAccountManager().updateUserInfo((activity.maleRadio.isChecked()) ? UpdateUserInfoRequest.SEXTYPE.MALE : UpdateUserInfoRequest.SEXTYPE.FEMALE,
            activity.birthdayText.getText().toString().trim(), activity.jobText.getText()
                .toString().trim(), activity.areaText.getText().toString().trim(),
            activity.emailText.getText().toString().trim(), "",
            activity.nameText.getText().toString().trim(), activity.signText.getText().toString(),
            activity.handler);
    }
}

/*
 * Click listener for the phone check screen that shows a toast asking for the phone number when
 * the phone field is empty. Because the text is trimmed first, a field of only spaces counts as
 * empty; otherwise the click has no effect.
 */
package com.solderia.smile;

import android.view.View;

import com.solderia.utils.Util;

final class PhoneEmptyClickListener implements View.OnClickListener {
    final AdultRegPhoneCheckActivity activity;

    PhoneEmptyClickListener(AdultRegPhoneCheckActivity phoneCheckActivity) {
        this.activity = phoneCheckActivity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.phoneEdit.getText().toString().trim().equals("")) {
            Util.showToast(this.activity, "请输入你的手机号");
        }
    }
}

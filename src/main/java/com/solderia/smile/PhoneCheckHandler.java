/*
 * Handler bound to the phone check activity. Its switch has only a default branch, so
 * handleMessage returns for any message code without acting.
 */
package com.solderia.smile;

import android.os.Handler;
import android.os.Message;

final class PhoneCheckHandler extends Handler {
    final AdultRegPhoneCheckActivity activity;

    PhoneCheckHandler(AdultRegPhoneCheckActivity phoneCheckActivity) {
        this.activity = phoneCheckActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            default:
                return;
        }
    }
}

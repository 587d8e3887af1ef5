package com.solderia.mysmile.myview;

import android.os.Handler;

final class LoadHandler extends Handler {
    final WoweEducationMsgActivity owner;

    LoadHandler(WoweEducationMsgActivity activity) {
        owner = activity;
    }
}

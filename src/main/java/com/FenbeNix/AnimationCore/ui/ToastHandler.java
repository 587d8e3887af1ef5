/*
 * Shows the message's info string as a short toast on the controller's activity, but only while
 * appState.ready is set and the string is not empty.
 */
package com.FenbeNix.AnimationCore.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class ToastHandler
extends Handler {
    private SpeechEvalController owner;

    ToastHandler(SpeechEvalController speechEvalController) {
        this.owner = speechEvalController;
    }

    @Override
    public final void handleMessage(Message message) {
        if (!this.owner.appState.ready || message.getData().getString("info").equals("")) return;
        Toast.makeText(this.owner.activity.getApplicationContext(), message.getData().getString("info"), Toast.LENGTH_SHORT).show();
    }
}

/*
 * Gives the controller a looper thread: run prepares a looper, binds a new SpeechEvalHandler to
 * it, stores that handler as owner.handler and then loops. owner.handler stays null until run
 * reaches that point.
 */
package com.FenbeNix.AnimationCore.ui;

import android.os.Looper;

final class LooperThread
extends Thread {
    SpeechEvalController owner;

    LooperThread(SpeechEvalController speechEvalController) {
        this.owner = speechEvalController;
    }

    @Override
    public final void run() {
        Looper.prepare();
        this.owner.handler = new SpeechEvalHandler(this);
        Looper.loop();
    }
}

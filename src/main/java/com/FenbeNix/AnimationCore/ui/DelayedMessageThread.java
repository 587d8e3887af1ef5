/*
 * Thread that posts one Action to uiHandler after a delay: it sleeps for delay milliseconds, then
 * polls every 100 ms until AppState.autoPlay is true, so while autoPlay is off the action is held
 * back. An interrupt during either wait prints the trace and drops the action without sending it.
 */
package com.FenbeNix.AnimationCore.ui;

import com.FenbeNix.AnimationCore.scene.Action;
import com.FenbeNix.AnimationCore.scene.AppState;

public final class DelayedMessageThread
extends Thread {
    private int delay;
    private Action animation;

    public DelayedMessageThread(int n, Action action2) {
        this.delay = n;
        this.animation = action2;
    }

    @Override
    public final void run() {
        try {
            DelayedMessageThread.sleep(this.delay);
            while (true) {
                if (AppState.getInstance().autoPlay) break;
                DelayedMessageThread.sleep(100L);
            }
            AppState.getInstance().uiHandler.sendMessage(SceneRenderer.buildMessage(this.animation));
            return;
        }
        catch (InterruptedException e) {
            e.printStackTrace();
            return;
        }
    }
}

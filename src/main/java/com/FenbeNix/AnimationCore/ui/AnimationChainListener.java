/*
 * Dispatches the Action lists tied to an animation's start and end on a view, through the shared
 * AppState. Actions with a positive delay run on a DelayedMessageThread, which is added to
 * taskQueue and then started. All other actions become messages through SceneRenderer.buildMessage
 * and go to uiHandler at once. The start and end lists are kept as passed and may be null, in
 * which case that phase does nothing.
 */
package com.FenbeNix.AnimationCore.ui;

import android.view.animation.Animation;
import android.view.View;

import com.FenbeNix.AnimationCore.scene.Action;
import com.FenbeNix.AnimationCore.scene.AppState;

import java.util.List;

public final class AnimationChainListener
implements Animation.AnimationListener {
    private AppState appState;
    private View imageView;
    private List startItems;
    private List endItems;

    public AnimationChainListener(View imageView, List list, List list2) {
        this.appState = AppState.getInstance();
        this.imageView = imageView;
        this.startItems = list;
        this.endItems = list2;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // End actions fire only while the view still holds an animation, so once its animation has
        // been cleared nothing in endItems is dispatched.
        if (this.endItems != null && this.imageView.getAnimation() != null) {
            for (int i = 0; i < this.endItems.size(); ++i) {
                int n = ((Action)this.endItems.get(i)).getDelay();
                // A type of 77 clears the view's animation before this action is dispatched; later
                // items in the same loop still run, because the check at the top is not repeated.
                if (((Action)this.endItems.get(i)).getType() == 77) {
                    this.imageView.clearAnimation();
                }
                if (n > 0) {
                    DelayedMessageThread delayedMessageThread = new DelayedMessageThread(n, (Action)this.endItems.get(i));
                    this.appState.taskQueue.add(delayedMessageThread);
                    delayedMessageThread.start();
                    continue;
                }
                this.appState.uiHandler.sendMessage(SceneRenderer.buildMessage((Action)this.endItems.get(i)));
            }
            return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        if (this.startItems != null) {
            for (int i = 0; i < this.startItems.size(); ++i) {
                int n = ((Action)this.startItems.get(i)).getDelay();
                if (n > 0) {
                    DelayedMessageThread delayedMessageThread = new DelayedMessageThread(n, (Action)this.startItems.get(i));
                    this.appState.taskQueue.add(delayedMessageThread);
                    delayedMessageThread.start();
                    continue;
                }
                this.appState.uiHandler.sendMessage(SceneRenderer.buildMessage((Action)this.startItems.get(i)));
            }
            return;
        }
    }
}

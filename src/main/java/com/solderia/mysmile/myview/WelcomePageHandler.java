/*
 * Handler for the splash screen. On message 1, unless the user has pressed back, it opens the
 * education message screen with a scale transition and finishes the splash. Any other code is
 * ignored.
 */
package com.solderia.mysmile.myview;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.solderia.smile.R;

final class WelcomePageHandler extends Handler {
    final WoweEducationWelcomePageActivity activity;

    WelcomePageHandler(WoweEducationWelcomePageActivity welcomepageactivity)
    {
        activity = welcomepageactivity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            default:
                break;

            case 1:
                // Once backPressed is set, message 1 does nothing, so no screen opens after the
                // user has left the splash.
                if (!activity.backPressed) {
                    Intent intent = new Intent();
                    intent.setClass(activity, WoweEducationMsgActivity.class);
                    activity.startActivity(intent);
                    // The transition is set right after startActivity so the scale animations
                    // apply to this switch, before finish closes the splash.
                    activity.overridePendingTransition(R.anim.scale_out, R.anim.scale_in);
                    activity.finish();
                    // launch new activity and close splash screen
                }
                break;
        }
    }
}

/*
 * Shows a welcome layout and asks WelcomePageHandler, created with this activity, to receive
 * START_INTENT_FLAG after 3000 ms. Pressing back removes that pending message, sets backPressed
 * and finishes, so the message is not delivered.
 */
package com.solderia.mysmile.myview;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.actionbarsherlock.app.SherlockActivity;
import com.solderia.smile.R;

public class WoweEducationWelcomePageActivity extends SherlockActivity {
    private static final int START_INTENT_FLAG = 1;
    boolean backPressed = false;
    private Handler delayHandler = new WelcomePageHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout is inflated with it.
        setTheme(R.style.Theme_Sherlock_Light_NoActionBar);
        setContentView(R.layout.welcomelayout);

        delayHandler.sendEmptyMessageDelayed(START_INTENT_FLAG, 3000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            delayHandler.removeMessages(START_INTENT_FLAG);
            backPressed = true;
            finish();
        }
        // Returns false for every key, including back after it is handled.
        return false;
    }
}

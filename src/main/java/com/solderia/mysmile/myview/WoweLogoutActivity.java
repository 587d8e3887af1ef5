/*
 * A dialog-style screen with a logout area and a close area. Both go through closeDialogAndNotify,
 * which finishes the activity and broadcasts "com.solderia.mysmile.closedialog". Logout first
 * calls the login logic's logout and afterwards starts LoginActivity.
 */
package com.solderia.mysmile.myview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.solderia.logic.LogicManager;
import com.solderia.smile.LoginActivity;
import com.solderia.smile.R;

public class WoweLogoutActivity extends Activity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_logout_dialog);
        RelativeLayout closeArea = (RelativeLayout) findViewById(R.id.close_area);
        closeArea.setOnClickListener(this);
        RelativeLayout logoutArea = (RelativeLayout) findViewById(R.id.logout_area);
        logoutArea.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.logout_area:
            // The Handler is created in onClick, which runs on the UI thread, so it is tied to
            // that thread.
            LogicManager.getLoginLogic().logout(new Handler());
            closeDialogAndNotify();
            // Starting LoginActivity after finish() still works, because finish only schedules the
            // close.
            startActivity(new Intent(this, LoginActivity.class));
            break;
        case R.id.close_area:
            closeDialogAndNotify();
            break;
        }
    }

    private void closeDialogAndNotify() {
        finish();
        Intent closeIntent = new Intent();
        closeIntent.setAction("com.solderia.mysmile.closedialog");
        // Every receiver registered for this action gets the broadcast, for both logout and close.
        sendBroadcast(closeIntent);
    }
}

/*
 * Click handler for the custom action bar area; it finishes the owning activity and so acts as a
 * back button.
 */
package com.solderia.mybase;

import android.view.View;

final class ClickAreaListener implements View.OnClickListener {
    final BaseActionbarActivity activity;

    ClickAreaListener(BaseActionbarActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
    
}

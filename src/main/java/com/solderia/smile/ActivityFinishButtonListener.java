/*
 * Click listener that calls finish() on the held activity whenever the view it is attached to is
 * clicked, whichever view that is.
 */
package com.solderia.smile;

import android.view.View;

final class ActivityFinishButtonListener implements View.OnClickListener {
    final BaseActivity activity;

    ActivityFinishButtonListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}

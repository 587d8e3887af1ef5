/*
 * Click handler for the custom action bar title; it finishes the owning activity just like the
 * area handler.
 */
package com.solderia.mybase;

import android.view.View;

final class TitleAreaListener implements View.OnClickListener {
    final BaseActionbarActivity activity;

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

    TitleAreaListener(BaseActionbarActivity activity1) {
        activity = activity1;
    }
}

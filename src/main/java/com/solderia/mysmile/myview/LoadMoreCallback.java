package com.solderia.mysmile.myview;

/** The next page back: DefaultPageCallback, reporting an arrival as 4. */
final class LoadMoreCallback extends DefaultPageCallback {

    LoadMoreCallback(WoweEducationMsgActivity activity) {
        super(activity, 4);
    }
}

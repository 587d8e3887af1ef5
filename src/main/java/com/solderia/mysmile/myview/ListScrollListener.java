package com.solderia.mysmile.myview;

import android.widget.AbsListView;

final class ListScrollListener implements AbsListView.OnScrollListener {
    final WoweEducationMsgActivity owner;

    ListScrollListener(WoweEducationMsgActivity activity) {
        owner = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}

package com.solderia.mysmile.myview;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final WoweEducationMsgActivity owner;

    PullRefreshListener(WoweEducationMsgActivity activity) {
        owner = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.loadFirstPage();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        switch (owner.channelId) {
        case 2:
            owner.loadMore(owner.channel2MinId);
            break;
        case 3:
            owner.loadMore(owner.channel3MinId);
            break;
        case 4:
            owner.loadMore(owner.channel4MinId);
            break;
        case 5:
            owner.loadMore(owner.channel5MinId);
            break;
        default:
            owner.loadMore(owner.channel1MinId);
            break;
        }
    }
}

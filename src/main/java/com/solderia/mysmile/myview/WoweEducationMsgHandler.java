package com.solderia.mysmile.myview;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.solderia.utils.Util;

final class WoweEducationMsgHandler extends Handler {
  final WoweEducationMsgActivity owner;

  WoweEducationMsgHandler(WoweEducationMsgActivity paramWoweEducationMsgActivity) {
    owner = paramWoweEducationMsgActivity;
  }

  @Override
  public final void handleMessage(Message msg) {
    switch (msg.what)
    {
    	default:
	    	break;
    	// Codes 1, 2 and 4 hide the progress indicator and end the list refresh; 1 and 4 show the
    	// page only if arg1 is still the current channel. Code 3 parses one channel's JSON with
    	// its channel number.
    	case 1:
	    	owner.setSupportProgressBarIndeterminateVisibility(false);
	    	// A page asked for before a channel switch is dropped.
	    	if (msg.arg1 == owner.channelId)
	    		owner.showRefreshResult(owner.responseJson);
	    	owner.refreshListView.onRefreshComplete();
	    	break;
    	case 2:
	    	owner.setSupportProgressBarIndeterminateVisibility(false);
	    	Util.showToast(owner, "获取数据失败");
	    	owner.refreshListView.onRefreshComplete();
	    	break;
    	case 3:
    		Bundle localBundle = msg.getData();
	        String json = localBundle.getString("json");
	        owner.saveChannelData(json, localBundle.getInt("channel"));
	        break;
    	case 4:
    		owner.setSupportProgressBarIndeterminateVisibility(false);
	        owner.refreshListView.onRefreshComplete();
	        if (msg.arg1 == owner.channelId)
	        	owner.appendMoreData();
	        break;
    }
  }
}

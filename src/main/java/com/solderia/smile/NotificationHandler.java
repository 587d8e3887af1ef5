/*
 * Handles notice fetch results for the notification screen. Both outcomes dismiss the progress
 * dialog and show a toast whose wording depends on APP_VERSION: 3 picks the official-document
 * text, any other value the school text. Neither branch reloads messages; both redraw from the
 * list already held and show the empty view when it is empty.
 */
package com.solderia.smile;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.solderia.logic.common.Configuration;

final class NotificationHandler extends Handler{
	final NotificationActivity activity;//活动实体
	NotificationHandler(NotificationActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		switch(msg.what){
		//拉取成功
		case 58:
			activity.dismissProgressDialog();
			if(Configuration.APP_VERSION == 3){//公文
				com.solderia.utils.Util.showToast(activity, "公文通知拉取成功");
			}else{
				com.solderia.utils.Util.showToast(activity, "学校通知拉取成功");
			}
			if(activity.messages.size()>0){//如果有消息在适配器中更新消息
				if(activity.adapter != null){
					activity.emptyView.setVisibility(View.GONE);
				}else{
					activity.emptyView.setVisibility(View.VISIBLE);
					activity.listView.setVisibility(View.GONE);
				}
				activity.adapter.notifyDataSetChanged();
			}else{
				activity.emptyView.setVisibility(View.VISIBLE);
			}
			break;
			//拉取失败
		case 59:
			activity.dismissProgressDialog();
			// The failure branch also hides the list when there are no messages.
			if(Configuration.APP_VERSION == 3)
				com.solderia.utils.Util.showToast(activity, "公文通知拉取失败，请稍候重试");
			else
				com.solderia.utils.Util.showToast(activity, "学校通知拉取失败，请稍候重试");
			//更新适配器数据
			if(activity.messages.size()>0){
				if(activity.adapter != null){
					activity.emptyView.setVisibility(View.GONE);
				}
				activity.adapter.notifyDataSetChanged();
			}else{
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.listView.setVisibility(View.GONE);
			}
			break;
			default:
				break;
		}
	}
};

/*
 * Opens the web page of a tapped notice using the rich-info URL of the entry at the same position
 * in the activity's messages. The page title is the official-document notice text when APP_VERSION
 * is 3, otherwise the school notice text.
 */
package com.solderia.smile;

import android.view.View;
import android.widget.AdapterView;

import com.solderia.logic.common.Configuration;
import com.solderia.logic.module.Message;

final class NotificationItemClickListener implements AdapterView.OnItemClickListener{
	final NotificationActivity activity;//活动实体
	NotificationItemClickListener(NotificationActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		//获取富信息
		Message.RichInfo msgRichInfo =
				activity.messages.get(position).getMsgRichInfo();
		//打开网页
		if(Configuration.APP_VERSION == 3)//公文
			activity.openWebPage("公文通知", msgRichInfo.getStrWebUrl());
		else
			activity.openWebPage("学校通知", msgRichInfo.getStrWebUrl());
	}
};

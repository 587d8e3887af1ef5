/*
 * Opens SendPcCommondActivity for a tapped notice. The message id of the entry at the same
 * position in the activity's messages goes in as the notify_id extra.
 */
package com.solderia.smile;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


final class NetHelperItemClickListener implements AdapterView.OnItemClickListener{
	final NetHelperActivity activity;//活动实体
	NetHelperItemClickListener(NetHelperActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent(activity,SendPcCommondActivity.class);
		intent.putExtra("notify_id",
				activity.messages.get(position).getUint64MsgId());
		activity.startActivity(intent);
	}
};

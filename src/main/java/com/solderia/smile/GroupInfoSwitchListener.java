/*
 * Reacts to the speaker switch, where checked means speaker playback and unchecked means earpiece.
 * It shows a toast naming the chosen mode, then passes the same flag to
 * GroupInfoActivity.setSpeakerMode.
 */
package com.solderia.smile;

import com.solderia.smile.ui.view.WiperSwitch;

final class GroupInfoSwitchListener implements WiperSwitch.OnChangedListener{
	final GroupInfoActivity activity;//活动实体
	GroupInfoSwitchListener(GroupInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onChanged(final boolean checked) {
		//切换为扬声器模式
		if(checked){
			com.solderia.utils.Util.showToast(activity,
					"切换为 扬声器模式 播放语音消息");
		}else{
			com.solderia.utils.Util.showToast(activity,"切换为 听筒模式 播放语音消息");
		}
		//设置扬声器
		GroupInfoActivity.setSpeakerMode(activity,checked);
	}
};

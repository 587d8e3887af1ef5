/*
 * Left-button callback of the command confirmation dialog: it shows a progress dialog, builds a
 * NetGuardInfo from the chosen action plus the event id, report info and context bytes of the
 * activity's commandInfo, and sends it for the user's uid, with the activity's handler receiving
 * the result.
 */
package com.solderia.smile;

import com.solderia.logic.LogicManager;
import com.solderia.logic.module.Message;

final class CommandConfirmListener implements BaseActivity.LeftButtonclickListener {
	final CommandSpinnerListener parent;
	private final int position;

	CommandConfirmListener(CommandSpinnerListener listener, int position) {
		parent = listener;
		this.position = position;
	}

	@Override
	public final void onLeftButtonClick() {
		parent.activity.showProgressDialog("正在发送命令中,请稍候...");
		Message.NetGuardInfo.Builder commandInfo = Message.NetGuardInfo.newBuilder();
		// Actions are one higher than spinner positions, so position 1 sends action 2.
		commandInfo.setUint32Action(position + 1);
		commandInfo.setUint32EventId(parent.activity.commandInfo.getUint32EventId());
		commandInfo.setStrReportInfo(parent.activity.commandInfo.getStrReportInfo());
		commandInfo.setBytesContext(parent.activity.commandInfo.getBytesContext());
		LogicManager.getMessageManager().sendGreenNetCommand(parent.activity.user.getUint64FromUid(), commandInfo.build(), parent.activity.handler);

	}
}

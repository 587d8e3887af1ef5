/*
 * Handles a tap on a notification row, and only messages that carry a verify request react. An
 * add-friend request is reported as already accepted when the current user's verify type is 0.
 * Otherwise a centered popup shows the request text and a spinner with accept and ignore choices.
 * Its confirm button passes the message, row position and popup to VerifyConfirmClickListener,
 * which acts on the chosen entry.
 */
package com.solderia.smile;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.solderia.logic.LogicManager;
import com.solderia.logic.module.Data;
import com.solderia.logic.module.Message;
import com.solderia.utils.Util;

final class NotifyItemClickListener implements AdapterView.OnItemClickListener {
	
	final NotifyMsgListActivity activity;
	
	NotifyItemClickListener(NotifyMsgListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		//判断来源类型,分别处理
		Message.CommonMsg commonMsg = activity.messages.get(position);
		// Rows without a verify request do nothing on tap.
		if(commonMsg.hasMsgVerifyReq()){
			Data.VerboseFriendCombine info = LogicManager.getAccountLogic().getCurrentUserInfo();
			// Both conditions must hold. Any other request type, or a nonzero verify type, falls
			// through to the popup.
			if((commonMsg.getMsgVerifyReq().getUint32VerifyType() == Message.VerifyType.VT_AddFriend) && 
					(info.getVerifyType() == 0)){ 
				Util.showToast(activity, "由于你的权限设置为无需验证，你已直接完成同意操作");
				return;
			}
			
			// Index 0 is the accept entry and index 1 the ignore entry. VerifyConfirmClickListener
			// tests the selected index, so this order must stay as it is.
			String[] items = { "同意", "忽略" };
			View popupChoiceView = LayoutInflater.from(activity).inflate(R.layout.notify_addfriend_view, null);
			Spinner choiceSpinner = (Spinner) popupChoiceView.findViewById(R.id.spinner);
			TextView contentText = (TextView) popupChoiceView.findViewById(R.id.content);
			contentText.setText(commonMsg.getMsgVerifyReq().getStrVerifyInfo());
			ArrayAdapter<String> aspnNames = new ArrayAdapter<String>(activity,
                    android.R.layout.simple_spinner_dropdown_item, items);
            aspnNames.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            choiceSpinner.setAdapter(aspnNames);
            Button btnConfirmSubmit = (Button) popupChoiceView.findViewById(R.id.confirmbtn);
			// The final true makes the popup focusable, so the spinner and the button can receive
			// input.
			final PopupWindow choicePopup = new PopupWindow(popupChoiceView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
			btnConfirmSubmit.setOnClickListener(new VerifyConfirmClickListener(this, choiceSpinner, commonMsg, position, choicePopup));
			choicePopup.setOutsideTouchable(true);
			// An outside touch may not close a PopupWindow that has no background, so an empty
			// BitmapDrawable is set together with setOutsideTouchable.
			choicePopup.setBackgroundDrawable(new BitmapDrawable());
			choicePopup.showAtLocation(activity.findViewById(R.id.notify_layout), Gravity.CENTER, 0, 0);
			choicePopup.update();
		}
	}
}

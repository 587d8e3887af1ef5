package com.solderia.mysmile.adapter;

import android.content.Context;

import com.solderia.logic.module.Message;

import java.util.List;

/** Broadcast (RichInfo) rows: the common message rows of type 5. */
public class CommonListviewNewsAdapter extends MessageCommonAdapter {

	public CommonListviewNewsAdapter(Context context, List<Message.CommonMsg> messages) {
		super(context, messages, Message.MessageType.MT_Broadcast.getNumber());
	}
}

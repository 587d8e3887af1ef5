/*
 * Decodes the reply to a friend-right change: the superclass parse runs first, then the
 * SetFriendRightRsp sub-message is read from mDataSvrProto and exposed through the getter.
 */
package com.solderia.logic.httpprotocols.setfriendright;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solderia.logic.httpprotocols.base.business.BaseBusinessResponse;
import com.solderia.logic.module.Data;

public class SetFriendRightResponse extends BaseBusinessResponse {
	
	public SetFriendRightResponse() {
	}
	
	/**
	 * Stays null until parseData has run.
	 */
	Data.SetFriendRightRsp mSetFriendRightRsp;
	
	public Data.SetFriendRightRsp getmSetFriendRightRsp() {
		return mSetFriendRightRsp;
	}
	
	@Override
	public void parseData() throws InvalidProtocolBufferException {
		super.parseData();
		mSetFriendRightRsp = mDataSvrProto.getSetFriendRightRspInfo();
	}
}

/*
 * Pulls the delete-friend reply out of the decoded server envelope once the base parsing has run,
 * and keeps it so callers can read the result through the getter.
 */
package com.solderia.logic.httpprotocols.friend.delfriend;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solderia.logic.httpprotocols.base.business.BaseBusinessResponse;
import com.solderia.logic.module.Data;

public class DelFriendResponse extends BaseBusinessResponse
{
	private Data.DelFriendRsp mDelFriendRsp;
	@Override
	public void parseData() throws InvalidProtocolBufferException
	{
		super.parseData();
		mDelFriendRsp = mDataSvrProto.getDelFriendRspInfo();
	}

	public Data.DelFriendRsp getmDelFriendRsp() {
		return mDelFriendRsp;
	}
}

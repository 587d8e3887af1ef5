/*
 * Pulls the verbose user-search reply out of the decoded server envelope once the base parsing has
 * run, and hands it to callers through getmSearchFriendRsp.
 */
package com.solderia.logic.httpprotocols.friend.searchfriend;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solderia.logic.httpprotocols.base.business.BaseBusinessResponse;
import com.solderia.logic.module.Data;

public class SearchFriendResponse extends BaseBusinessResponse
{
	private Data.GetVerboseUserInfoRsp mSearchUserVerboseRsp;
	@Override
	public void parseData() throws InvalidProtocolBufferException
	{
		super.parseData();
		// If the search reply field is unset, protobuf returns a default instance.
		mSearchUserVerboseRsp = mDataSvrProto.getSearchUserVerboseRspInfo();
	}

	/**
	 * Null until parseData has run.
	 */
	public Data.GetVerboseUserInfoRsp getmSearchFriendRsp() {
		return mSearchUserVerboseRsp;
	}

}

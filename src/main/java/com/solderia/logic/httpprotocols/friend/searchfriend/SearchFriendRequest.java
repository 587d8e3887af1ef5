/*
 * Builds a search request for a logged-in user. The inner search message collects search criteria
 * plus session and client details. Each search setter wraps that message in the shared envelope,
 * tags the command and re-serializes the body. Call initmDataBuilder before any setter. Set the
 * session and version details before the last search setter, because only the search setters
 * refresh the body.
 */
package com.solderia.logic.httpprotocols.friend.searchfriend;

import com.solderia.logic.httpprotocols.base.business.BaseLoginedBusinessRequest;
import com.solderia.logic.module.Data;

public class SearchFriendRequest extends BaseLoginedBusinessRequest
{

	/**
	 * Created by initmDataBuilder and keeps every value set so far, so setEmail followed by
	 * setPhoneNo sends both criteria in one body.
	 */
	private Data.SearchUserVerboseReq.Builder mSearchUserReqBuilder;

	public SearchFriendRequest(String sessionId, long systemId) {
		super(sessionId, systemId);
	}

	@Override
	public void initmDataBuilder()
	{
		mSearchUserReqBuilder = Data.SearchUserVerboseReq.newBuilder();
		
	}

	public void setEmail(String email)
	{
		mSearchUserReqBuilder.setEmail(email);
		mDataSvrProtoBuilder.setSearchUserVerboseReqInfo(mSearchUserReqBuilder.build());
		mDataSvrProtoBuilder.setEnumCmd(Data.DataSvrProto.Cmd.SearchUserVerbose);
        setBody(mDataSvrProtoBuilder.build().toByteString());
	}

	public void setPhoneNo(String phoneNo)
	{
		mSearchUserReqBuilder.setPhoneNo(phoneNo);
		mDataSvrProtoBuilder.setSearchUserVerboseReqInfo(mSearchUserReqBuilder.build());
		mDataSvrProtoBuilder.setEnumCmd(Data.DataSvrProto.Cmd.SearchUserVerbose);
        setBody(mDataSvrProtoBuilder.build().toByteString());
	}

	public void setRealName(String realName)
	{
		mSearchUserReqBuilder.setRealName(realName);
		mDataSvrProtoBuilder.setSearchUserVerboseReqInfo(mSearchUserReqBuilder.build());
		mDataSvrProtoBuilder.setEnumCmd(Data.DataSvrProto.Cmd.SearchUserVerbose);
        setBody(mDataSvrProtoBuilder.build().toByteString());
	}

	public void setTargetSystemId(Long targetSystemId)
	{
		mSearchUserReqBuilder.setTargetSystemId(targetSystemId);
		mDataSvrProtoBuilder.setSearchUserVerboseReqInfo(mSearchUserReqBuilder.build());
		mDataSvrProtoBuilder.setEnumCmd(Data.DataSvrProto.Cmd.SearchUserVerbose);
        setBody(mDataSvrProtoBuilder.build().toByteString());
        // The uid comes from the caller's own system id, set by setLoginedInfo, not from the
        // target id set just above.
        setUid(mSearchUserReqBuilder.getSystemId());
	}

	@Override
	public void setLoginedInfo(String sessionId, long systemId)
	{
		// This only changes the inner builder; the serialized body picks these values up at the
		// next search setter call.
		mSearchUserReqBuilder.setSessionId(sessionId);
		mSearchUserReqBuilder.setSystemId(systemId);
	}

	@Override
	public void setVersionAndClientType(String versionStr, int clientType)
	{
		mSearchUserReqBuilder.setClientType(clientType);
		mSearchUserReqBuilder.setVersionNo(versionStr);
	}
}

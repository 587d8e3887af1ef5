/*
 * Builds a logged-in request for the relation list: a GetRelationsReq holding session and system
 * id is wrapped in a DataSvrProto tagged GetRelations and serialized as the body.
 */
package com.solderia.logic.httpprotocols.relation;

import com.solderia.logic.httpprotocols.base.business.BaseLoginedBusinessRequest;
import com.solderia.logic.module.Data;

/**
 * @ClassName: GetRelationsRequest.java
 * @Description: 好友列表详细信息
 */
public class GetRelationsRequest extends BaseLoginedBusinessRequest {
	
	private Data.GetRelationsReq.Builder mGetRelationReqBuilder;
	
	public GetRelationsRequest(String sessionid,long loginSystemId) {
		super(sessionid, loginSystemId);
	}

	/**
	 * Must run before setLoginedInfo or setVersionAndClientType, since both write to this builder
	 * and would otherwise meet a null field.
	 */
	@Override
	public void initmDataBuilder() {
		mGetRelationReqBuilder = Data.GetRelationsReq.newBuilder();
	}

	@Override
	protected void setLoginedInfo(String sessionid, long loginSystemId) {
		mGetRelationReqBuilder.setSessionId(sessionid);
		mGetRelationReqBuilder.setSystemId(loginSystemId);

		mDataSvrProtoBuilder.setEnumCmd(Data.DataSvrProto.Cmd.GetRelations);
		mDataSvrProtoBuilder.setGetRelationsReqInfo(mGetRelationReqBuilder.build());
		// The body is serialized at this point, so builder fields set after this call do not reach
		// it.
		super.setBody(mDataSvrProtoBuilder.build().toByteString());
		super.setUid(loginSystemId);
		     
	}

	@Override
	public void setVersionAndClientType(String versionNo,int clienetType){
		mGetRelationReqBuilder.setClientType(clienetType);
		mGetRelationReqBuilder.setVersionNo(versionNo);
	}
}

/*
 * Decodes the relation list reply: the superclass parse runs first, then the GetRelationsRsp
 * sub-message is read from mDataSvrProto and exposed through getmRelationsRsp.
 */
package com.solderia.logic.httpprotocols.relation;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solderia.logic.httpprotocols.base.business.BaseBusinessResponse;
import com.solderia.logic.module.Data;

/** 
 * 好友列表详细信息回包
*/
public class GetRelationsResponse extends BaseBusinessResponse {
	
	public GetRelationsResponse() {

	}
	
	/**
	 * Stays null until parseData has run.
	 */
	Data.GetRelationsRsp mGetRelationRsp;
	
	public Data.GetRelationsRsp getmRelationsRsp() {
		return mGetRelationRsp;
	}
	
	@Override
	public void parseData() throws InvalidProtocolBufferException {
		super.parseData();
		mGetRelationRsp = mDataSvrProto.getGetRelationsRspInfo();
	}
}

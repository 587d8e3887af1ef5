/*
 * Decodes a parent registration reply: the superclass parse runs first, then the RegParentRsp
 * sub-message is taken from mDataSvrProto and exposed through the getter.
 */
package com.solderia.logic.httpprotocols.regist;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solderia.logic.httpprotocols.base.business.BaseBusinessResponse;
import com.solderia.logic.module.Data;

/** 
 * 家长注册回包
*/
public class ParentRegistResponse extends BaseBusinessResponse {
	
	public ParentRegistResponse() {
	}
	
	/**
	 * Stays null until parseData has run.
	 */
	Data.RegParentRsp mRegParentRsp;
	
	public Data.RegParentRsp getmRegParentRsp() {
		return mRegParentRsp;
	}
	
	@Override
	public void parseData() throws InvalidProtocolBufferException {
		super.parseData();
		mRegParentRsp= mDataSvrProto.getRegParentRspInfo();
	}
}

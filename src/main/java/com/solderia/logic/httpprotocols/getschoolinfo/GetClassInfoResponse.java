/*
 * Takes the class lookup reply from the decoded server envelope after the base parsing and keeps
 * it for getmRegGetClassRsp; it stays null until parseData runs.
 */
package com.solderia.logic.httpprotocols.getschoolinfo;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solderia.logic.httpprotocols.base.business.BaseBusinessResponse;
import com.solderia.logic.module.Data;

public class GetClassInfoResponse extends BaseBusinessResponse
{
	private Data.RegGetClassRsp mRegGetClassRsp;
	@Override
	public void parseData() throws InvalidProtocolBufferException
	{
		super.parseData();
		mRegGetClassRsp = mDataSvrProto.getRegGetClassRspInfo();
	}

	public Data.RegGetClassRsp getmRegGetClassRsp() {
		return mRegGetClassRsp;
	}

}

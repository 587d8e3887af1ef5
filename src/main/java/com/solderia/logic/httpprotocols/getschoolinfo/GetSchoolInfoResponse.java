/*
 * Takes the school lookup reply from the decoded server envelope after the base parsing and
 * exposes it through getmRegGetSchoolRsp.
 */
package com.solderia.logic.httpprotocols.getschoolinfo;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solderia.logic.httpprotocols.base.business.BaseBusinessResponse;
import com.solderia.logic.module.Data;

public class GetSchoolInfoResponse extends BaseBusinessResponse
{
	/**
	 * Package-private, so classes in this package can read it directly; null before parseData.
	 */
	Data.RegGetSchoolRsp mRegGetSchoolRsp;

	@Override
	public void parseData() throws InvalidProtocolBufferException
	{
		super.parseData();
		mRegGetSchoolRsp = mDataSvrProto.getRegGetSchoolRspInfo();
		
	}

	public Data.RegGetSchoolRsp getmRegGetSchoolRsp() {
		return mRegGetSchoolRsp;
	}

}

/*
 * Decodes the server reply to a find-password verification: the superclass parse runs first, then
 * the FindPasswdVerifyRsp sub-message is kept for callers to fetch through the getter.
 */
package com.solderia.logic.httpprotocols.password.resetpwd;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solderia.logic.httpprotocols.base.business.BaseBusinessResponse;
import com.solderia.logic.module.Data;

/** 
 * 找回密码以及重设密码
*/
public class ResetPwdResponse extends BaseBusinessResponse {
	
	public ResetPwdResponse() {
	}
	
	/**
	 * Stays null until parseData has run.
	 */
	Data.FindPasswdVerifyRsp mFindPasswdVerifyRsp;
	
	public Data.FindPasswdVerifyRsp getmFindPasswdVerifyRsp() {
		return mFindPasswdVerifyRsp;
	}
	
	@Override
	public void parseData() throws InvalidProtocolBufferException {
		super.parseData();
		mFindPasswdVerifyRsp= mDataSvrProto.getFindPasswdVerifyRspInfo();
	}
}

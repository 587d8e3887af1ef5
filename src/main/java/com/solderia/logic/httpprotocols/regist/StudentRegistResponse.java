/*
 * Decodes a student registration reply: the superclass parse runs first, then the RegStudentRsp
 * sub-message is taken from mDataSvrProto and exposed through the getter.
 */
package com.solderia.logic.httpprotocols.regist;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solderia.logic.httpprotocols.base.business.BaseBusinessResponse;
import com.solderia.logic.module.Data;

/** 
 * 学生注册回包
*/
public class StudentRegistResponse extends BaseBusinessResponse {
	
	public StudentRegistResponse() {
	}
	
	/**
	 * Stays null until parseData has run.
	 */
	Data.RegStudentRsp mRegStudentRsp;
	
	public Data.RegStudentRsp getmRegStudentRsp() {
		return mRegStudentRsp;
	}
	
	@Override
	public void parseData() throws InvalidProtocolBufferException {
		super.parseData();
		mRegStudentRsp= mDataSvrProto.getRegStudentRspInfo();
	}
}

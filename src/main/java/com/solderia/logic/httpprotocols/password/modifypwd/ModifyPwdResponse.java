package com.solderia.logic.httpprotocols.password.modifypwd;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solderia.logic.httpprotocols.base.business.BaseBusinessResponse;
import com.solderia.logic.module.Data;

/**
 * 修改密码回包
 */
public class ModifyPwdResponse extends BaseBusinessResponse {

    private Data.SetPasswdRsp mSetPasswdRsp;

    public Data.SetPasswdRsp getmSetPasswdRsp() {
        return mSetPasswdRsp;
    }

    @Override
    public void parseData() throws InvalidProtocolBufferException {
        super.parseData();
        mSetPasswdRsp = mDataSvrProto.getSetPasswdRspInfo();
    }
}

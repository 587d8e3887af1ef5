package com.solderia.logic.managers.schoolinfomanager;

import android.os.Handler;

import com.solderia.commonlogic.servermanager.BaseResponse;
import com.solderia.foundation.error.BaseError;
import com.solderia.logic.httpprotocols.getschoolinfo.GetClassInfoRequest;
import com.solderia.logic.httpprotocols.getschoolinfo.GetClassInfoResponse;
import com.solderia.logic.managers.base.BaseBusinessLogicManager;
import com.solderia.logic.module.Data;

/**
 * 注册时按学校拉取班级列表
 */
public class ClassInfoManager extends BaseBusinessLogicManager implements IClassInfoManagerInterface {

    @Override
    public void getClassInfo(Data.SchoolCombine s_combine, Handler handler) {
        GetClassInfoRequest request = new GetClassInfoRequest();
        request.setSchoolId(s_combine.getSchoolId());
        sendRequest(request, handler, getClass().getName(), _FUNC_());
    }

    @Override
    protected void onSuccessResponse(BaseResponse response, Handler handler) {
        if (response instanceof GetClassInfoResponse) {
            GetClassInfoResponse rsp = (GetClassInfoResponse) response;
            if (rsp.getmRegGetClassRsp().getErrCode() == 0) {
                handleresponse(80, rsp.getmRegGetClassRsp().getClassInfoList(), handler);
            } else {
                handleresponse(81, rsp.getmRegGetClassRsp().getErrString(), handler);
            }
        }
    }

    @Override
    protected BaseError onFailedResponse(BaseResponse response, Handler handler) {
        if (response instanceof GetClassInfoResponse) {
            handleresponse(81, (Object) null, handler);
        }
        return super.onFailedResponse(response, handler);
    }
}

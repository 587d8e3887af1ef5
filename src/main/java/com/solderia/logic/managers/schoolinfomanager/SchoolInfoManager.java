package com.solderia.logic.managers.schoolinfomanager;

import android.os.Handler;

import com.solderia.commonlogic.servermanager.BaseResponse;
import com.solderia.foundation.error.BaseError;
import com.solderia.logic.httpprotocols.getschoolinfo.GetSchoolInfoRequest;
import com.solderia.logic.httpprotocols.getschoolinfo.GetSchoolInfoResponse;
import com.solderia.logic.managers.base.BaseBusinessLogicManager;
import com.solderia.logic.module.notpbmessage.AreaInfo;

/**
 * 注册时按地区拉取学校列表
 */
public class SchoolInfoManager extends BaseBusinessLogicManager implements ISchoolInfoManagerInterface {

    @Override
    public void getSchoolInfo(AreaInfo areaInfo, Handler handler) {
        GetSchoolInfoRequest request = new GetSchoolInfoRequest();
        request.setAreaInfo(areaInfo);
        sendRequest(request, handler, getClass().getName(), _FUNC_());
    }

    @Override
    protected void onSuccessResponse(BaseResponse response, Handler handler) {
        if (response instanceof GetSchoolInfoResponse) {
            GetSchoolInfoResponse rsp = (GetSchoolInfoResponse) response;
            if (rsp.getmRegGetSchoolRsp().getErrCode() == 0) {
                handleresponse(78, rsp.getmRegGetSchoolRsp().getSchoolInfoList(), handler);
            } else {
                handleresponse(79, rsp.getmRegGetSchoolRsp().getErrString(), handler);
            }
        }
    }

    @Override
    protected BaseError onFailedResponse(BaseResponse response, Handler handler) {
        if (response instanceof GetSchoolInfoResponse) {
            handleresponse(79, (Object) null, handler);
        }
        return super.onFailedResponse(response, handler);
    }
}

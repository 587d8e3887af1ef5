/*
 * Asks the server whether a newer build exists for the installed version code, then posts the
 * answer through the caller's Handler. The request carries the given version code together with
 * Configuration.APP_VERSION. Both response hooks route into one helper, and a success flag decides
 * which result code it posts.
 */
package com.solderia.logic.managers.softversionmanager;

import android.os.Handler;

import com.solderia.commonlogic.servermanager.BaseResponse;
import com.solderia.foundation.error.BaseError;
import com.solderia.logic.common.Configuration;
import com.solderia.logic.httpprotocols.softversion.CheckSoftVersionRequest;
import com.solderia.logic.httpprotocols.softversion.CheckSoftVersionResponse;
import com.solderia.logic.managers.base.BaseBusinessLogicManager;

/**
 * <code>SoftVersionManager</code> 软件版本管理器
 */
public class SoftVersionManager extends BaseBusinessLogicManager implements ISoftVersionManagerInterface {
    @Override
    public void checkLatestSoftVersion(int verCode, Handler handler) {
        CheckSoftVersionRequest request = new CheckSoftVersionRequest();
        request.setVersionAndClientType(verCode, Configuration.APP_VERSION);
        this.sendRequest(request, handler, this.getClass().getName(), _FUNC_());
    }

    @Override
    protected BaseError onFailedResponse(BaseResponse response, Handler handler) {
        // The cast has no type check, so every response routed to this manager must be a
        // CheckSoftVersionResponse; code 125 is posted before the base failure handling runs.
        CheckSoftVersionResponse rsp = (CheckSoftVersionResponse) response;
        processCheckSoftVersionResponse(rsp, handler, false);
        return super.onFailedResponse(response, handler);
    }

    @Override
    protected void onSuccessResponse(BaseResponse response, Handler handler) {
        CheckSoftVersionResponse rsp = (CheckSoftVersionResponse) response;
        processCheckSoftVersionResponse(rsp, handler, true);
    }

    private void processCheckSoftVersionResponse(CheckSoftVersionResponse response, Handler handler, boolean isSuccess) {
        // Success posts 124 with the update reply object as its payload; failure posts 125 with no
        // payload.
        if (isSuccess)
            this.handleresponse(124, response.getmCheckUpdateRsp(), handler);
        else
            this.handleresponse(125, null, handler);
    }
}

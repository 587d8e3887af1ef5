package com.solderia.commonlogic.logicmanager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.solderia.commonlogic.servermanager.BasePbRequest;
import com.solderia.commonlogic.servermanager.BaseRequest;
import com.solderia.commonlogic.servermanager.BaseResponse;
import com.solderia.foundation.error.BaseError;

public abstract class BaseLogicManager {

    protected abstract void onSuccessResponse(BaseResponse response, Handler procHandler);

    protected BaseError onFailedResponse(BaseResponse response, Handler procHandler) {
        return response.getmError();
    }

    protected void handleresponse(int what, Object obj, Handler handler) {
        if (handler != null) {
            handler.obtainMessage(what, obj).sendToTarget();
        }
    }

    protected void handleresponse(int what, Bundle data, Handler handler) {
        if (handler != null) {
            Message msg = handler.obtainMessage(what);
            msg.setData(data);
            msg.sendToTarget();
        }
    }

    protected void sendRequest(BasePbRequest request, Handler procHandler, String className, String funcName) {
        request.setResponseListener(listener(procHandler));
        new ProtoRequestThread(this, className + "." + funcName, request).start();
    }

    protected void sendHttpRequest(BaseRequest request, Handler procHandler, String className, String funcName) {
        request.setResponseListener(listener(procHandler));
        new HttpRequestThread(this, className + "." + funcName, request).start();
    }

    protected String _FUNC_() {
        return new Throwable().getStackTrace()[1].getMethodName();
    }

    private BaseRequest.ResponseListener listener(final Handler procHandler) {
        return new BaseRequest.ResponseListener() {
            @Override
            public void onResponse(BaseResponse response, boolean success) {
                if (success) {
                    onSuccessResponse(response, procHandler);
                } else {
                    onFailedResponse(response, procHandler);
                }
            }
        };
    }
}

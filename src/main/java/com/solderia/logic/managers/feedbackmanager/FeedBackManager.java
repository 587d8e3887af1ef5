package com.solderia.logic.managers.feedbackmanager;

import android.os.Handler;

import com.solderia.commonlogic.servermanager.BaseResponse;
import com.solderia.foundation.error.BaseError;
import com.solderia.logic.LogicManager;
import com.solderia.logic.httpprotocols.feedback.FeedBackRequest;
import com.solderia.logic.httpprotocols.feedback.FeedBackResponse;
import com.solderia.logic.managers.base.BaseBusinessLogicManager;

/**
 * 主要用于反馈意见类
 */
public class FeedBackManager extends BaseBusinessLogicManager implements IFeedBackManagerInterface {
    
    /*
     * Purpose: 向服务器发送反馈信息内容
     * Exception: null
     */
    @Override
    public void feedback(String content, Handler procHandler) {
        // Every request carries the current session id and the current account system id.
        FeedBackRequest request = new FeedBackRequest(LogicManager.getAccountLogic().getCurrentSessionId(),
                LogicManager.getAccountLogic().getCurrentAccoutSystemId());
        request.setContent(content);
        sendRequest(request, procHandler, getClass().getName(), _FUNC_());
    }

    /*
     * Purpose: 请求失败的响应方法
     * Exception: null
     */
    @Override
    protected BaseError onFailedResponse(BaseResponse _response, Handler _procHandler) {
        // A failed request reports 28 with no message before the base class returns the response's
        // error.
        handleresponse(28, null, _procHandler);
        return super.onFailedResponse(_response, _procHandler);
    }

    @Override
    protected void onSuccessResponse(BaseResponse _response, Handler _procHandler) {
        FeedBackResponse response = (FeedBackResponse) _response;
        // errCode 0 reports 27; any other code reports 28 with the server's error string.
        if (response.getFeedBackRsp().getErrCode() == 0) {
            handleresponse(27, null, _procHandler);
        } else {
            handleresponse(28, response.getFeedBackRsp().getErrString(), _procHandler);
        }
    }

}

package com.solderia.logic.managers.base;

import android.os.Handler;

import com.solderia.commonlogic.logicmanager.BaseLogicManager;
import com.solderia.commonlogic.servermanager.BaseResponse;
import com.solderia.foundation.error.BaseError;

/**
 * 基础业务管理类。其他的所有的管理类都要继承自此类。统一处理相同逻辑。
 */
public abstract class BaseBusinessLogicManager extends BaseLogicManager {
    // 返回响应中携带的错误信息
    @Override
    protected BaseError onFailedResponse(BaseResponse _response, Handler _procHandler) {
        // Failure handling only passes on the error already carried by the response; subclasses do
        // their own reporting first and then call this.
        return _response.getmError();
    }
}

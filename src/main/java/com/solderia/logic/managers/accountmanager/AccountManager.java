package com.solderia.logic.managers.accountmanager;

import android.os.Handler;

import com.solderia.commonlogic.servermanager.BaseResponse;
import com.solderia.logic.managers.base.BaseBusinessLogicManager;
import com.solderia.logic.module.Data;

/**
 * 当前登录帐号：会话、系统号和个人信息
 */
public class AccountManager extends BaseBusinessLogicManager {

    private String mCurrentSessionId = "";
    private long mCurrentSystemId = 0;
    private Data.VerboseFriendCombine mCurrentUserInfo;

    public String getCurrentSessionId() {
        return mCurrentSessionId;
    }

    public Long getCurrentAccoutSystemId() {
        return mCurrentSystemId;
    }

    public Data.VerboseFriendCombine getCurrentUserInfo() {
        return mCurrentUserInfo;
    }

    public void setCurrentUserInfo(Data.VerboseFriendCombine userInfo) {
        mCurrentUserInfo = userInfo;
    }

    public void setCurrentAccount(String sessionId, long systemId) {
        mCurrentSessionId = sessionId;
        mCurrentSystemId = systemId;
    }

    public void clearCurrentAccount() {
        mCurrentSessionId = "";
        mCurrentSystemId = 0;
        mCurrentUserInfo = null;
    }

    @Override
    protected void onSuccessResponse(BaseResponse response, Handler handler) {
    }
}

package com.solderia.logic.managers.accountmanager;

import android.os.Handler;

import com.solderia.commonlogic.servermanager.BaseResponse;
import com.solderia.foundation.error.BaseError;
import com.solderia.logic.httpprotocols.setfriendright.SetFriendRightRequest;
import com.solderia.logic.httpprotocols.setfriendright.SetFriendRightResponse;
import com.solderia.logic.httpprotocols.userinfo.updateusericon.UpdateUserIconRequest;
import com.solderia.logic.httpprotocols.userinfo.updateusericon.UpdateUserIconResponse;
import com.solderia.logic.httpprotocols.userinfo.updateuserinfo.UpdateUserInfoRequest;
import com.solderia.logic.httpprotocols.userinfo.updateuserinfo.UpdateUserInfoResponse;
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

    public void updateUserInfo(UpdateUserInfoRequest.SEXTYPE sex, String birthday, String occupation, String location,
            String email, String interest, String realName, String signature, Handler handler) {
        UpdateUserInfoRequest request = new UpdateUserInfoRequest(mCurrentSessionId, mCurrentSystemId);
        request.setUserInfo(sex, birthday, occupation, location, email, interest, realName, signature);
        sendRequest(request, handler, getClass().getName(), _FUNC_());
    }

    public void updateUserIcon(String iconUrl, Handler handler) {
        UpdateUserIconRequest request = new UpdateUserIconRequest(mCurrentSessionId, mCurrentSystemId);
        request.setIconName(iconUrl);
        sendRequest(request, handler, getClass().getName(), _FUNC_());
    }

    public void updateFriendRight(SetFriendRightRequest.VERIFYTYPE verifyType, boolean autoAddFriend, boolean searchType,
            boolean recommendType, Handler handler) {
        SetFriendRightRequest request = new SetFriendRightRequest(mCurrentSessionId, mCurrentSystemId);
        request.setFriendRight(verifyType, autoAddFriend, searchType, recommendType);
        sendRequest(request, handler, getClass().getName(), _FUNC_());
    }

    /** Profile 2/3, avatar 4/5, friend right 6/7; a server error carries its text. */
    private void reportResult(BaseResponse response, Handler handler, boolean success) {
        int ok = response instanceof UpdateUserInfoResponse ? 2 : response instanceof UpdateUserIconResponse ? 4
                : response instanceof SetFriendRightResponse ? 6 : -1;
        if (ok < 0) {
            return;
        }
        if (!success) {
            handleresponse(ok + 1, null, handler);
            return;
        }
        int err;
        String errString;
        if (response instanceof UpdateUserInfoResponse) {
            err = ((UpdateUserInfoResponse) response).getmSetSelfInfoRsp().getErrCode();
            errString = ((UpdateUserInfoResponse) response).getmSetSelfInfoRsp().getErrString();
        } else if (response instanceof UpdateUserIconResponse) {
            err = ((UpdateUserIconResponse) response).getmSetUserIconRsp().getErrCode();
            errString = ((UpdateUserIconResponse) response).getmSetUserIconRsp().getErrString();
        } else {
            err = ((SetFriendRightResponse) response).getmSetFriendRightRsp().getErrCode();
            errString = ((SetFriendRightResponse) response).getmSetFriendRightRsp().getErrString();
        }
        handleresponse(err == 0 ? ok : ok + 1, err == 0 ? null : errString, handler);
    }

    @Override
    protected BaseError onFailedResponse(BaseResponse response, Handler handler) {
        reportResult(response, handler, false);
        return super.onFailedResponse(response, handler);
    }

    @Override
    protected void onSuccessResponse(BaseResponse response, Handler handler) {
        reportResult(response, handler, true);
    }
}

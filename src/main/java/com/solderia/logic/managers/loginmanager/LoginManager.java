package com.solderia.logic.managers.loginmanager;

import android.os.Handler;

import com.solderia.commonlogic.dao.DbManager;
import com.solderia.commonlogic.servermanager.BaseResponse;
import com.solderia.foundation.error.BaseError;
import com.solderia.logic.LogicManager;
import com.solderia.logic.httpprotocols.login.LoginRequest;
import com.solderia.logic.httpprotocols.login.LoginResponse;
import com.solderia.logic.httpprotocols.relation.GetRelationsRequest;
import com.solderia.logic.httpprotocols.relation.GetRelationsResponse;
import com.solderia.logic.managers.base.BaseBusinessLogicManager;
import com.solderia.logic.module.FriendSystemId;
import com.solderia.logic.module.GroupId;
import com.solderia.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录、注销与好友群关系刷新
 */
public class LoginManager extends BaseBusinessLogicManager {

    private String mSavedPwd;

    public void Login(String account, String password, LoginRequest.LOGINTYPE loginType, String versionName, String ip, Handler handler) {
        mSavedPwd = StringUtil.hashPassword(password);
        LoginRequest request = new LoginRequest();
        request.setLoginInfo(account, mSavedPwd, loginType, ip);
        sendRequest(request, handler, getClass().getName(), _FUNC_());
    }

    public void logout(Handler handler) {
        LogicManager.getAccountManager().clearCurrentAccount();
        mSavedPwd = null;
    }

    public void refreshRelation(Handler handler) {
        GetRelationsRequest request = new GetRelationsRequest(LogicManager.getAccountLogic().getCurrentSessionId(),
                LogicManager.getAccountLogic().getCurrentAccoutSystemId());
        sendRequest(request, handler, getClass().getName(), _FUNC_());
    }

    public void UpdateSavedDataWithNewPwd(String newPwd) {
        mSavedPwd = newPwd;
    }

    private void saveRelations(List<Long> friendIds, List<Long> groupIds) {
        List<FriendSystemId> friends = new ArrayList<FriendSystemId>();
        for (Long id : friendIds) {
            friends.add(new FriendSystemId(id));
        }
        List<GroupId> groups = new ArrayList<GroupId>();
        for (Long id : groupIds) {
            groups.add(new GroupId(id));
        }
        DbManager.getFriendSystemIdDao().deleteAll();
        DbManager.getFriendSystemIdDao().insertOrReplaceInTx(friends, false);
        DbManager.getGroupIdDao().deleteAll();
        DbManager.getGroupIdDao().insertOrReplaceInTx(groups, false);
    }

    private void processLoginResponse(LoginResponse response, Handler handler, boolean success) {
        if (!success) {
            handleresponse(9, null, handler);
        } else if (response.getmLoginRsp().getErrCode() != 0) {
            handleresponse(9, response.getmLoginRsp().getErrString(), handler);
        } else {
            long systemId = response.getmLoginRsp().getSystemId();
            LogicManager.getAccountManager().setCurrentAccount(response.getmLoginRsp().getSessionId(), systemId);
            DbManager.setCurrentUser(systemId);
            saveRelations(response.getmLoginRsp().getFriendSystemIdList(), response.getmLoginRsp().getGroupIdList());
            handleresponse(8, null, handler);
        }
    }

    private void processRelationsResponse(GetRelationsResponse response, Handler handler, boolean success) {
        if (!success) {
            handleresponse(127, null, handler);
        } else if (response.getmRelationsRsp().getErrCode() != 0) {
            handleresponse(127, response.getmRelationsRsp().getErrString(), handler);
        } else {
            saveRelations(response.getmRelationsRsp().getFriendSystemIdList(), response.getmRelationsRsp().getGroupIdList());
            handleresponse(126, null, handler);
        }
    }

    @Override
    protected void onSuccessResponse(BaseResponse response, Handler handler) {
        if (response instanceof LoginResponse) {
            processLoginResponse((LoginResponse) response, handler, true);
        } else if (response instanceof GetRelationsResponse) {
            processRelationsResponse((GetRelationsResponse) response, handler, true);
        }
    }

    @Override
    protected BaseError onFailedResponse(BaseResponse response, Handler handler) {
        if (response instanceof LoginResponse) {
            processLoginResponse((LoginResponse) response, handler, false);
        } else if (response instanceof GetRelationsResponse) {
            processRelationsResponse((GetRelationsResponse) response, handler, false);
        }
        return super.onFailedResponse(response, handler);
    }
}

package com.solderia.logic.managers.groupmanager;

import android.os.Handler;

import com.solderia.commonlogic.dao.DbManager;
import com.solderia.commonlogic.servermanager.BaseResponse;
import com.solderia.foundation.error.BaseError;
import com.solderia.logic.LogicManager;
import com.solderia.logic.httpprotocols.groupinfo.getgroup.GetGroupInfoRequest;
import com.solderia.logic.httpprotocols.groupinfo.getgroup.GetGroupInfoResponse;
import com.solderia.logic.managers.base.BaseBusinessLogicManager;
import com.solderia.logic.module.Data;
import com.solderia.logic.module.GroupId;
import com.solderia.logic.module.RecentContacts;

import java.util.ArrayList;
import java.util.List;

/**
 * Group logic: the local store of GROUP_ID/GROUP_COMBINE and the group info fetch (82/83).
 */
public class GroupManager extends BaseBusinessLogicManager {

    public Data.GroupCombine loadGroupCombine(long groupId) {
        return DbManager.getGroupCombineDao().load(groupId);
    }

    public List<Data.GroupCombine> loadMyGroupCombines() {
        List<Data.GroupCombine> groups = new ArrayList<Data.GroupCombine>();
        for (GroupId groupId : DbManager.getGroupIdDao().loadAll()) {
            Data.GroupCombine group = loadGroupCombine(groupId.getId());
            if (group != null) {
                groups.add(group);
            }
        }
        return groups;
    }

    public void setGroupUnreadMsgNum(long groupId, int num) {
        RecentContacts contact = DbManager.getRecentContactsDao().load(groupId);
        if (contact != null) {
            contact.setUnreadNum(num);
            DbManager.getRecentContactsDao().insertOrReplace(contact);
        }
    }

    public void getMyGroupInfo(Handler procHandler) {
        List<Long> ids = new ArrayList<Long>();
        for (GroupId groupId : DbManager.getGroupIdDao().loadAll()) {
            ids.add(groupId.getId());
        }
        getGroupInfo(ids, procHandler);
    }

    public void getGroupInfo(List<Long> groupIds, Handler procHandler) {
        GetGroupInfoRequest request = new GetGroupInfoRequest(LogicManager.b().getCurrentSessionId(),
                LogicManager.b().getCurrentAccoutSystemId());
        request.setGroupIds(groupIds);
        sendRequest(request, procHandler, getClass().getName(), _FUNC_());
    }

    @Override
    protected void onSuccessResponse(BaseResponse response, Handler procHandler) {
        if (response instanceof GetGroupInfoResponse) {
            Data.GetGroupInfoRsp rsp = ((GetGroupInfoResponse) response).getmGetGroupInfoRsp();
            if (rsp.getErrCode() == 0) {
                DbManager.getGroupCombineDao().insertOrReplaceInTx(rsp.getGroupInfoList());
                handleresponse(82, rsp.getGroupInfoList(), procHandler);
            } else {
                handleresponse(83, rsp.getErrString(), procHandler);
            }
        }
    }

    @Override
    protected BaseError onFailedResponse(BaseResponse response, Handler procHandler) {
        handleresponse(83, (Object) null, procHandler);
        return super.onFailedResponse(response, procHandler);
    }
}

package com.solderia.logic.managers.groupmanager;

import android.content.Intent;
import android.os.Handler;

import com.solderia.commonlogic.dao.DbManager;
import com.solderia.commonlogic.servermanager.BaseResponse;
import com.solderia.foundation.error.BaseError;
import com.solderia.logic.LogicManager;
import com.solderia.logic.httpprotocols.groupinfo.addmember.AddGroupMemberRequest;
import com.solderia.logic.httpprotocols.groupinfo.addmember.AddGroupMemberResponse;
import com.solderia.logic.httpprotocols.groupinfo.creategroup.permanent.CreatePermanentGroupRequest;
import com.solderia.logic.httpprotocols.groupinfo.creategroup.permanent.CreatePermanentGroupResponse;
import com.solderia.logic.httpprotocols.groupinfo.creategroup.temp.CreateTempGroupRequest;
import com.solderia.logic.httpprotocols.groupinfo.creategroup.temp.CreateTempGroupResponse;
import com.solderia.logic.httpprotocols.groupinfo.delmember.DelGroupMemberRequest;
import com.solderia.logic.httpprotocols.groupinfo.delmember.DelGroupMemberResponse;
import com.solderia.logic.httpprotocols.groupinfo.getgroup.GetGroupInfoRequest;
import com.solderia.logic.httpprotocols.groupinfo.getgroup.GetGroupInfoResponse;
import com.solderia.logic.httpprotocols.groupinfo.searchgroup.SearchGroupRequest;
import com.solderia.logic.httpprotocols.groupinfo.searchgroup.SearchGroupResponse;
import com.solderia.logic.httpprotocols.groupinfo.setgroupname.SetGroupNameRequest;
import com.solderia.logic.httpprotocols.groupinfo.setgroupname.SetGroupNameResponse;
import com.solderia.logic.managers.base.BaseBusinessLogicManager;
import com.solderia.logic.module.Data;
import com.solderia.logic.module.GroupId;
import com.solderia.logic.module.RecentContacts;
import com.solderia.logic.module.notpbmessage.AreaInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Group logic: the local store of GROUP_ID/GROUP_COMBINE and the group requests: info 82/83,
 * search 86/87, quit 88/89, add member 90/91, fixed group 92/93, temporary group 94/95, rename 96/97.
 */
public class GroupManager extends BaseBusinessLogicManager {
    public static final String REFRESH_RELATION_BROADCAST = "com.solderia.smile.notify.refreshrelation.broadcast";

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
        GetGroupInfoRequest request = new GetGroupInfoRequest(LogicManager.getAccountLogic().getCurrentSessionId(),
                LogicManager.getAccountLogic().getCurrentAccoutSystemId());
        request.setGroupIds(groupIds);
        sendRequest(request, procHandler, getClass().getName(), _FUNC_());
    }

    public void searchGroupById(Long groupId, Handler procHandler) {
        SearchGroupRequest request = new SearchGroupRequest(LogicManager.getAccountLogic().getCurrentSessionId(),
                LogicManager.getAccountLogic().getCurrentAccoutSystemId());
        request.setTargetGroupId(groupId);
        sendRequest(request, procHandler, getClass().getName(), _FUNC_());
    }

    public void addMemberToGroup(long groupId, List<Long> memberIds, String notifyInfo, Handler procHandler) {
        AddGroupMemberRequest request = new AddGroupMemberRequest(LogicManager.getAccountLogic().getCurrentSessionId(),
                LogicManager.getAccountLogic().getCurrentAccoutSystemId());
        request.setMembers(groupId, memberIds, notifyInfo);
        sendRequest(request, procHandler, getClass().getName(), _FUNC_());
    }

    public void createTempGroup(String groupName, List<Long> memberIds, Handler procHandler) {
        CreateTempGroupRequest request = new CreateTempGroupRequest(LogicManager.getAccountLogic().getCurrentSessionId(),
                LogicManager.getAccountLogic().getCurrentAccoutSystemId());
        request.setGroup(groupName, memberIds);
        sendRequest(request, procHandler, getClass().getName(), _FUNC_());
    }

    public void createPermanentGroup(AreaInfo areaInfo, Data.SchoolCombine school, String groupName,
            CreatePermanentGroupRequest.VERIFYTYPE verifyType, List<Long> memberIds, Handler procHandler) {
        CreatePermanentGroupRequest request = new CreatePermanentGroupRequest(LogicManager.getAccountLogic().getCurrentSessionId(),
                LogicManager.getAccountLogic().getCurrentAccoutSystemId());
        request.setGroup(areaInfo, school, groupName, verifyType, memberIds);
        sendRequest(request, procHandler, getClass().getName(), _FUNC_());
    }

    public void quitGroup(long groupId, String notifyInfo, Handler procHandler) {
        DelGroupMemberRequest request = new DelGroupMemberRequest(LogicManager.getAccountLogic().getCurrentSessionId(),
                LogicManager.getAccountLogic().getCurrentAccoutSystemId());
        List<Long> self = new ArrayList<Long>();
        self.add(LogicManager.getAccountLogic().getCurrentAccoutSystemId());
        request.setMembers(groupId, self, notifyInfo);
        sendRequest(request, procHandler, getClass().getName(), _FUNC_());
    }

    public void renameGroup(long groupId, String groupName, Handler procHandler) {
        SetGroupNameRequest request = new SetGroupNameRequest(LogicManager.getAccountLogic().getCurrentSessionId(),
                LogicManager.getAccountLogic().getCurrentAccoutSystemId());
        request.setGroupName(groupId, groupName);
        sendRequest(request, procHandler, getClass().getName(), _FUNC_());
    }

    private void addMyGroupId(long groupId) {
        DbManager.getGroupIdDao().insertOrReplace(new GroupId(groupId));
    }

    @Override
    protected void onSuccessResponse(BaseResponse response, Handler procHandler) {
        if (response instanceof SearchGroupResponse) {
            Data.GetGroupInfoRsp rsp = ((SearchGroupResponse) response).getmSearchGroupRsp();
            if (rsp.getErrCode() == 0) {
                handleresponse(86, rsp.getGroupInfoList(), procHandler);
            } else {
                handleresponse(87, rsp.getErrString(), procHandler);
            }
        } else if (response instanceof AddGroupMemberResponse) {
            Data.AddGroupMemberRsp rsp = ((AddGroupMemberResponse) response).getRsp();
            Data.AddGroupMemberReq req = ((AddGroupMemberRequest) response.getmRequest()).getReq();
            if (rsp.getErrCode() == 0) {
                if (req.getMemberSystemIdList().contains(req.getSystemId())) {
                    addMyGroupId(req.getGroupId());
                }
                handleresponse(90, (Object) null, procHandler);
            } else {
                handleresponse(91, rsp.getErrString(), procHandler);
            }
        } else if (response instanceof CreateTempGroupResponse) {
            Data.CreateTempGroupRsp rsp = ((CreateTempGroupResponse) response).getmCreateTempGroupRsp();
            if (rsp.getErrCode() == 0) {
                addMyGroupId(rsp.getGroupId());
                handleresponse(94, Long.valueOf(rsp.getGroupId()), procHandler);
            } else {
                handleresponse(95, rsp.getErrString(), procHandler);
            }
        } else if (response instanceof CreatePermanentGroupResponse) {
            Data.CreateFixedGroupRsp rsp = ((CreatePermanentGroupResponse) response).getRsp();
            if (rsp.getErrCode() == 0) {
                addMyGroupId(rsp.getGroupId());
                handleresponse(92, Long.valueOf(rsp.getGroupId()), procHandler);
            } else {
                handleresponse(93, rsp.getErrString(), procHandler);
            }
        } else if (response instanceof DelGroupMemberResponse) {
            Data.DelGroupMemberRsp rsp = ((DelGroupMemberResponse) response).getRsp();
            if (rsp.getErrCode() == 0) {
                long groupId = ((DelGroupMemberRequest) response.getmRequest()).getReq().getGroupId();
                DbManager.getGroupIdDao().deleteByKey(groupId);
                DbManager.getGroupCombineDao().deleteByKey(groupId);
                handleresponse(88, (Object) null, procHandler);
            } else {
                handleresponse(89, rsp.getErrString(), procHandler);
            }
        } else if (response instanceof SetGroupNameResponse) {
            Data.SetGroupNameRsp rsp = ((SetGroupNameResponse) response).getRsp();
            if (rsp.getErrCode() == 0) {
                Data.SetGroupNameReq req = ((SetGroupNameRequest) response.getmRequest()).getReq();
                Data.GroupCombine group = loadGroupCombine(req.getGroupId());
                if (group != null) {
                    DbManager.getGroupCombineDao().insertOrReplace(group.toBuilder().setGroupName(req.getGroupName()).build());
                }
                if (LogicManager.getContext() != null) {
                    LogicManager.getContext().sendBroadcast(new Intent(REFRESH_RELATION_BROADCAST));
                }
                handleresponse(96, req.getGroupName(), procHandler);
            } else {
                handleresponse(97, rsp.getErrString(), procHandler);
            }
        } else if (response instanceof GetGroupInfoResponse) {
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
        int what = 83;
        if (response instanceof SearchGroupResponse) {
            what = 87;
        } else if (response instanceof AddGroupMemberResponse) {
            what = 91;
        } else if (response instanceof CreateTempGroupResponse) {
            what = 95;
        } else if (response instanceof CreatePermanentGroupResponse) {
            what = 93;
        } else if (response instanceof DelGroupMemberResponse) {
            what = 89;
        } else if (response instanceof SetGroupNameResponse) {
            what = 97;
        }
        handleresponse(what, (Object) null, procHandler);
        return super.onFailedResponse(response, procHandler);
    }
}

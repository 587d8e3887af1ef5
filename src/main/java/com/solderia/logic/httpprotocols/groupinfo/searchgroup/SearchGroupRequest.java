/*
 * Builds a logged-in search-group request. Each public setter updates the search sub-message,
 * rebuilds the whole envelope with the SearchGroup command, and stores its bytes as the body and
 * the builder's system id as the uid. Because every setter serializes again, the body holds all
 * fields set so far. Session, system id, version and client type go into the builder without a
 * rebuild, so they reach the body only when a setter runs after them. initmDataBuilder must run
 * before any other method, since each one uses the builder.
 */
package com.solderia.logic.httpprotocols.groupinfo.searchgroup;

import com.solderia.logic.httpprotocols.base.business.BaseLoginedBusinessRequest;
import com.solderia.logic.module.Data;

/**
 * 搜索群的请求
 */
public class SearchGroupRequest extends BaseLoginedBusinessRequest
{
    /**
     * This builder is shared by all setters and keeps its fields across calls, so each new
     * envelope carries every earlier value.
     */
    private Data.SearchGroupReq.Builder mSearchGroupReqBuilder;
    
    public SearchGroupRequest(String sessionId, long systemId) {
        super(sessionId, systemId);
    }
    
    @Override
    public void initmDataBuilder()
    {
        mSearchGroupReqBuilder = Data.SearchGroupReq.newBuilder();
    }

    public void setGroupName(String groupName){
        mSearchGroupReqBuilder.setGroupName(groupName);
        mDataSvrProtoBuilder.setSearchGroupReqInfo(mSearchGroupReqBuilder.build());
        mDataSvrProtoBuilder.setEnumCmd(Data.DataSvrProto.Cmd.SearchGroup);
        super.setBody(mDataSvrProtoBuilder.build().toByteString());
        // The system id is read back from the builder. It is the value setLoginedInfo stored, or
        // the protobuf default of 0 if that has not run yet.
        super.setUid(mSearchGroupReqBuilder.getSystemId());
    }
    
    public void setGroupType(int groupType){
        mSearchGroupReqBuilder.setGroupType(groupType);
        mDataSvrProtoBuilder.setSearchGroupReqInfo(mSearchGroupReqBuilder.build());
        mDataSvrProtoBuilder.setEnumCmd(Data.DataSvrProto.Cmd.SearchGroup);
        super.setBody(mDataSvrProtoBuilder.build().toByteString());
        super.setUid(mSearchGroupReqBuilder.getSystemId());
    }
    
    /**
     * This parameter is a boxed Long, so passing null throws a NullPointerException when it is
     * unboxed. The same holds for setTargetGroupId.
     */
    public void setHostSystemId(Long hostSystemId){
        mSearchGroupReqBuilder.setHostSystemId(hostSystemId);
        mDataSvrProtoBuilder.setSearchGroupReqInfo(mSearchGroupReqBuilder.build());
        mDataSvrProtoBuilder.setEnumCmd(Data.DataSvrProto.Cmd.SearchGroup);
        super.setBody(mDataSvrProtoBuilder.build().toByteString());
        super.setUid(mSearchGroupReqBuilder.getSystemId());
    }
            
    @Override
    protected void setLoginedInfo(String sessionId, long systemId) {
        mSearchGroupReqBuilder.setSessionId(sessionId);
        mSearchGroupReqBuilder.setSystemId(systemId);
    }

    public void setTargetGroupId(Long groupId){
        mSearchGroupReqBuilder.setGroupId(groupId);
        mDataSvrProtoBuilder.setSearchGroupReqInfo(mSearchGroupReqBuilder.build());
        mDataSvrProtoBuilder.setEnumCmd(Data.DataSvrProto.Cmd.SearchGroup);
        super.setBody(mDataSvrProtoBuilder.build().toByteString());
        super.setUid(mSearchGroupReqBuilder.getSystemId());
    }
    
    @Override
    public void setVersionAndClientType(String versionNo, int clientType) {
        // Like setLoginedInfo, this only changes the builder; the body is not rebuilt here.
        mSearchGroupReqBuilder.setClientType(clientType);
        mSearchGroupReqBuilder.setVersionNo(versionNo);
    }
}

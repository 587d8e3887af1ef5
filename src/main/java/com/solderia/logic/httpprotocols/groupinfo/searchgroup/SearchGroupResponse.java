/*
 * Reads the search-group result from a server reply: after the base parseData call it takes the
 * search sub-message from mDataSvrProto.
 */
package com.solderia.logic.httpprotocols.groupinfo.searchgroup;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solderia.logic.httpprotocols.base.business.BaseBusinessResponse;
import com.solderia.logic.module.Data;

public class SearchGroupResponse extends BaseBusinessResponse
{
    /**
     * This field uses the GetGroupInfoRsp type, the same one GetGroupInfoResponse exposes, and
     * stays null until parseData runs.
     */
    private Data.GetGroupInfoRsp mSearchGroupRsp;

    /**
     * 获取mSearchGroupRsp
     */
    public Data.GetGroupInfoRsp getmSearchGroupRsp()
    {
        return mSearchGroupRsp;
    }
    
    @Override
    public void parseData() throws InvalidProtocolBufferException
    {
        super.parseData();
        mSearchGroupRsp = mDataSvrProto.getSearchGroupRspInfo();
    }
    
}

/*
 * Builds a status query for a list of user ids. setTargetIdList adds the ids to a GetStatusReq,
 * wraps it in a GetStatus command and serializes the envelope as the body.
 */
package com.solderia.logic.httpprotocols.status;

import com.solderia.logic.httpprotocols.base.status.BaseStatusRequest;
import com.solderia.logic.module.Status;

import java.util.List;

public class GetStatusRequest extends BaseStatusRequest {

    private Status.GetStatusReq.Builder mGetStatusBuilder;
    @Override
    public void initmDataBuilder() {
        mGetStatusBuilder = Status.GetStatusReq.newBuilder();
    }
    public void setTargetIdList(List<Long> targetIdList) {
        // addAllRptUid appends, so a second call resends the earlier ids too.
        mGetStatusBuilder.addAllRptUid(targetIdList);
        mStatusProtoBuilder.setEnumCmd(Status.StatusProto.Cmd.GetStatus);
        mStatusProtoBuilder.setGetStatusReq(mGetStatusBuilder.build());
        super.setBody(mStatusProtoBuilder.build().toByteString());
    }
}

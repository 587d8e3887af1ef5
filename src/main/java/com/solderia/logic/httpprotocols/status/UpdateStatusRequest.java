/*
 * Builds a request that sets one user's status. The constructor stores the uid, and setStatus adds
 * the status, wraps the SetStatusReq in a SetStatus command and serializes it as the body.
 */
package com.solderia.logic.httpprotocols.status;

import com.solderia.logic.httpprotocols.base.status.BaseStatusRequest;
import com.solderia.logic.module.Status;

public class UpdateStatusRequest extends BaseStatusRequest {

    private Status.SetStatusReq.Builder mSetStatusBuilder;

    public UpdateStatusRequest (long selfUid) {
        mSetStatusBuilder.setUint64Uid(selfUid);
    }

    @Override
    public void initmDataBuilder() {
        mSetStatusBuilder = Status.SetStatusReq.newBuilder();
    }

    /**
     * Each call rebuilds the body, so the latest status replaces any earlier one.
     */
    public void setStatus(Status.EStatus status) {
        mSetStatusBuilder.setEnumStatus(status);
        mStatusProtoBuilder.setEnumCmd(Status.StatusProto.Cmd.SetStatus);
        mStatusProtoBuilder.setSetStatusReq(mSetStatusBuilder.build());
        super.setBody(mStatusProtoBuilder.build().toByteString());
    }
}

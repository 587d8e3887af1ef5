/*
 * Builds a software update-check request. setVersionAndClientType maps an integer client type to
 * the enum, puts the version and that type into a CheckUpdateReq, wraps it in an UpdateProto with
 * the CheckUpdate command and serializes that as the body. setCmd routes the request under the
 * "UpdateSvr" command string.
 */
package com.solderia.logic.httpprotocols.softversion;

import com.solderia.logic.httpprotocols.base.update.BaseUpdateRequest;
import com.solderia.logic.module.Update;

public class CheckSoftVersionRequest extends BaseUpdateRequest {
    protected Update.CheckUpdateReq.Builder mCheckUpdateReqBuilder;
    @Override
    public void initmDataBuilder() {
        mCheckUpdateReqBuilder = Update.CheckUpdateReq.newBuilder();
    }

    @Override
    protected void setCmd() {
        mTransDataBuilder.setStrCmd("UpdateSvr");
    }

    public void setVersionAndClientType(int version, int clientType) {
        // client types: 1 = parent, 2 = student, 3 = teacher; anything else falls back to parent
        Update.EClientType eType = Update.EClientType.PARENT;
        switch (clientType) {
            case 1:
                eType = Update.EClientType.PARENT;
                break;
            case 2:
                eType = Update.EClientType.STUDENT;
                break;
            case 3:
                eType = Update.EClientType.TEACHER;
                break;
        }
        // Example: setVersionAndClientType(5, 3) sends version 5 with TEACHER, while a client type
        // of 0 or 4 sends PARENT.
        this.mCheckUpdateReqBuilder.setEnumType(eType);
        mCheckUpdateReqBuilder.setUint32Ver(version);
        mUpdateProtoBuilder.setEnumCmd(Update.UpdateProto.Cmd.CheckUpdate);
        mUpdateProtoBuilder.setCheckUpdateReq(mCheckUpdateReqBuilder.build());
        super.setBody(mUpdateProtoBuilder.build().toByteString());
    }
}

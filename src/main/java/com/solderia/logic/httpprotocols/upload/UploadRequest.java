/*
 * Extends the base request with a nullable message id that callers set and read back through plain
 * accessors.
 */
package com.solderia.logic.httpprotocols.upload;

import com.solderia.commonlogic.servermanager.BaseRequest;

public class UploadRequest extends BaseRequest {

    protected Long mMsgId;
    public Long getmMsgId() {
        return mMsgId;
    }

    public void setmMsgId(Long mMsgId) {
        this.mMsgId = mMsgId;
    }
}

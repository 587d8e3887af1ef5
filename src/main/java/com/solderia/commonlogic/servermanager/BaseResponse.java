package com.solderia.commonlogic.servermanager;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solderia.foundation.error.BaseError;

public class BaseResponse {
    protected byte[] mDataBuffer;
    protected BaseRequest mRequest;
    protected BaseError mError;

    public void parseData() throws InvalidProtocolBufferException {
    }

    public BaseError getmError() {
        return mError;
    }

    public BaseRequest getmRequest() {
        return mRequest;
    }
}

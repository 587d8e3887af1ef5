package com.solderia.foundation.error;

public class BaseError {
    public static final int ERR_NETWORK = -1;
    public static final int ERR_SERVER = -2;
    public static final int ERR_PARSE = -3;

    private final int mCode;
    private final String mMessage;

    public BaseError(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }

    @Override
    public String toString() {
        return mCode + ": " + mMessage;
    }
}

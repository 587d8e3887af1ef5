package com.solderia.commonlogic.servermanager;

import com.google.protobuf.ByteString;

import java.util.LinkedHashMap;
import java.util.Map;

public class BaseRequest {

    public static class RequestFileData {
        public String fileName;
        public String filePath;
        public String mimeType;
        public String fieldName;
    }

    /** Receives the response of one request; set by the logic manager that sends it. */
    public interface ResponseListener {
        void onResponse(BaseResponse response, boolean success);
    }

    protected ByteString mBody = ByteString.EMPTY;
    protected long mUid;
    protected String mUrl;
    protected final RequestFileData mFileData = new RequestFileData();
    protected final Map<String, String> mCookies = new LinkedHashMap<String, String>();
    private ResponseListener mListener;

    public BaseRequest() {
    }

    public void setBody(ByteString body) {
        mBody = body;
    }

    public ByteString getBody() {
        return mBody;
    }

    public void setUid(long uid) {
        mUid = uid;
    }

    public long getUid() {
        return mUid;
    }

    public void setmUrl(String url) {
        mUrl = url;
    }

    public String getmUrl() {
        return mUrl;
    }

    public RequestFileData getmFileData() {
        return mFileData;
    }

    public void addCookie(String name, String value) {
        mCookies.put(name, value);
    }

    public Map<String, String> getCookies() {
        return mCookies;
    }

    public void setResponseListener(ResponseListener listener) {
        mListener = listener;
    }

    public ResponseListener getResponseListener() {
        return mListener;
    }
}

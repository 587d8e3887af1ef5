/*
 * Pulls a file URL out of the raw upload reply text. parseData decodes mDataBuffer with the
 * platform default charset, trims the text as described below, then stores the result for
 * getmFileUrl and logs it.
 */
package com.solderia.logic.httpprotocols.upload;

import android.util.Log;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solderia.commonlogic.servermanager.BaseResponse;

public class UploadResponse extends BaseResponse {
    protected String mFileUrl = null;
    protected static final String SUB_STRING_HTTP = "http";
    protected static final String SUB_STRING_HTML = "\n</body>";

    public String getmFileUrl() {
        return mFileUrl;
    }

    @Override
    public void parseData() throws InvalidProtocolBufferException {
        String response = new String(mDataBuffer);
        // the file URL starts at "http" and ends before the closing body tag, if any
        if (response.contains(SUB_STRING_HTTP)) {
            // Cuts from the first "http", so "ok http/a.png\n</body>" becomes
            // "http/a.png\n</body>" here and then "http/a.png" after the next step.
            mFileUrl = response.substring(response.indexOf(SUB_STRING_HTTP));
            if (mFileUrl.contains(SUB_STRING_HTML)) {
                mFileUrl = mFileUrl.substring(0, mFileUrl.indexOf(SUB_STRING_HTML));
            }
        } else {
            // If the reply has no "http" at all, the whole reply text becomes the URL unchanged.
            mFileUrl = response;
        }

        Log.d("UploadResponse", "upload file success：" + mFileUrl);
    }
}

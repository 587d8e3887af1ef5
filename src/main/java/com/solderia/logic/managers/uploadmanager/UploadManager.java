/*
 * Uploads files over HTTP and reports the outcome to a caller-supplied handler. uploadFile and
 * uploadHeadFile each build an UploadRequest with the file data, an optional uid cookie and the
 * local message id, then hand it to sendHttpRequest. The base class later calls onSuccessResponse
 * or onFailedResponse. These post result code 55 for a returned URL or 56 for failure through
 * handleresponse. On success they attach an UploadInfo that pairs the URL with the message id read
 * back from the request. suffixToMime lets callers choose the MIME type they pass in.
 */
package com.solderia.logic.managers.uploadmanager;

import android.os.Handler;

import com.solderia.commonlogic.servermanager.BaseRequest;
import com.solderia.commonlogic.servermanager.BaseResponse;
import com.solderia.foundation.error.BaseError;
import com.solderia.foundation.net.NetworkService;
import com.solderia.logic.LogicManager;
import com.solderia.logic.httpprotocols.upload.UploadRequest;
import com.solderia.logic.httpprotocols.upload.UploadResponse;
import com.solderia.logic.managers.base.BaseBusinessLogicManager;

public class UploadManager extends BaseBusinessLogicManager
implements IUploadManager{

	/**
	 * Both endpoints share NetworkService.HOST and port 28080 and differ only in the cgi path.
	 */
	protected static final String POST_URL = "http://" + NetworkService.HOST +":28080/cgi-bin/upload";
    protected static final String POST_HEAD_URL = "http://" + NetworkService.HOST +":28080/cgi-bin/fix";

    /**
     * Lets the handler match a returned URL to the local message that started the upload.
     */
    public class UploadInfo {
        public String webUrl;
        public Long msgId;
    }
	
	//收到应答
	@Override
	protected void onSuccessResponse(BaseResponse httpResponse, Handler handler) {
		// The cast holds only for responses to the UploadRequest objects built by the two upload
		// methods below.
		UploadResponse respData = (UploadResponse) httpResponse;
		String fileUrl = respData.getmFileUrl();

        UploadInfo uploadInfo = new UploadInfo();
        uploadInfo.webUrl = fileUrl;
        // The message id is recovered from the originating request, where both upload methods
        // stored it.
        uploadInfo.msgId = ((UploadRequest)respData.getmRequest()).getmMsgId();

		// A response that succeeds but carries no URL is still reported as failure code 56, and it
		// keeps the message id.
		if (fileUrl != null) {
            handleresponse(55, uploadInfo, handler);
        }else {
			//通知UI表示上传失败
            handleresponse(56, uploadInfo, handler);
		}
	}

	@Override
	protected BaseError onFailedResponse(BaseResponse httpResponse, Handler handler) {
		//通知UI表示上传失败
        handleresponse(56, null, handler);
		return super.onFailedResponse(httpResponse, handler);
	}

    @Override
    public String suffixToMime(String suffix) {
        // Matching is exact and case-sensitive, so "jpg" gives "image/jpeg" but "JPG", null or any
        // unlisted suffix gives "".
        if (suffix == null)
            return "";

        if (suffix.equals("jpg") || suffix.equals("jpeg"))
            return "image/jpeg";
        if (suffix.equals("png"))
            return "image/png";
        if (suffix.equals("bmp"))
            return "image/bmp";
        if (suffix.equals("gif"))
            return "image/gif";

        if (suffix.equals("amr"))
            return "audio/amr";

        if (suffix.equals("avi") )
            return "video/x-msvideo";

        if (suffix.equals("mp4") )
            return "video/mpeg4";

        if (suffix.equals("mkv"))
            return "video/x-matroska";

        if (suffix.equals("rmvb") || suffix.equals("rm"))
            return "application/vnd.rn-realmedia";

        if (suffix.equals("3gp"))
            return "video/3gp";

        if (suffix.equals("wmv"))
            return "video/x-ms-wmv";

        return "";
    }

	@Override
    public void uploadFile(String fileName, String filePath, String mime
            , Handler handler, Long localMsgId) {
		// fieldName is the form field under which the file is sent.
		UploadRequest request = new UploadRequest();
		request.setmUrl(POST_URL);
		BaseRequest.RequestFileData fileData = request.getmFileData();
		fileData.fileName = fileName;
		fileData.filePath = filePath;
		fileData.mimeType = mime;
		fileData.fieldName = "file";

        Long systemid = LogicManager.getAccountLogic().getCurrentAccoutSystemId();

        // The uid cookie is attached only when the current account's system id is not 0.
        if(systemid != 0){
            request.addCookie("uid",String.valueOf(systemid));
        }

        // Stored on the request so onSuccessResponse can put it into UploadInfo.
        request.setmMsgId(localMsgId);

        sendHttpRequest(request, handler,
                this.getClass().getName(), _FUNC_());
	}

    @Override
    public void uploadHeadFile(String fileName, String filePath, String mime, Handler handler, Long localMsgId) {
        // Same steps as uploadFile, but the request goes to POST_HEAD_URL.
        UploadRequest request = new UploadRequest();
        request.setmUrl(POST_HEAD_URL);
        BaseRequest.RequestFileData fileData = request.getmFileData();
        fileData.fileName = fileName;
        fileData.filePath = filePath;
        fileData.mimeType = mime;
        fileData.fieldName = "file";

        Long systemid = LogicManager.getAccountLogic().getCurrentAccoutSystemId();

        if(systemid != 0){
            request.addCookie("uid",String.valueOf(systemid));
        }

        request.setmMsgId(localMsgId);

        sendHttpRequest(request, handler,
                this.getClass().getName(), _FUNC_());
	}
}

/*
 * Contract for sending a local file, or a head file, to the server, with a handler for results and
 * a local message id, plus a suffix-to-MIME lookup.
 */
package com.solderia.logic.managers.uploadmanager;

import android.os.Handler;

import com.solderia.logic.managers.base.IBaseBusinessLogicManagerInterface;

/**
 * 提供上传文件给服务端的功能
 */
public interface IUploadManager extends IBaseBusinessLogicManagerInterface{
    public void uploadFile(String fileName, String filePath, String mimeType
            , Handler handler, Long localMsgId);

    public void uploadHeadFile(String fileName, String filePath, String mimeType
            , Handler handler, Long localMsgId);

    /**
     * 获取后缀为mime
     */
    public String suffixToMime(String suffix);
}

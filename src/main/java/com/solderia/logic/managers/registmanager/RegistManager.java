package com.solderia.logic.managers.registmanager;

import android.os.Bundle;
import android.os.Handler;

import com.solderia.commonlogic.servermanager.BaseResponse;
import com.solderia.foundation.error.BaseError;
import com.solderia.logic.httpprotocols.regist.ParentRegistRequest;
import com.solderia.logic.httpprotocols.regist.ParentRegistResponse;
import com.solderia.logic.httpprotocols.regist.StudentRegistRequest;
import com.solderia.logic.httpprotocols.regist.StudentRegistResponse;
import com.solderia.logic.httpprotocols.userinfo.getstuinfo.GetStuInfoRequest;
import com.solderia.logic.httpprotocols.userinfo.getstuinfo.GetStuInfoResponse;
import com.solderia.logic.managers.base.BaseBusinessLogicManager;
import com.solderia.logic.module.notpbmessage.AreaInfo;
import com.solderia.utils.StringUtil;

import java.util.List;

/**
 * 家长、学生注册与按学号查学生姓名
 */
public class RegistManager extends BaseBusinessLogicManager {

    public static final String BUNDLE_KEY_STRSTUID = "strStuId";
    public static final String BUNDLE_KEY_STRSTUNAME = "strStuName";

    private String mRegPhoneNo;
    private String mRegPwd;

    public String getRegPhoneNo() {
        return mRegPhoneNo;
    }

    public String getRegPwd() {
        return mRegPwd;
    }

    public void registParent(String phoneNo, String email, String realName, String idCardNo, String password,
            List<String> childStudentIds, String verifyCode, int gender, Handler handler) {
        mRegPhoneNo = phoneNo;
        mRegPwd = password;
        ParentRegistRequest request = new ParentRegistRequest();
        request.setRegistInfo(phoneNo, email, realName, idCardNo, StringUtil.hashPassword(password), childStudentIds, verifyCode, gender);
        sendRequest(request, handler, getClass().getName(), _FUNC_());
    }

    public void registStudent(String phoneNo, String email, String realName, String studentId, String password,
            AreaInfo areaInfo, String schoolId, String classId, String verifyCode, int gender, Handler handler) {
        mRegPhoneNo = phoneNo;
        mRegPwd = password;
        StudentRegistRequest request = new StudentRegistRequest();
        request.setRegistInfo(phoneNo, email, realName, studentId, StringUtil.hashPassword(password), areaInfo, schoolId, classId, verifyCode, gender);
        sendRequest(request, handler, getClass().getName(), _FUNC_());
    }

    public void getStudentName(String studentId, Handler handler) {
        GetStuInfoRequest request = new GetStuInfoRequest();
        request.setStudentId(studentId);
        sendRequest(request, handler, getClass().getName(), _FUNC_());
    }

    private void processRegistResult(boolean success, int errCode, String errString, Handler handler) {
        if (success && errCode == 0) {
            handleresponse(14, null, handler);
        } else {
            handleresponse(15, success ? errString : null, handler);
        }
    }

    private void processStudentNameResponse(GetStuInfoResponse response, Handler handler, boolean success) {
        if (success && response.getmRegGetStudentInfoRsp().getErrCode() == 0) {
            Bundle bundle = new Bundle();
            bundle.putString(BUNDLE_KEY_STRSTUID, ((GetStuInfoRequest) response.getmRequest()).getStuId());
            bundle.putString(BUNDLE_KEY_STRSTUNAME, response.getmRegGetStudentInfoRsp().getRealName());
            handleresponse(18, bundle, handler);
        } else {
            handleresponse(19, success ? response.getmRegGetStudentInfoRsp().getErrString() : null, handler);
        }
    }

    @Override
    protected void onSuccessResponse(BaseResponse response, Handler handler) {
        if (response instanceof ParentRegistResponse) {
            ParentRegistResponse rsp = (ParentRegistResponse) response;
            processRegistResult(true, rsp.getmRegParentRsp().getErrCode(), rsp.getmRegParentRsp().getErrString(), handler);
        } else if (response instanceof StudentRegistResponse) {
            StudentRegistResponse rsp = (StudentRegistResponse) response;
            processRegistResult(true, rsp.getmRegStudentRsp().getErrCode(), rsp.getmRegStudentRsp().getErrString(), handler);
        } else if (response instanceof GetStuInfoResponse) {
            processStudentNameResponse((GetStuInfoResponse) response, handler, true);
        }
    }

    @Override
    protected BaseError onFailedResponse(BaseResponse response, Handler handler) {
        if (response instanceof ParentRegistResponse || response instanceof StudentRegistResponse) {
            processRegistResult(false, 0, null, handler);
        } else if (response instanceof GetStuInfoResponse) {
            processStudentNameResponse((GetStuInfoResponse) response, handler, false);
        }
        return super.onFailedResponse(response, handler);
    }
}

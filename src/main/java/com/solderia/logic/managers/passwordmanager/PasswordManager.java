/*
 * Sends password reset and password change requests and turns their replies into handler messages:
 * 110 or 111 for reset, 112 or 113 for change. modifyPassword hashes both passwords, keeps the new
 * hash and sends a request built from the current session and account system id. When a reply
 * arrives, onSuccessResponse or onFailedResponse picks the process method by response type. After
 * a successful change, the kept hash goes to the login logic.
 */
package com.solderia.logic.managers.passwordmanager;

import android.os.Handler;

import com.solderia.commonlogic.servermanager.BaseResponse;
import com.solderia.foundation.error.BaseError;
import com.solderia.logic.LogicManager;
import com.solderia.logic.httpprotocols.password.modifypwd.ModifyPwdRequest;
import com.solderia.logic.httpprotocols.password.modifypwd.ModifyPwdResponse;
import com.solderia.logic.httpprotocols.password.resetpwd.ResetPwdRequest;
import com.solderia.logic.httpprotocols.password.resetpwd.ResetPwdResponse;
import com.solderia.logic.managers.base.BaseBusinessLogicManager;
import com.solderia.utils.StringUtil;

public class PasswordManager extends BaseBusinessLogicManager implements IPassworManagerInterface{
	/**
	 * Hashed new password, held from sending the change request until its reply; a second
	 * modifyPassword before that reply replaces it.
	 */
	String mStrNewPwd;
	
	private void processModifyPwdResponse(ModifyPwdResponse modifyPwdResponse,final Handler handler, boolean bSuccess) {
		if (bSuccess) {
			// Error code 0 means the server accepted the change; any other code sends 113 with the
			// server's error string as obj.
			if (modifyPwdResponse.getmSetPasswdRsp().getErrCode() == 0) {
				//save the password when login again
				handleresponse(112, null, handler);
				LogicManager.getLoginLogic().UpdateSavedDataWithNewPwd(mStrNewPwd);
			} else {
				handleresponse(113,modifyPwdResponse.getmSetPasswdRsp().getErrString(), handler);
			}
		} else {
			// A failed reply carries no error string, so obj is null here.
			handleresponse(113, null, handler);
		}
	}

	private void processResetPwdResponse(ResetPwdResponse resetPwdResponse,final Handler handler, boolean bSuccess) {
		if (bSuccess) {
			if (resetPwdResponse.getmFindPasswdVerifyRsp().getErrCode() == 0) {
				handleresponse(110, null, handler);
			} else {
				handleresponse(111,resetPwdResponse.getmFindPasswdVerifyRsp().getErrString(), handler);
			}
		} else {
			handleresponse(111, null, handler);
		}
	}
	@Override
	public void modifyPassword(String oldPassword,String newPassword, Handler handler) {		
		mStrNewPwd=StringUtil.hashPassword(newPassword);
		ModifyPwdRequest request = new ModifyPwdRequest(LogicManager.getAccountLogic().getCurrentSessionId(), LogicManager.getAccountLogic().getCurrentAccoutSystemId());
		// The new hash comes first, then the old hash.
		request.setPassword(mStrNewPwd, StringUtil.hashPassword(oldPassword));
		sendRequest(request, handler, this.getClass().getName(), _FUNC_());
	}

	@Override
	protected BaseError onFailedResponse(BaseResponse response, Handler handler) {
		// Other response types pass straight to the base handler.
		if (response instanceof ModifyPwdResponse) {
			processModifyPwdResponse((ModifyPwdResponse) response, handler, false);
		} else if (response instanceof ResetPwdResponse) {
			processResetPwdResponse((ResetPwdResponse) response, handler, false);
		}

		return super.onFailedResponse(response, handler);
	}

	@Override
	protected void onSuccessResponse(BaseResponse response, Handler handler) {
		if (response instanceof ModifyPwdResponse) {
			processModifyPwdResponse((ModifyPwdResponse) response, handler, true);
		} else if (response instanceof ResetPwdResponse) {
			processResetPwdResponse((ResetPwdResponse) response, handler, true);
		}
	}

	@Override
	public void resetPassword(String strAccount, Handler handler) {
		// send the verify code to reset the password
		ResetPwdRequest request = new ResetPwdRequest();
		// The account string is passed as the verify code.
		request.setVerifyCode(strAccount);
		sendRequest(request, handler, this.getClass().getName(), _FUNC_());
	}

};

package com.solderia.logic.managers.passwordmanager;

import android.os.Handler;

import com.solderia.logic.managers.base.IBaseBusinessLogicManagerInterface;

/**
 * Results arrive on the given Handler as message codes: 110/111 for reset, 112/113 for modify. Any
 * payload is in Message.obj.
 */
public interface IPassworManagerInterface extends IBaseBusinessLogicManagerInterface {
	
	/**
	 * Forget password.
	 * 
	 * @param handler
	 *            The handler to response.Receive 110 on success or 111 on failure.Get Object from {@link android.os.Message
	 *            #obj}
	 */
	public void resetPassword(String strAccount, Handler handler);

	/**
	 * Modify password.
	 * 
	 * @param handler
	 *            The handler to response.Receive 112 on success or 113 on failure.Get Object from {@link android.os.Message
	 *            #obj}
	 */
	public void modifyPassword(String oldPassword,String newPassword, Handler handler);
}

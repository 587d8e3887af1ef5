/*
 * Business logic manager whose success callback is empty, so successful responses routed to it
 * trigger nothing here.
 */
package com.solderia.logic.managers.updatemanager;

import com.solderia.commonlogic.servermanager.BaseResponse;
import com.solderia.logic.managers.base.BaseBusinessLogicManager;

public class UpdateManager extends BaseBusinessLogicManager{

	@Override
	protected void onSuccessResponse(BaseResponse httpResponse, android.os.Handler handler) {
	}

}

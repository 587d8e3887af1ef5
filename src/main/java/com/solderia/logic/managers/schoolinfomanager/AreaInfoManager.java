/*
 * Serves a fixed in-memory list of area records; the constructor fills it once, and no server
 * request is sent for it.
 */
package com.solderia.logic.managers.schoolinfomanager;

import android.os.Handler;

import com.solderia.commonlogic.servermanager.BaseResponse;
import com.solderia.logic.managers.base.BaseBusinessLogicManager;
import com.solderia.logic.module.notpbmessage.AreaInfo;

import java.util.ArrayList;

public class AreaInfoManager extends BaseBusinessLogicManager implements IAreaInfoManagerInterface {

    ArrayList<AreaInfo> mAreaInfoList = new ArrayList<AreaInfo>();

    public AreaInfoManager() {
        mAreaInfoList.add(new AreaInfo("湖南", "1", "长沙", "11", "长沙县", "111"));
    }

    @Override
    public ArrayList<AreaInfo> getAllAreaInfo() {
        // Returns the live field rather than a copy, so any change a caller makes to the list is
        // seen by later callers.
        return mAreaInfoList;
    }

    @Override
    protected void onSuccessResponse(BaseResponse response, Handler handler) {

    }
}

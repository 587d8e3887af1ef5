/*
 * Declares a school-info lookup for one area, taking an AreaInfo such as AreaInfoManager supplies,
 * plus an Android Handler.
 */
package com.solderia.logic.managers.schoolinfomanager;

import android.os.Handler;

import com.solderia.logic.managers.base.IBaseBusinessLogicManagerInterface;
import com.solderia.logic.module.notpbmessage.AreaInfo;

public interface ISchoolInfoManagerInterface extends IBaseBusinessLogicManagerInterface {
    public void getSchoolInfo(AreaInfo areaInfo, Handler handler);
}

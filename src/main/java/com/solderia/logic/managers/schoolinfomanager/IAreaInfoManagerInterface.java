/*
 * Declares the lookup through which callers read the whole list of known areas.
 */
package com.solderia.logic.managers.schoolinfomanager;

import com.solderia.logic.managers.base.IBaseBusinessLogicManagerInterface;
import com.solderia.logic.module.notpbmessage.AreaInfo;

import java.util.ArrayList;

public interface IAreaInfoManagerInterface extends IBaseBusinessLogicManagerInterface {
    public ArrayList<AreaInfo> getAllAreaInfo();
}

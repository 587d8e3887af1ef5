/*
 * Declares a class-info lookup that takes a school combination and an Android Handler, in the same
 * Handler-based style as the other managers.
 */
package com.solderia.logic.managers.schoolinfomanager;

import android.os.Handler;

import com.solderia.logic.managers.base.IBaseBusinessLogicManagerInterface;
import com.solderia.logic.module.Data;

public interface IClassInfoManagerInterface extends IBaseBusinessLogicManagerInterface {
    public void getClassInfo(Data.SchoolCombine s_combine, Handler handler);
}

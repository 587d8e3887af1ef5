/*
 * Declares setting the current user's online status and fetching the online status for a list of
 * contacts.
 */
package com.solderia.logic.managers.statusreportmanager;

import android.os.Handler;

import com.solderia.logic.managers.base.IBaseBusinessLogicManagerInterface;
import com.solderia.logic.module.Status;

import java.util.List;

/**
 * <code>IStatusReportManagerInterface</code> 在线状态上报
 */
public interface IStatusReportManagerInterface extends IBaseBusinessLogicManagerInterface {

    /**
     * Sets one status value for the signed-in account.
     */
    public void setStatus(Status.EStatus status, Handler handler);

    /**
     * 获取联系人的在线信息
     */
    public void getStatus(List<Long> uidList, Handler handler);
}

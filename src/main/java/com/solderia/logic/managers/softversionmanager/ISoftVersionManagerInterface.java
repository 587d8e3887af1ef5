package com.solderia.logic.managers.softversionmanager;

import android.os.Handler;

/**
 * <code>ISoftVersionManagerInterface</code> 软件版本管理器
 */
public interface ISoftVersionManagerInterface {

    /**
     * 查询最新版本号
     *
     * @param verCode 当前安装apk版本号
     * @param handler 回调
     */
    public void checkLatestSoftVersion(int verCode, Handler handler);
}

package com.solderia.logic.managers.feedbackmanager;

import android.os.Handler;

import com.solderia.logic.managers.base.IBaseBusinessLogicManagerInterface;

/**
 * 提供的接口，主要用于反馈意见的发送
 * Exception: null
 */
public interface IFeedBackManagerInterface extends IBaseBusinessLogicManagerInterface {
    /**
     * Purpose: 向服务器发送项目组的反馈意见
     * Exception: null
     */
    public void feedback(String content, Handler procHandler);
}

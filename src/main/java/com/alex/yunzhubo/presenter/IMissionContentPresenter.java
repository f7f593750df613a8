/*
 * Declares mission list fetches keyed by type, taskId and currentPage, plus register and
 * unregister methods for the UI callback.
 */
package com.alex.yunzhubo.presenter;

import com.alex.yunzhubo.view.IMissionContentCallback;

/**
 * Role:任务列表页面接口
 */

public interface IMissionContentPresenter {
    /**
     * 获取任务列表，通过taskId
     */
    void getMissionList(int type, int taskId, int currentPage);
    /**
     * Takes the same three arguments as getMissionList, so the caller supplies the advanced page.
     */
    void getMoreMissionList(int type, int taskId, int currentPage);

    /**
     * 注册UI回调
     *
     * @param callback
     */
    void registerCallback(IMissionContentCallback callback);

    /**
     * 取消注册UI回调
     *
     * @param callback
     */
    void unregisterCallback(IMissionContentCallback callback);

}

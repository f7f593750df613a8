package com.alex.yunzhubo.presenter;

import com.alex.yunzhubo.view.IMissionDetailCallback;

/**
 * Fetches one mission by id with no paging. The result comes back through the callback.
 */
public interface IMissionDetailPresenter {

    /**
     * 获取任务详情
     * @param id
     */
    void getMissionDetail(int id);

    /**
     * 注册
     * @param callback
     */
    void registerCallback(IMissionDetailCallback callback);
    /**
     * 注销
     * @param callback
     */
    void unregisterCallback(IMissionDetailCallback callback);

}

package com.alex.yunzhubo.presenter;

import com.alex.yunzhubo.view.IMissionDetailPagerCallback;

/**
 * Paging goes through getMissionDetailPager itself, with the page number passed in each time.
 */
public interface IMissionDetailPagerPresenter {

    /**
     * 获取任务详情
     * @param status
     */
    void getMissionDetailPager(int status, int page);

    /**
     * 注册
     * @param callback
     */
    void registerCallback(IMissionDetailPagerCallback callback);
    /**
     * 注销
     * @param callback
     */
    void unregisterCallback(IMissionDetailPagerCallback callback);

}

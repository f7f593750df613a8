package com.alex.yunzhubo.presenter;

import com.alex.yunzhubo.view.IMineMissionPagerCallback;

/**
 * Both fetch calls take the page from the caller, so the caller tracks the current page for each
 * taskStatus.
 */
public interface IMineMissionPagerPresenter {

    /**
     * 注册
     * @param callback
     */
    void registerCallback(IMineMissionPagerCallback callback);
    /**
     * 注销
     * @param callback
     */
    void unregisterCallback(IMineMissionPagerCallback callback);


    /**
     * 获取我的任务
     * @param taskStatus
     * @param page
     */
    void getMineMissionPager(int taskStatus, int page);

    /**
     * 获取下一页任务
     * @param taskStatus
     * @param currentPage
     */
    void getMoreMineMissionPager(int taskStatus, int currentPage);
}

/*
 * Declares an initial fetch and a loaderMore fetch, both taking page and pageSize ints, plus
 * callback registration.
 */
package com.alex.yunzhubo.presenter;

import com.alex.yunzhubo.view.IInviteListCallback;

/**
 * 我的页面邀请详情页面接口
 */

public interface IInviteListPresenter {
    void getInviteList(int page, int pageSize);
    /**
     * The caller passes in which page to load.
     */
    void loaderMore(int page, int pageSize);
    /**
     * 注册
     * @param callback
     */
    void registerCallback(IInviteListCallback callback);
    /**
     * 注销
     * @param callback
     */
    void unregisterCallback(IInviteListCallback callback);
}

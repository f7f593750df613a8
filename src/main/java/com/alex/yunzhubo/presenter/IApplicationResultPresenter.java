package com.alex.yunzhubo.presenter;

import com.alex.yunzhubo.view.IApplyResultCallback;

/**
 * 申请结果接口
 */

public interface IApplicationResultPresenter {

    /**
     * The caller passes the page number on every call, so the caller must track which page to
     * request next.
     */
    void getApplyResult(int status, int currentPage, int pageSize);

    /**
     * 上拉加载
     * @param status 状态码
     * @param currentPage 当前页
     * @param pageSize 每页数量
     */
    void loaderMore(int status, int currentPage, int pageSize);

    /**
     * 注册
     * @param callback
     */
    void registerCallback(IApplyResultCallback callback);

    /**
     * 注销
     * @param callback
     */
    void unregisterCallback(IApplyResultCallback callback);
}

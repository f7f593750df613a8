/*
 * Declares a first fetch and a loaderMore, neither with parameters, plus register and unregister
 * methods for IHotItemCallback.
 */
package com.alex.yunzhubo.presenter;

import com.alex.yunzhubo.view.IHotItemCallback;

/**
 * Role:热门数据ItemIPresenter接口方法
 */

public interface IHotItemPresenter {

    /**
     * 搜索热词
     */
    void getHotItems();

    /**
     * Takes no arguments, so the paging position lives in the implementation.
     */
    void loaderMore();

    /**
     * 注册回调
     * @param callback
     */
    void registerCallback(IHotItemCallback callback);
    /**
     * 注销回调
     * @param callback
     */
    void unregisterCallback(IHotItemCallback callback);
}

/*
 * Declares a content fetch by category id, a loaderMore follow-up for the same id, and register
 * and unregister methods for the UI callback.
 */
package com.alex.yunzhubo.presenter;

import com.alex.yunzhubo.view.ICategoryPagerCallback;

/**
 * Role:ICategoryPagerPresenter接口
 */

public interface ICategoryPagerPresenter {

    /**
     * 根据分类id去获取分类页面的内容
     *
     * @param categoryId
     */
    void getContentByCategoryId(int categoryId);
    /**
     * Takes only the category id, so the current page position has to be tracked by the
     * implementation.
     */
    void loaderMore(int categoryId);

    /**
     * 注册UI回调
     *
     * @param callback
     */
    void registerCallback(ICategoryPagerCallback callback);

    /**
     * 取消注册UI回调
     *
     * @param callback
     */
    void unregisterCallback(ICategoryPagerCallback callback);
}

/*
 * Declares a void detail fetch by int id and a register and unregister pair for
 * IItemDetailsCallback.
 */
package com.alex.yunzhubo.presenter;

import com.alex.yunzhubo.view.IItemDetailsCallback;

public interface IItemDetailsPresenter {
    /**
     * 获取商品详情信息
     */
    void getItemDetails(int id);

    /**
     * 注册
     */
    void registerCallback(IItemDetailsCallback callback);
    /**
     * 注销
     */
    void unregisterCallback(IItemDetailsCallback callback);
}

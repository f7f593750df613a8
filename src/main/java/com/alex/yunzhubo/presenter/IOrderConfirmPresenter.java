/*
 * Declares area list and user address fetches; its registration methods are spelled
 * registerCallBack and unregisterCallBack, with a capital B.
 */
package com.alex.yunzhubo.presenter;

import com.alex.yunzhubo.view.IOrderConfirmCallback;

public interface IOrderConfirmPresenter {
    void getAreaList();

    void getUserAddress(int id);

    void registerCallBack(IOrderConfirmCallback callback);

    void unregisterCallBack(IOrderConfirmCallback callback);
}

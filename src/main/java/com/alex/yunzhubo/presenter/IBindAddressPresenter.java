/*
 * Declares area, address and single-address lookups, each returning void, together with register
 * and unregister methods for an IBindAddressCallback.
 */
package com.alex.yunzhubo.presenter;

import com.alex.yunzhubo.view.IBindAddressCallback;

/**
 * 绑定地址Presenter接口
 */

public interface IBindAddressPresenter {
    void registerCallback(IBindAddressCallback callback);

    void unregisterCallback(IBindAddressCallback callback);

    void  getAreaInfo();

    void getAddressInfo(int id);

    void getSingleAddress(int id);
}

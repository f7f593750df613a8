/*
 * Declares advertise info, title image and loaderMore fetches, all void and each taking one int,
 * plus register and unregister methods for IHomeAdvertiseCallback.
 */
package com.alex.yunzhubo.presenter;

import com.alex.yunzhubo.view.IHomeAdvertiseCallback;

/**
 * 首页广告区域方法
 */

public interface IHomeAdvertisePresenter {

    /**
     * 获取广告区域信息
     *
     * @param pageSize 传递默认页码
     */
    void getAdvertiseInfo(int pageSize);

    void getAdvertiseTitleImage(int pageSize);

    void loaderMore(int pageSize);

    void registerCallback(IHomeAdvertiseCallback callback);

    void unregisterCallback(IHomeAdvertiseCallback callback);
}

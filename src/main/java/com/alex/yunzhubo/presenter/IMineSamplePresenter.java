/*
 * Declares an initial fetch by userId and type and an onLoaderMore keyed only by page and
 * pageSize, plus register and unregister methods for IMineSampleCallback.
 */
package com.alex.yunzhubo.presenter;

import com.alex.yunzhubo.view.IMineSampleCallback;

/**
 * 我的页面申样接口
 */

public interface IMineSamplePresenter {

    void getMineSampleInfo(int userId, int type);

    /**
     * 加载下一页
     */
    void onLoaderMore(int page, int pageSize);

    /**
     * 注册
     *
     * @param callback
     */
    void registerCallback(IMineSampleCallback callback);

    /**
     * 注销
     *
     * @param callback
     */
    void unregisterCallback(IMineSampleCallback callback);

}

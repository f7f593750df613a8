/*
 * Declares a first fetch and a More variant, both taking status and type ints, plus register and
 * unregister methods.
 */
package com.alex.yunzhubo.presenter;

import com.alex.yunzhubo.view.IMineOrderCallback;

/**
 * 我的页面商品页面接口
 */

public interface IMineOrderPresenter {
    void getMineOrderList(int status, int type);

    /**
     * Has no page argument, so the implementation keeps track of the next page position.
     */
    void getMineOrderListMore(int status, int type);

    /**
     * 注册
     * @param callback
     */
    void registerCallback(IMineOrderCallback callback);
    /**
     * 注销
     * @param callback
     */
    void unregisterCallback(IMineOrderCallback callback);

}

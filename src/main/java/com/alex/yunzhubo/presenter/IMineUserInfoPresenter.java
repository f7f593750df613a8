/*
 * Declares one void user-info fetch by int userId, plus register and unregister methods for
 * IMineUserInfoCallback.
 */
package com.alex.yunzhubo.presenter;

import com.alex.yunzhubo.view.IMineUserInfoCallback;

/**
 * Role:我的页面个人信息页面接口
 */

public interface IMineUserInfoPresenter {
    void getMineUserInfo(int userId);

    /**
     * 注册
     *
     * @param callback
     */
    void registerCallback(IMineUserInfoCallback callback);

    /**
     * 注销
     *
     * @param callback
     */
    void unregisterCallback(IMineUserInfoCallback callback);

}

package com.alex.yunzhubo.presenter;

import com.alex.yunzhubo.view.IMineIncomeCallback;

/**
 * Role:我的页面佣金详情接口方法
 */

public interface IMineIncomePresenter {

    /**
     * 获取该用户的佣金详情
     * @param userId
     */
    void getUserCommission(int userId);
    /**
     * 注册
     * @param callback
     */
    void registerCallback(IMineIncomeCallback callback);
    /**
     * 注销
     * @param callback
     */
    void unregisterCallback(IMineIncomeCallback callback);

}

/*
 * Declares first-page and next-page fetches that both take an int page and a String pageSize, plus
 * callback registration.
 */
package com.alex.yunzhubo.presenter;

import com.alex.yunzhubo.view.IDetailIncomeCallback;

/**
 * 提现详情页面接口
 */

public interface IDetailIncomePresenter {

    void getDetailIncome(int page, String pageSize);
    void onLoaderMore(int page, String pageSize);

    void registerCallback(IDetailIncomeCallback callback);

    void unregisterCallback(IDetailIncomeCallback callback);
}

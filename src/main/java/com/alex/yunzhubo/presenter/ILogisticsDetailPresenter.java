/*
 * Declares one void detail fetch by int id, together with register and unregister methods for its
 * callback.
 */
package com.alex.yunzhubo.presenter;

import com.alex.yunzhubo.view.ILogisticsDetailCallback;

/**
 * 物流详情
 */

public interface ILogisticsDetailPresenter {

    void getLogisticsDetail(int id);

    void registerCallback(ILogisticsDetailCallback callback);
    void unregisterCallback(ILogisticsDetailCallback callback);
}

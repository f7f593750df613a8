/*
 * Declares three void logistics lookups, two keyed by id and one by type, which share a single
 * ILogisticsCallback registration pair.
 */
package com.alex.yunzhubo.presenter;

import com.alex.yunzhubo.view.ILogisticsCallback;

/**
 * 查看物流
 */
public interface ILogisticsPresenter {
    void getMineOrderLogistics(int id);

    void getLogisticsInfo(int type);

    void getMissionLogistics(int id);
    void registerCallback(ILogisticsCallback callback);
    void unregisterCallback(ILogisticsCallback callback);
}

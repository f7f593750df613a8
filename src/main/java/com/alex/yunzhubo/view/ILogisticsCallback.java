/*
 * Callback contract with three success methods over different models (LogisticsInfo entries, a
 * MissionLogisticsResult DataBean and MineOrderInfo rows), plus a single error method and a single
 * empty method.
 */
package com.alex.yunzhubo.view;

import com.alex.yunzhubo.model.LogisticsInfo;
import com.alex.yunzhubo.model.MineOrderInfo;
import com.alex.yunzhubo.model.MissionLogisticsResult;

import java.util.List;

public interface ILogisticsCallback {
    void onLogisticsInfoLoaded(List<LogisticsInfo.DataBean>result);
    void onMissionLogisticsLoaded(MissionLogisticsResult.DataBean result);
    void onMineOrderLogisticsLoaded(List<MineOrderInfo.Data.Rows> result);
    void onLoadedError();
    void onLoadedEmpty();
}

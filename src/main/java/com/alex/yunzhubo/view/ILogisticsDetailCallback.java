/*
 * Callback contract that delivers a list of LogisticsDetailResult entries, or an error or empty
 * signal.
 */
package com.alex.yunzhubo.view;

import com.alex.yunzhubo.model.LogisticsDetailResult;

import java.util.List;

public interface ILogisticsDetailCallback {
    void onLogisticsDetailInfoLoaded(List<LogisticsDetailResult.Data>result);
    void onLoadedError();
    void onLoadedEmpty();
}

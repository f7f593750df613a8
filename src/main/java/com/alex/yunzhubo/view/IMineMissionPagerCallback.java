/*
 * Callback contract for paged MineMission rows, with success, error and empty methods for the
 * first load and for loading more; getCategoryId returns a value from the implementer.
 */
package com.alex.yunzhubo.view;

import com.alex.yunzhubo.model.MineMission;

import java.util.List;

public interface IMineMissionPagerCallback {
    void onMineMissionPagerLoaded(List<MineMission.DataBean.RowsBean> result);
    void onLoadedError();
    void onLoadedEmpty();
    void onLoadedMore(List<MineMission.DataBean.RowsBean> result);
    void onLoadedMoreError();
    void onLoadedMoreEmpty();
    int getCategoryId();
}

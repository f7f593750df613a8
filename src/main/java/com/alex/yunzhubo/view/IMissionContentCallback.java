/*
 * Callback contract for paged MissionContentList rows, with success, error and empty methods for
 * the first load and for loading more, plus getCategoryId, which returns a value from the
 * implementer.
 */
package com.alex.yunzhubo.view;

import com.alex.yunzhubo.model.MissionContentList;

import java.util.List;

public interface IMissionContentCallback {
    void onMissionContentLoaded(List<MissionContentList.DataBean.RowsBean> result);
    void onMoreMissionContentLoaded(List<MissionContentList.DataBean.RowsBean> result);
    void onLoadedError();
    int getCategoryId();
    void onLoadedEmpty();
    void onLoadedMoreError();
    void onLoadedMoreEmpty();
}

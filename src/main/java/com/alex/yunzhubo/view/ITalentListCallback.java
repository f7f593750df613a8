/*
 * Callback contract for paged TalentListResult rows, with success, error and empty methods for the
 * first load and for loading more.
 */
package com.alex.yunzhubo.view;

import com.alex.yunzhubo.model.TalentListResult;

import java.util.List;

public interface ITalentListCallback {
    void onTalentListLoaded(List<TalentListResult.DataBean.RowsBean>result);
    void onLoaderMore(List<TalentListResult.DataBean.RowsBean>result);
    void onLoadedEmpty();
    void onLoaderMoreEmpty();
    void onLoadedError();
    void onLoaderMoreError();

}

/*
 * Callback contract with success, error and empty methods for a first load of ApplicationResult
 * data, and a matching set for loading more rows.
 */
package com.alex.yunzhubo.view;

import com.alex.yunzhubo.model.ApplicationResult;

import java.util.List;

public interface IApplyResultCallback {
    void onApplyResultLoaded(ApplicationResult.DataBean result);

    void onLoadedError();

    void onLoadedEmpty();

    void onLoaderMore(List<ApplicationResult.DataBean.RowsBean> result);

    void onLoaderMoreEmpty();

    void onLoaderMoreError();

    /**
     * Unlike the other methods, this one returns a value supplied by the implementer instead of
     * receiving one.
     */
    int getCategoryId();
}

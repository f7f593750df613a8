/*
 * Callback contract for HotItem rows, with success, error and empty methods for the first load and
 * for loading more.
 */
package com.alex.yunzhubo.view;

import com.alex.yunzhubo.model.HotItem;

import java.util.List;

public interface IHotItemCallback {

    void onHotItemsLoaded(List<HotItem.DataBean.RowsBean> result);
    void onLoadedError();
    void onLoadedEmpty();
    void onLoaderMore(List<HotItem.DataBean.RowsBean> result);
    void onLoaderMoreError();
    void onLoaderMoreEmpty();
}

/*
 * Callback contract for paged search results as HomeContent rows, with success, error and empty
 * methods for the first load and for loading more, plus a method for loaded Histories and a
 * deletion signal that carries no data.
 */
package com.alex.yunzhubo.view;

import com.alex.yunzhubo.model.Histories;
import com.alex.yunzhubo.model.HomeContent;

import java.util.List;

public interface ISearchCallback {
    void onSearchResultLoaded(List<HomeContent.DataBean.RowsBean> result);

    void onLoadedError();

    void onLoadedEmpty();

    void onLoaderMore(List<HomeContent.DataBean.RowsBean> result);

    void onLoaderMoreEmpty();

    void onLoaderMoreError();

    void onHistoriesLoaded(Histories histories);

    void onHistoriesDeleted();
}

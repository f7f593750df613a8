/*
 * Callback contract using the same MineSample entry type and category-id query as the package
 * callback, but with LoaderMore in place of LoadedMore in its method names.
 */
package com.alex.yunzhubo.view;

import com.alex.yunzhubo.model.MineSample;

import java.util.List;

public interface IMineSampleCallback {

    void onMineSampleInfoLoaded(List<MineSample.DataBeanX.DataBean> result);
    void onLoaderMore(List<MineSample.DataBeanX.DataBean> result);
    void onLoadedError();
    void onLoaderMoreError();
    void onLoadedEmpty();
    void onLoaderMoreEmpty();
    int getCategoryId();
}

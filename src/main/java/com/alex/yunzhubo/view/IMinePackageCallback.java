/*
 * Callback contract for paged MineSample DataBeanX.DataBean entries, with success, error and empty
 * methods per load kind; getCategoryId returns a value from the implementer.
 */
package com.alex.yunzhubo.view;

import com.alex.yunzhubo.model.MineSample;

import java.util.List;

public interface IMinePackageCallback {

    void onMinePackageInfoLoaded(List<MineSample.DataBeanX.DataBean> result);
    void onLoadedMore(List<MineSample.DataBeanX.DataBean> result);
    void onLoadedError();
    void onLoadedMoreError();
    void onLoadedEmpty();
    void onLoadedMoreEmpty();
    int getCategoryId();
}

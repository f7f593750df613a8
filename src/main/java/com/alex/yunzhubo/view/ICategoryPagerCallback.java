/*
 * Callback contract for paged HomeContent rows in which the first-load success, error and empty
 * methods mirror a second set for loading more. The getCategoryId method returns a value supplied
 * by the implementer rather than receiving one.
 */
package com.alex.yunzhubo.view;

import com.alex.yunzhubo.model.HomeContent;

import java.util.List;

public interface ICategoryPagerCallback {

    /**
     * 加载成功
     * @param result
     */
    void onContentLoaded(List<HomeContent.DataBean.RowsBean> result);

    /**
     * 加载错误
     */
    void onLoadedError();

    /**
     * 加载数据为空
     */
    void onLoadedEmpty();

    /**
     * 加载更多
     * @param result
     */
    void onLoaderMore(List<HomeContent.DataBean.RowsBean> result);

    /**
     * 加载更多错误
     */
    void onLoaderMoreError();

    /**
     * 加载更多为空
     */
    void onLoaderMoreEmpty();

    /**
     * 获取当前内容分类ID
     * @return
     */
    int getCategoryId();
}

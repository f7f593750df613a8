/*
 * Callback contract for home page content: the whole HomePagerContent object, a list of its nested
 * FeAdvertItemsBean entries, error and empty signals, and refresh success and failure methods that
 * carry no data.
 */
package com.alex.yunzhubo.view;

import com.alex.yunzhubo.model.HomePagerContent;

import java.util.List;

public interface IHomeCallback {
    /**
     * 获取homePagerContent内容
     *
     * @param result
     */
    void onHomePagerContentLoaded(HomePagerContent result);

    /**
     * 加载错误
     */
    void onLoadedError();

    /**
     * 数据为空
     */
    void onLoadedEmpty();

    /**
     * 轮播图列表
     *
     * @param result
     */
    void onLooperListLoaded(List<HomePagerContent.DataBean.FeAdvertItemsBean> result);

    /**
     * 刷新
     */
    void onRefresh();

    /**
     * 刷新错误
     */
    void onRefreshError();


}

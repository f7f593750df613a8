/*
 * Callback contract fed by several loads: recommended talent rows for the first page and for
 * loading more, a MasterAdResult list, PdCategoryType entries and an area list. Error and empty
 * signals come in two sets, one plain and one for loading more. The ad, category and area methods
 * have no error or empty methods named for them.
 */
package com.alex.yunzhubo.view;

import com.alex.yunzhubo.model.Area;
import com.alex.yunzhubo.model.MasterAdResult;
import com.alex.yunzhubo.model.PdCategoryType;
import com.alex.yunzhubo.model.RecommendTalentList;

import java.util.List;

public interface IMasterCallback {
    /**
     * 推荐达人
     * @param result
     */
    void onRecommendAnchorLoaded(List<RecommendTalentList.DataBean.RowsBean> result);

    /**
     * 获取达人广告组
     * @param result
     */
    void onMasterAdLoaded(List<MasterAdResult.DataBean> result);

    /**
     * 平台分类
     * @param result
     */
    void onPdCategoryLoaded(List<PdCategoryType.DataBean> result);

    /**
     * 地区
     * @param result
     */
    void onAreaLoaded(List<Area.AreaListBean> result);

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
    void onLoaderMore(List<RecommendTalentList.DataBean.RowsBean> result);

    /**
     * 加载更多错误
     */
    void onLoaderMoreError();

    /**
     * 加载更多为空
     */
    void onLoaderMoreEmpty();
}

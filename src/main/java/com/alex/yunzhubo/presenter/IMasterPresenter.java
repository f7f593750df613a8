/*
 * Declares area and getPdCategoryType fetches, a recommend-anchor list with its loaderMore
 * variant, an ad fetch, and callback registration.
 */
package com.alex.yunzhubo.presenter;

import com.alex.yunzhubo.view.IMasterCallback;

/**
 * 申请达人接口
 */

public interface IMasterPresenter {

    void getArea();

    void getPdCategoryType();

    //获取推荐达人
    void getRecommendAnchor();

    //上拉加载推荐达人
    void loaderMoreRecommendAnchor();

    //获取广告区域资源
    void getMasterAd();

    void registerCallback(IMasterCallback callback);
    void unregisterCallback(IMasterCallback callback);
}

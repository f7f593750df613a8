/*
 * Declares a recommend-mission fetch, an ad fetch and a mission-type fetch by userId, all void,
 * plus callback registration.
 */
package com.alex.yunzhubo.presenter;

import com.alex.yunzhubo.view.IMissionCallback;

/**
 * Role:任务页面Presenter接口
 */

public interface IMissionPresenter {

    void getRecommendMission();

    /**
     * 获取广告位方法
     */
    void getMineMissionAd();

    void getMissionType(int userId);

    /**
     * 注册
     * @param callback
     */
    void registerCallback(IMissionCallback callback);

    /**
     * 注销
     * @param callback
     */
    void unregisterCallback(IMissionCallback callback);
}

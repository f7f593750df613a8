package com.alex.yunzhubo.presenter;

import com.alex.yunzhubo.view.IHomeCallback;

/**
 * Role:IHomePresenter接口
 */

public interface IHomePresenter {

    /**
     * 获取分类页面内容的方法
     */
    void getHomePagerContent();

    /**
     * 刷新
     *
     */
    void homeRefresh();

    /**
     * 注册UI回调
     *
     * @param callback
     */
    void registerCallback(IHomeCallback callback);

    /**
     * 取消UI回调接口
     *
     * @param callback
     */
    void unregisterCallback(IHomeCallback callback);

}

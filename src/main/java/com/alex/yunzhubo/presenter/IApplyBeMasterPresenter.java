/*
 * Declares void fetches for area info, getPdCategoryNo and getVideoResponse by string. Because
 * none of them returns a value, results must reach callers some other way, such as the registered
 * IApplyBeMasterCallback.
 */
package com.alex.yunzhubo.presenter;

import com.alex.yunzhubo.view.IApplyBeMasterCallback;

public interface IApplyBeMasterPresenter {

    /**
     * 获取地址信息
     */
    void getAreaInfo();

    /**
     * 获取物品请求api
     */
    void getPdCategoryNo();
    /**
     *
     * 获取申请返回结果
     */
    void getVideoResponse(String s);

    void registerCallback(IApplyBeMasterCallback callback);
    void unregisterCallback(IApplyBeMasterCallback callback);
}

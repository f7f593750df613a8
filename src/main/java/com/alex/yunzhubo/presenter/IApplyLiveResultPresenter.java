/*
 * Declares one void request that takes a token, an int type, a vendor id and four user strings,
 * plus register and unregister methods for its callback.
 */
package com.alex.yunzhubo.presenter;

import com.alex.yunzhubo.view.IApplyLiveResultCallback;

public interface IApplyLiveResultPresenter {

    /**
     * 获取开通直播返回结果
     */
    void getApplyLiveResult(String token,int type,int vendorId,String realName, String zmobile, String zpaperNumber, String zdemand);

    void registerCallback(IApplyLiveResultCallback callback);
    void unregisterCallback(IApplyLiveResultCallback callback);
}

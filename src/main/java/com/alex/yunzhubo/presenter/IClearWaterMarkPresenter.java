/*
 * Declares one void request that takes a token, plus register and unregister methods for
 * IClearWaterMarkCallback.
 */
package com.alex.yunzhubo.presenter;

import com.alex.yunzhubo.view.IClearWaterMarkCallback;

/**
 * 去水印接口
 */

public interface IClearWaterMarkPresenter {
    void getNoWaterMarkLink(String token);
    void registerCallback(IClearWaterMarkCallback callback);
    void unregisterCallback(IClearWaterMarkCallback callback);
}

/*
 * Declares one void lookup by int id and a register and unregister pair for
 * IImageAndVideoCallback.
 */
package com.alex.yunzhubo.presenter;

import com.alex.yunzhubo.view.IImageAndVideoCallback;

public interface IImageAndVideoPresenter {
    /**
     * 返回链接
     */
    void getImageAndVideo(int id);

    /**
     * 注册
     */
    void registerCallback(IImageAndVideoCallback callback);
    /**
     * 注销
     */
    void unregisterCallback(IImageAndVideoCallback callback);
}

/*
 * Declares an initial fetch by userid and type and an onLoaderMore by page and pageSize, plus
 * callback registration. The two calls take different arguments, so userid and type are not passed
 * again when loading more.
 */
package com.alex.yunzhubo.presenter;

import com.alex.yunzhubo.view.IMinePackageCallback;

public interface IMinePackagePresenter {

    void getMinePackageInfo(int userid, int type);

    /**
     * 加载下一页
     */
    void onLoaderMore(int page, int pageSize);

    /**
     * 注册
     *
     * @param callback
     */
    void registerCallback(IMinePackageCallback callback);

    /**
     * 注销
     *
     * @param callback
     */
    void unregisterCallback(IMinePackageCallback callback);

}

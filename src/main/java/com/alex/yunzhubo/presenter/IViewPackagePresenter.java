/*
 * Declares a presenter with a parameterless package-info request and IViewPackageCallback
 * registration and removal.
 */
package com.alex.yunzhubo.presenter;

import com.alex.yunzhubo.view.IViewPackageCallback;

public interface IViewPackagePresenter {
    void getPackageInfo();
    void registerCallback(IViewPackageCallback callback);
    void unregisterCallback(IViewPackageCallback callback);
}

/*
 * Declares a presenter that requests package details for an int id and lets
 * IPackageDetailsCallback views register and unregister.
 */
package com.alex.yunzhubo.presenter;

import com.alex.yunzhubo.view.IPackageDetailsCallback;

public interface IPackageDetailsPresenter {
    void getPackageDetails(int id);
    void registerCallback(IPackageDetailsCallback callback);
    void unregisterCallback(IPackageDetailsCallback callback);
}

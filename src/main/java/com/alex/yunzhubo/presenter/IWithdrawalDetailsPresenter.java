/*
 * Declares a presenter that requests withdrawal details using an id and an access token, with
 * IWithdrawalDetailsCallback registration and removal.
 */
package com.alex.yunzhubo.presenter;

import com.alex.yunzhubo.view.IWithdrawalDetailsCallback;

public interface IWithdrawalDetailsPresenter {
    void getWithdrawalDetails(int dwId, String accessToken);
    void registerCallback(IWithdrawalDetailsCallback callback);
    void unregisterCallback(IWithdrawalDetailsCallback callback);
}

/*
 * Declares a paged withdrawal-record presenter whose first load and onLoaderMore both take a page
 * index, with IWithdrawalRecordCallback registration and removal.
 */
package com.alex.yunzhubo.presenter;

import com.alex.yunzhubo.view.IWithdrawalRecordCallback;

public interface IWithdrawalRecordPresenter {
    void getWithdrawalRecord(int pageIndex);
    void onLoaderMore(int pageIndex);
    void registerCallback(IWithdrawalRecordCallback callback);
    void unregisterCallback(IWithdrawalRecordCallback callback);
}

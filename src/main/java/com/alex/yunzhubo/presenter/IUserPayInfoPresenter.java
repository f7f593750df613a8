/*
 * Declares a presenter that requests a user's card list by page index and page size, with
 * IUserPayInfoCallback registration and removal.
 */
package com.alex.yunzhubo.presenter;

import com.alex.yunzhubo.view.IUserPayInfoCallback;

public interface IUserPayInfoPresenter {
    void getUserCardList(int pageIndex, int pageSize);
    void registerCallback(IUserPayInfoCallback callback);
    void unregisterCallback(IUserPayInfoCallback callback);
}

/*
 * Declares getBankList and getZfbList, which take the same pair of int arguments, plus a register
 * and unregister pair for the callback.
 */
package com.alex.yunzhubo.presenter;

import com.alex.yunzhubo.view.IGetApplyPayCallback;

public interface IGetApplyPayPresenter {

    void getBankList(int currentPage, int Page);

    void getZfbList(int currentPage, int Page);

    void registerCallback(IGetApplyPayCallback callback);

    void unregisterCallback(IGetApplyPayCallback callback);
}

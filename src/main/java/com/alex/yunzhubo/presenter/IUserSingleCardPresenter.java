/*
 * Declares a presenter that requests one card's info by id and registers or removes
 * IUserSingleCardCallback listeners.
 */
package com.alex.yunzhubo.presenter;

import com.alex.yunzhubo.view.IUserSingleCardCallback;

public interface IUserSingleCardPresenter {
    void getSingleCardInfo(int id);
    void registerCallback(IUserSingleCardCallback callback);
    void unregisterCallback(IUserSingleCardCallback callback);
}
